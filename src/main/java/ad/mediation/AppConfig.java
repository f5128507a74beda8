package ad.mediation;

/** The app's remote switches; the server's "init" reply sets them by name (LoginManager.request). */
public class AppConfig {
    public static boolean reviewMode;
    public static boolean compactMode;
    public static boolean settingsMode;
    public static boolean hideVideoTab;
    public static boolean hideRedPacket;
    public static boolean hideFloatWindow;
    public static boolean disableFloatWindow;
    public static boolean hideKsViews;
    public static boolean hideWxLoginTips;
    public static boolean unregisterTipsEnabled;
    public static boolean needOpenRedPacket;
    public static boolean finishActivityOnAd;
}
