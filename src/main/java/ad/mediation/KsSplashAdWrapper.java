/*
 * Wraps whichever splash ad was loaded, GroMore or Kuaishou, behind one show call that maps each
 * SDK's callbacks onto the same SplashListener. Each constructor sets one of the two ads, and show
 * checks gmAd first. The static chain and nextIndex move a splash request on through the sources
 * of an AdFallback.
 */
package ad.mediation;

import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.kwad.sdk.api.KsSplashScreenAd;

/** A GroMore or a Kuaishou splash ad, shown the same way. */
public class KsSplashAdWrapper implements SplashAd {
    /** The splash request under way (AdBannerLoader.showSplash). */
    public static AdFallback chain;
    public GMSplashAd gmAd;
    public KsSplashScreenAd ksAd;

    public KsSplashAdWrapper(GMSplashAd gmAd) {
        this.gmAd = gmAd;
    }

    public KsSplashAdWrapper(KsSplashScreenAd ksAd) {
        this.ksAd = ksAd;
    }

    /**
     * Passes the splash request on from the source at index (-1: the current one) to the next,
     * and returns the next one's index, or -1 when no source is left.
     */
    public static int nextIndex(int index) {
        if (chain == null || chain.isExhausted()) {
            return -1;
        }
        // A negative index stands for the source the chain is on now. The chain's index is read
        // again after tryNext, so the caller gets the position the chain moved to.
        chain.tryNext(chain.sources[index < 0 ? chain.index : index]);
        return chain.index;
    }

    @Override
    public void show(ViewGroup container, final AdBannerLoader.SplashListener listener) {
        // The container is emptied first so only this ad's view is shown in it.
        container.removeAllViews();
        if (gmAd != null) {
            // The listener is set before showAd so that events raised while showing reach the
            // caller; clicks are not forwarded.
            gmAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdSkip() {
                    listener.onAdSkip();
                }

                @Override
                public void onAdDismiss() {
                    listener.onAdFinish();
                }
            });
            gmAd.showAd(container);
            return;
        }
        // The Kuaishou ad supplies its own view, built with the container's context, and that view
        // is added to the container. Its show error becomes onError and its end becomes
        // onAdFinish.
        container.addView(ksAd.getView(container.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowError(int code, String msg) {
                listener.onError();
            }

            @Override
            public void onAdShowEnd() {
                listener.onAdFinish();
            }

            @Override
            public void onAdShowStart() {
                listener.onAdShow();
            }

            @Override
            public void onSkippedAd() {
                listener.onAdSkip();
            }
        }));
    }
}
