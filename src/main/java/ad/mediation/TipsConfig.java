package ad.mediation;

import com.app.quba.base.QubaApplication;

/** The font size chosen in settings, kept in prefs under "font_size" (default Middle). */
public class TipsConfig {
    public static FontSize currentFontSize = FontSize.valueOf(
            (String) PrefsHelper.get(QubaApplication.getContext(), "font_size", FontSize.Middle.name()));

    public static void setFontSize(FontSize fontSize) {
        currentFontSize = fontSize;
        PrefsHelper.put(QubaApplication.getContext(), "font_size", fontSize.name());
    }
}
