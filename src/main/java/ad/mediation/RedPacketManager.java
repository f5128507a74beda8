/*
 * Keeps one red-packet popup at a time. showRedPacket dismisses any popup still showing and puts a
 * new RecyclerView with a fresh RedTaskAdapter in a focusable PopupWindow below the anchor. It
 * also registers a local receiver for "refresh_redtask" that is unregistered when that popup is
 * dismissed. refresh() fetches the server's red-packet list into the adapter, but only while a
 * popup is showing.
 */
package ad.mediation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The red-packet panel: a popup under the anchor listing the server's timed red packets (row 0,
 * TaskHeadView) and the sign-in row. It reloads on "refresh_redtask" (sent after a packet is
 * opened) and on refresh() while it shows.
 */
public class RedPacketManager {
    public static RedPacketManager instance;
    public PopupWindow popup;
    public RedTaskAdapter adapter;

    public static RedPacketManager getInstance() {
        if (instance == null) {
            instance = new RedPacketManager();
        }
        return instance;
    }

    public void showRedPacket(Context context, View anchor) {
        if (popup != null && popup.isShowing()) {
            // Dismissing runs the old popup's dismiss listener, which unregisters its receiver, so
            // only the new popup's receiver stays registered.
            popup.dismiss();
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RedTaskAdapter(context);
        list.setAdapter(adapter);
        // The true flag makes the popup focusable; with outside touches enabled and a background
        // set, a tap outside or Back dismisses it.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refresh();
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("refresh_redtask"));
        popup.setOnDismissListener(() -> LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver));
        popup.showAsDropDown(anchor);
        // Called after showAsDropDown because refresh returns early unless the popup is showing.
        refresh();
    }

    public void refresh() {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        // The adapter is captured now, so a reply arriving after a newer popup opened fills the
        // adapter it was requested for, not the newer one.
        final RedTaskAdapter shown = adapter;
        ApiClient.getInstance().getService().redPacketList().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                shown.setItems(RedTaskItem.parseTasks(body));
                shown.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
