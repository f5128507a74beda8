/*
 * Names four interpolator resources by ID (type byte 0x0b, entries 0 to 3), loaded through
 * AnimationUtils.loadInterpolator.
 */
package com.bytedance.pangrowth.reward.sdk;

/** aapt-generated */
public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 0x7f0b0000;
    public static final int mtrl_fast_out_slow_in = 0x7f0b0001;
    public static final int mtrl_linear = 0x7f0b0002;
    public static final int mtrl_linear_out_slow_in = 0x7f0b0003;
}
