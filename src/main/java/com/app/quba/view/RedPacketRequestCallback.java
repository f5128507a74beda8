/*
 * Receives the result of an open-packet request started by RedPacketClickListener. Both outcomes
 * clear the head view's requesting flag so other packets can be tapped again. On success it also
 * builds the open dialog, stores it on the head view and broadcasts a refresh of the red task
 * data.
 */
package com.app.quba.view;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.mediation.ActivityStack;
import ad.mediation.AdBannerLoader;
import ad.mediation.LoginLauncher;
import common.TaskApi;

public class RedPacketRequestCallback implements TaskApi.Callback {
    private final RedPacketClickListener clickListener;

    public RedPacketRequestCallback(RedPacketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String taskActivityId, int coin, String desc, boolean firstOpen, boolean sendIncrease, int activityStatus, int currentReceiveCount) {
        clickListener.headView.requesting.set(false);
        // The ad type passed to the dialog comes from the tapped packet's list position and the
        // receive count returned by the server.
        clickListener.headView.dialog = LoginLauncher.showRedOpenDialog(taskActivityId, coin, desc, AdBannerLoader.getAdType(clickListener.position, currentReceiveCount), true, firstOpen, activityStatus, currentReceiveCount);
        // Already showing: not shown again, but the refresh broadcast is still sent.
        if (!clickListener.headView.dialog.isShowing()) clickListener.headView.dialog.show();
        //通知刷新
        Intent intent = new Intent("refresh_redtask");
        LocalBroadcastManager.getInstance(ActivityStack.getInstance().getActivity()).sendBroadcast(intent);
    }

        /**
         * If the flag were not cleared here, the listener's requesting check would ignore every
         * later tap.
         */
        @Override
        public void onFailed(int statusCode, String msg) {
            clickListener.headView.requesting.set(false);
        }
}
