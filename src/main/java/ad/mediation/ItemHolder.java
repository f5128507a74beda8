/*
 * RecyclerView holder that hands binding to an ItemBinder and offers chained helpers for text,
 * visibility, tags, clicks and images on child views. Child views are looked up by id once and
 * cached in mViews, so repeated binds of a recycled holder skip the tree search. The binder from
 * the last bind is kept so that recycle() can notify it.
 */
package ad.mediation;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;

import java.util.List;

public class ItemHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> mViews = new SparseArray<>();
    public ItemBinder mBinder;

    public ItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    //view动态绑定数据
    public void bind(ItemBinder binder, int position, List<Object> payload) {
        // A null binder leaves the previous binder in place, so a later recycle() still reaches
        // it.
        if (binder == null) {
            return;
        }
        mBinder = binder;
        // An empty or null payload means a full bind. Otherwise the binder gets the payload for a
        // partial update.
        if (payload == null || payload.isEmpty()) {
            mBinder.bind(this);
        } else {
            mBinder.bind(this, payload);
        }
    }

    public Object getTag(int viewId) {
        return findView(viewId).getTag();
    }

    public void recycle() {
        if (mBinder == null) {
            return;
        }
        mBinder.onRecycled(this);
    }

    public <T extends View> T findView(int id) {
        View view = mViews.get(id);
        // A missing id caches null, which reads as a miss, so the search repeats on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: the caller's target type decides, and a mismatch throws
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public ItemHolder setText(int id, CharSequence text) {
        TextView view = findView(id);
        view.setText(text);
        return this;
    }

    public ItemHolder setTextSize(int id, float size) {
        TextView view = findView(id);
        view.setTextSize(size);
        return this;
    }

    public ItemHolder setTextColor(int id, int color) {
        TextView view = findView(id);
        view.setTextColor(color);
        return this;
    }

    public ItemHolder loadImage(int id, String url, int width, int height) {
        ImageView view = findView(id);
        ImageRequest requestBuilder = ImageLoader2
                .with(itemView.getContext())
                .load(url);
        requestBuilder.tag("draw_video");
        requestBuilder.config(Bitmap.Config.RGB_565);
        requestBuilder.placeholder(R.drawable.ttdp_grid_item_bg);
        requestBuilder.centerCrop();
        // Resizing needs both sizes to be positive; otherwise the loader sizes the image itself,
        // which is what setImageUrl asks for with 0, 0.
        if (width > 0 && height > 0) {
            requestBuilder.resize(width, height);
        } else {
            requestBuilder.autoSize();
        }
        requestBuilder.into(view);
        return this;
    }

    public View getItemView() {
        return itemView;
    }

    public ItemHolder setImageUrl(int id, String url) {
        return loadImage(id, url, 0, 0);
    }

    public ItemHolder setVisible(int id, boolean visibility) {
        View view = findView(id);
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemHolder setTag(int id, Object obj) {
        View view = findView(id);
        view.setTag(obj);
        return this;
    }

    public ItemHolder setOnClick(int id, View.OnClickListener onClickListener) {
        View view = findView(id);
        view.setOnClickListener(onClickListener);
        return this;
    }
}
