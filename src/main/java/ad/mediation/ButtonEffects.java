package ad.mediation;

import android.content.Context;
import android.media.AudioManager;

import com.app.quba.base.QubaApplication;

/** Feedback of the money buttons. */
public class ButtonEffects {
    /**
     * Plays the click sound; a click that an accessibility service made, not a finger, is also
     * counted in the statistics.
     */
    public static void playEffect(boolean byAccessibility) {
        if (byAccessibility) {
            Analytics.onEvent("click_by_accessibility");
        }
        AudioManager audio = (AudioManager) QubaApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
