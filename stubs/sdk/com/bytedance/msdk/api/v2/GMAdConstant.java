// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMAdConstant: the age groups of the privacy config.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum ADULT_STATE { AGE_ADULT, AGE_UNDER_ADULT }
}
