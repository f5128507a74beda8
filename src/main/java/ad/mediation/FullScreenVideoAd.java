package ad.mediation;

import android.app.Activity;

public interface FullScreenVideoAd {
    interface FullScreenVideoLoadCallback {
        /**
         * code is the error code, for example 30006 when the slot is missing or the SDK is not
         * initialized.
         */
        void onError(int code, String errMsg);

        void onAdLoaded(final FullScreenVideoAd fullScreenVideoAd);
    }

    /**
     * Loading takes the activity as a parameter, while showing is a separate call, so a caller
     * loads first and shows later.
     */
    void loadAd(Activity activity);

    void showFullScreenVideoAd(Activity activity);

    void setAdListener(FullScreenVideoListener fullScreenVideoListener);

    interface FullScreenVideoListener {
        public void onAdShow();

        public void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        /**
         * @param rewardStatus   是否达到激励条件
         * @param rewardAmount   实际获取的数量
         * @param rewardMoralStr 实际获取的名称
         */
        void onRewardVerify(boolean rewardStatus, int rewardAmount, String rewardMoralStr);
    }
}
