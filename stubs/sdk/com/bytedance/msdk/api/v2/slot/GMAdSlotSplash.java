// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotSplash: splash request options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public int width, height, timeOut;
    public boolean preLoad, muted, shakeButton;
    public float volume;

    public static class Builder {
        private final GMAdSlotSplash s = new GMAdSlotSplash();

        public Builder setImageAdSize(int w, int h) { s.width = w; s.height = h; return this; }

        public Builder setSplashPreLoad(boolean v) { s.preLoad = v; return this; }

        public Builder setMuted(boolean v) { s.muted = v; return this; }

        public Builder setVolume(float v) { s.volume = v; return this; }

        /**
         * The timeout is only stored and the slot is ignored by this stub's GMSplashAd.loadAd, so
         * a load never times out and onAdLoadTimeout is never called; GroMore uses this value as
         * the splash load timeout.
         */
        public Builder setTimeOut(int v) { s.timeOut = v; return this; }

        public Builder setSplashShakeButton(boolean v) { s.shakeButton = v; return this; }

        public GMAdSlotSplash build() { return s; }
    }
}
