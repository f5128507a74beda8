// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotBanner: banner request options.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public int width, height;

    public static class Builder {
        private final GMAdSlotBanner s = new GMAdSlotBanner();

        public Builder setImageAdSize(int w, int h) { s.width = w; s.height = h; return this; }

        public GMAdSlotBanner build() { return s; }
    }
}
