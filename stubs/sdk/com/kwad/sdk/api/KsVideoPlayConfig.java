// Stand-in for Kuaishou's com.kwad.sdk.api.KsVideoPlayConfig: how a video ad plays.
package com.kwad.sdk.api;

public interface KsVideoPlayConfig {
    void setShowLandscape(boolean b);

    boolean isShowLandscape();

    void setShowScene(String s);

    String getShowScene();

    void setVideoSoundEnable(boolean b);

    boolean isVideoSoundEnable();

    void setSkipThirtySecond(boolean b);

    boolean isSkipThirtySecond();
}
