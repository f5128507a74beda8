package ad.mediation;

import android.view.View;

import com.app.quwanba.R;

import java.util.List;

/**
 * Binds one list entry (a feed item) into an ItemHolder of its layout. The default bind fills the
 * news row's common texts: title, source and comment count, where the layout has them.
 */
public abstract class ItemBinder<T> {
    public T mData;
    /** The ad account of a binder that loads ads into its item. */
    public AdConfig adConfig;
    /** Told when the item asks to be taken out of its list (an ad the user dislikes). */
    public RemoveListener removeListener;

    public interface RemoveListener {
        void onRemove(View view, Object data);
    }

    public ItemBinder(T data) {
        mData = data;
    }

    public ItemBinder(T data, boolean flag) {
        this(data);
    }

    public abstract int getLayoutId();

    public void adjustLayout(View itemView) {
    }

    public void bind(ItemHolder holder) {
        if (!(mData instanceof NewsItem)) return;
        NewsItem news = (NewsItem) mData;
        if (holder.findView(R.id.ttdp_news_title) != null) holder.setText(R.id.ttdp_news_title, news.getTitle());
        if (holder.findView(R.id.ttdp_news_source) != null) holder.setText(R.id.ttdp_news_source, news.getSource());
        if (holder.findView(R.id.ttdp_news_comment_count) != null) holder.setText(R.id.ttdp_news_comment_count, news.getCommentCount() + "评论");
    }

    public void bind(ItemHolder holder, List<Object> payload) {
        bind(holder);
    }

    public void onRecycled(ItemHolder holder) {
    }
}
