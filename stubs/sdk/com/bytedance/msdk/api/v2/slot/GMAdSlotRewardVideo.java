// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo: reward video request options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public int orientation;

    public static class Builder {
        private final GMAdSlotRewardVideo s = new GMAdSlotRewardVideo();

        public Builder setOrientation(int v) { s.orientation = v; return this; }

        public GMAdSlotRewardVideo build() { return s; }
    }
}
