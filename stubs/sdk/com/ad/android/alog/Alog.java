// Stand-in for ByteDance's ALog instance (com.ad.android.alog, not on Maven Central). The tree reads
// only c(), a count of the native log buffer; no native buffer is kept here, so it stays 0.
package com.ad.android.alog;

public class Alog {
    public int c() {
        return 0;
    }
}
