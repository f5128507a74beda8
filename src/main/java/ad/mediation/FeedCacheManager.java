/*
 * Counts coin-earning seconds per channel on a one-second main-thread loop and turns each full
 * round into a reward claim. A page calls onChannelResume when its channel comes to the front,
 * which starts the loop for that channel, and onChannelPause or clear when it leaves. Each tick
 * stores the channel's seconds in a map and reports progress to the single listener. At a full
 * round the tick resets the count and calls claimRound, whose server reply reaches the same
 * listener as a tip. A channel's count survives pauses, so progress goes on where it stopped until
 * clear drops it.
 */
package ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.EnumMap;

/**
 * The reading and watching coin timer: while a content channel is resumed, each second advances
 * its progress (reading stops counting after IDLE_SECONDS without a user action); a full round of
 * ROUND_SECONDS is credited by the server and the round starts again. The float window hears the
 * progress through the FloatWindowListener of the page in front.
 */
public class FeedCacheManager {
    public static final int ROUND_SECONDS = 30;
    public static final int IDLE_SECONDS = 20;
    public static final int DEFAULT_COIN = 10;

    public enum ChannelType {FEED, VIEDO, NOVEL, VODEO_CHANNEL}

    private static final FeedCacheManager instance = new FeedCacheManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds counted so far in the current round, per channel; a channel with no entry counts as
     * zero.
     */
    private final EnumMap<ChannelType, Integer> seconds = new EnumMap<>(ChannelType.class);
    /**
     * The channel whose progress FloatWindowManager.attach shows; it is set apart from running and
     * is not changed by resume or pause.
     */
    public ChannelType channelType = ChannelType.FEED;
    /**
     * The channel the tick loop counts for, or null when no channel is resumed; the loop stops
     * itself when it finds null.
     */
    public ChannelType running;
    /**
     * Uptime in milliseconds of the last user action on the running channel, set on resume and by
     * recordUserAction.
     */
    public long lastActionTime;
    /**
     * Single listener: setting a new one replaces the previous page's.
     */
    public FloatWindowListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running == null) return;
            // The tick reposts itself before the checks, so an idle second skips counting but the
            // loop keeps running, and counting picks up on the next action without a new resume.
            handler.postDelayed(this, 1000);
            // Any channel other than FEED and NOVEL counts as watching and keeps counting without
            // user actions.
            boolean watching = running != ChannelType.FEED && running != ChannelType.NOVEL;
            if (!watching && SystemClock.uptimeMillis() - lastActionTime > IDLE_SECONDS * 1000L) return;
            ChannelType channel = running;
            int s = seconds.containsKey(channel) ? seconds.get(channel) + 1 : 1;
            // Example: with 29 stored, this tick makes 30, which reaches ROUND_SECONDS, so the
            // count goes back to 0, the round is claimed and the listener gets progress 0.
            if (s >= ROUND_SECONDS) {
                s = 0;
                claimRound(channel);
            }
            seconds.put(channel, s);
            if (listener != null) {
                listener.onProgressChanged(s / (float) ROUND_SECONDS, DEFAULT_COIN, ROUND_SECONDS, getWindowRect());
            }
        }
    };

    public static FeedCacheManager getInstance() {
        return instance;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    public void setFloatWindowListener(FloatWindowListener listener) {
        this.listener = listener;
        // A listener set while a channel runs gets the window shown and the current progress at
        // once, instead of waiting up to a second for the next tick.
        if (listener != null && running != null) {
            listener.onShowFloatWindow(0, 0, null, DEFAULT_COIN, false);
            listener.onProgressChanged(getProgress(running), DEFAULT_COIN, ROUND_SECONDS, getWindowRect());
        }
    }

    public void onChannelResume(ChannelType channel) {
        // Dropping any pending tick first keeps a single loop running even when resume is called
        // twice, or for another channel without a pause.
        handler.removeCallbacks(tick);
        running = channel;
        // Resume counts as a user action, so a reading channel gets IDLE_SECONDS of counting
        // before it needs a touch.
        lastActionTime = SystemClock.uptimeMillis();
        handler.postDelayed(tick, 1000);
    }

    public void onChannelPause(ChannelType channel) {
        // A pause from a channel that is not the running one is ignored, so a late pause from a
        // page left earlier does not stop the loop started by the page now in front.
        if (running != channel) return;
        running = null;
        handler.removeCallbacks(tick);
    }

    public void recordUserAction(ChannelType channel) {
        if (running == channel) {
            lastActionTime = SystemClock.uptimeMillis();
        }
    }

    public void clear(ChannelType channel) {
        // The stored seconds go first, so a later resume of this channel starts its round from
        // zero; the loop stops only if this channel is the running one, but the window is hidden
        // either way.
        seconds.remove(channel);
        onChannelPause(channel);
        if (listener != null) {
            listener.onHideFloatWindow();
        }
    }

    public float getProgress(ChannelType channel) {
        Integer s = seconds.get(channel);
        // Example: 15 stored seconds give 15 / 30 = 0.5.
        return s == null ? 0f : s / (float) ROUND_SECONDS;
    }

    /** The window's place as the content provider stored it ("x@y" in qu_ba/read_float_postion), or null. */
    public FloatWindowRect getWindowRect() {
        Context context = com.app.quba.base.QubaApplication.getContext();
        String pos = context == null ? null : context.getSharedPreferences("qu_ba", Context.MODE_PRIVATE).getString("read_float_postion", null);
        // Null when there is no context, nothing is stored, or the value has no '@'.
        if (TextUtils.isEmpty(pos) || !pos.contains("@")) return null;
        String[] xy = pos.split("@");
        // Example: "120@640" gives x 120 and y 640; a part that is not an integer makes parseInt
        // throw NumberFormatException to the caller.
        return new FloatWindowRect(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
    }

    /** A full round: the server credits its coins, and the window tells how many. */
    public void claimRound(final ChannelType channel) {
        // The request runs asynchronously and the listener is read when the reply arrives, so the
        // tip goes to whichever page's listener is set then, and a reply after the listener is
        // cleared shows nothing.
        ApiClient.getInstance().getService().claimReadingReward(channel.name()).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    org.json.JSONObject reply = new org.json.JSONObject(response);
                    // Any code other than 1 is handled like a transport failure, with the server's
                    // message as the tip.
                    if (reply.getInt("code") != 1) {
                        onFailure(reply.getInt("code"), reply.getString("message"));
                        return;
                    }
                    int coin = reply.getJSONObject("data").getInt("coin");
                    if (listener != null) listener.onShowTip("+" + coin + "金币");
                } catch (Exception e) {
                    Logger2.log("FeedCacheManager", "reading reward: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) listener.onShowTip(msg);
            }
        });
    }

    public interface FloatWindowListener {
        void onShowFloatWindow(int screenY, int headerHeight, String logoUrl, int defaultCoin, boolean required);

        void onProgressChanged(float progress, int defaultCoin, int totalDuration, FloatWindowRect rect);

        void onHideFloatWindow();

        void onShowTip(String extra);

        void onAppStateChanged(String packageName, String apkName, boolean isOpenApp);
    }

    /** Where the float window sits on screen. */
    public static class FloatWindowRect {
        public final int x;
        public final int y;

        public FloatWindowRect(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
