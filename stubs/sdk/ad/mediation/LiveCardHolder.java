// Stand-in for the live SDK's live card: no stream is played; the card shows the live room's title and host.
package ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCardHolder {
    public TextView view;

    public static LiveCardHolder create(Context context, int style, int count) {
        LiveCardHolder holder = new LiveCardHolder();
        holder.view = new TextView(context);
        holder.view.setGravity(Gravity.CENTER);
        holder.view.setTextColor(Color.WHITE);
        holder.view.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
        holder.view.setTag(holder);
        return holder;
    }

    public static LiveCardHolder from(View view) {
        return (LiveCardHolder) view.getTag();
    }

    public View getView() {
        return view;
    }

    public void bind(String json, String channel, String requestId, String logId, boolean mute, boolean autoPlay, boolean fromDraw) {
        try {
            JSONObject room = new JSONObject(json);
            view.setText("直播 · " + room.optString("title") + "\n" + room.getJSONObject("user_info").optString("name"));
        } catch (JSONException e) {
            view.setText("直播");
        }
    }
}
