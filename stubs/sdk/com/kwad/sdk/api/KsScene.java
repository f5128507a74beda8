// Stand-in for Kuaishou's com.kwad.sdk.api.KsScene: which ad position a request is for.
package com.kwad.sdk.api;

public class KsScene {
    public long posId;
    public int adNum = 1;

    public static class Builder {
        private final KsScene s = new KsScene();

        public Builder(long posId) { s.posId = posId; }

        public Builder adNum(int v) { s.adNum = v; return this; }

        public KsScene build() { return s; }
    }
}
