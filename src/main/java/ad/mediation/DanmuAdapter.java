/*
 * Inflates item_danmu for each danmu. It picks the own-message background for type 1, renders the
 * text as HTML, and loads the avatar with a fallback drawable.
 */
package ad.mediation;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.quwanba.R;

/** Makes the view of one danmu for DanmuView. */
public class DanmuAdapter {
    public final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    public View getView(BaseDanmu danmu, ViewGroup parent) {
        // The cast means only DanmuItem instances may be passed; any other BaseDanmu throws
        // ClassCastException.
        DanmuItem item = (DanmuItem) danmu;
        // Inflated against parent for its layout params but not attached; the caller adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_danmu, parent, false);
        view.setBackgroundResource(item.type == 1 ? R.drawable.danmu_bg_own : R.drawable.danmu_bg);
        ((TextView) view.findViewById(R.id.tv_danmu_text)).setText(Html.fromHtml(item.text));
        ImageLoader.load((ImageView) view.findViewById(R.id.iv_danmu_avatar), item.avatar, R.drawable.danmu_avatar);
        return view;
    }
}
