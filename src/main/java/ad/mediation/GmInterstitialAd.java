/*
 * Wraps one GroMore interstitial-full ad: loadAd makes a new SDK ad for the unit and starts its
 * load with the callback given at construction.
 */
package ad.mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/** A GroMore interstitial-full ad: loads for a unit and holds the SDK ad for showing. */
public class GmInterstitialAd {
    public final Activity activity;
    public final GMInterstitialFullAdLoadCallback callback;
    public GMInterstitialFullAd ad;

    public GmInterstitialAd(Activity activity, GMInterstitialFullAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadAd(String unitId) {
        // Each call replaces the held ad, so getAd returns the latest one, and null before any
        // load.
        ad = new GMInterstitialFullAd(activity, unitId);
        ad.loadAd(callback);
    }

    public GMInterstitialFullAd getAd() {
        return ad;
    }
}
