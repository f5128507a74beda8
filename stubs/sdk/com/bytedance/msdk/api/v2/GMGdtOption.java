// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMGdtOption: GDT adapter options (kept, not acted on).
package com.bytedance.msdk.api.v2;

public class GMGdtOption {
    public boolean wxInstalled, supportH265, supportSplashZoomout;
    public String opensdkVer;

    public static class Builder {
        private final GMGdtOption o = new GMGdtOption();

        public Builder setWxInstalled(boolean v) { o.wxInstalled = v; return this; }

        public Builder setOpensdkVer(String v) { o.opensdkVer = v; return this; }

        public Builder setSupportH265(boolean v) { o.supportH265 = v; return this; }

        public Builder setSupportSplashZoomout(boolean v) { o.supportSplashZoomout = v; return this; }

        public GMGdtOption build() { return o; }
    }
}
