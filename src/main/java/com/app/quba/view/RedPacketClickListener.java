/*
 * Handles a tap on one red packet view. After the fast-click guard and the head view's in-flight
 * check, it asks the server to open the packet only when its countdown is zero, and passes the
 * reply to RedPacketRequestCallback, which reads this listener's fields.
 */
package com.app.quba.view;

import android.view.View;

import ad.mediation.ClickGuard;
import ad.mediation.Logger2;
import common.RedPacket;
import common.TaskApi;

public class RedPacketClickListener implements View.OnClickListener {
    final TaskHeadView headView;
    final int position;
    final RedPacket entity;

    public RedPacketClickListener(TaskHeadView headView, RedPacket entity, int position) {
        this.headView = headView;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (headView.requesting.get()) {
            return;
        }
        Logger2.log("TaskHeadView", "redEntity.countdown=" + entity.countdown + "redEntity.internal" + entity.interval);
        // A packet still counting down ignores the tap. The flag is set before the request, so
        // taps that arrive before the reply are dropped by the check above.
        if (entity.countdown == 0) {
            headView.requesting.set(true);
            TaskApi.Callback callback = new RedPacketRequestCallback(this);
            TaskApi.openRedPacket(entity.id + "", callback);
        }
    }
}
