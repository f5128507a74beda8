// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment: user facts for segment delivery.
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment {
    public String userId, gender, channel, subChannel, userValueGroup;

    public void setUserId(String userId) { this.userId = userId; }

    public void setGender(String gender) { this.gender = gender; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setSubChannel(String subChannel) { this.subChannel = subChannel; }

    public void setUserValueGroup(String userValueGroup) { this.userValueGroup = userValueGroup; }
}
