package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import common.RedPacket;

/**
 * One timed red packet of the task head: its countdown as mm:ss, or "开" once it can be opened.
 */
public class RedPacketView extends TextView {
    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(RedPacket packet) {
        setText(packet.countdown > 0 ? String.format("%02d:%02d", packet.countdown / 60, packet.countdown % 60) : "开");
    }
}
