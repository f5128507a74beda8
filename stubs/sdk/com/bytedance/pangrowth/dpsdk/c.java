// Stand-in for the content SDK's obfuscated com.bytedance.pangrowth.dpsdk.c: whether a content ad is playing
// (a() when it starts or continues, a(false) when it pauses or completes).
package com.bytedance.pangrowth.dpsdk;

public class c {
    public static boolean playing;

    public static void a() {
        a(true);
    }

    public static void a(boolean isPlaying) {
        playing = isPlaying;
    }
}
