// Stand-in for Kuaishou's com.kwad.sdk.api.SdkConfig: the init config.
package com.kwad.sdk.api;

public class SdkConfig {
    public String appId, appName, nightThemeStyleAssetsFileName;
    public boolean showNotification, debug;
    public KsCustomController customController;
    public KsInitCallback initCallback;

    public static class Builder {
        private final SdkConfig c = new SdkConfig();

        public Builder appId(String v) { c.appId = v; return this; }

        public Builder appName(String v) { c.appName = v; return this; }

        public Builder showNotification(boolean v) { c.showNotification = v; return this; }

        public Builder debug(boolean v) { c.debug = v; return this; }

        public Builder nightThemeStyleAssetsFileName(String v) { c.nightThemeStyleAssetsFileName = v; return this; }

        public Builder customController(KsCustomController v) { c.customController = v; return this; }

        public Builder setInitCallback(KsInitCallback v) { c.initCallback = v; return this; }

        public SdkConfig build() { return c; }
    }
}
