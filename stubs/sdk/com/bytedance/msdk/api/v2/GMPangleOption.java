// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMPangleOption: Pangle adapter options (kept, not acted on).
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public boolean isPaid, allowShowNotify, allowShowPageWhenScreenLock, useTextureView, needClearTaskReset;
    public int titleBarTheme;
    public int[] directDownloadNetworkType;
    public String keywords;

    public static class Builder {
        private final GMPangleOption o = new GMPangleOption();

        public Builder setIsPaid(boolean v) { o.isPaid = v; return this; }

        public Builder setTitleBarTheme(int v) { o.titleBarTheme = v; return this; }

        public Builder setAllowShowNotify(boolean v) { o.allowShowNotify = v; return this; }

        public Builder setAllowShowPageWhenScreenLock(boolean v) { o.allowShowPageWhenScreenLock = v; return this; }

        public Builder setDirectDownloadNetworkType(int... v) { o.directDownloadNetworkType = v; return this; }

        public Builder setIsUseTextureView(boolean v) { o.useTextureView = v; return this; }

        /**
         * The activity names passed in are dropped; only the flag is set, whereas the real builder
         * keeps the list.
         */
        public Builder setNeedClearTaskReset(String... v) { o.needClearTaskReset = true; return this; }

        public Builder setKeywords(String v) { o.keywords = v; return this; }

        public GMPangleOption build() { return o; }
    }
}
