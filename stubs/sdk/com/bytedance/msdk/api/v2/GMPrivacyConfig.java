// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMPrivacyConfig: what the app lets the SDK read.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getMacAddress() {
        return null;
    }

    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }
}
