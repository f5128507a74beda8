/*
 * Grid cell for feed ads: it claims each AdItemModel item, inflates an ad cell sized from the
 * RecyclerView's width, asks AdManager for an ad through the shared adLoader, renders it against
 * the hosting Activity and centers its view in the cell's frame. The listener, loader and recycler
 * view must be set before the adapter binds a cell, because inflation reads recyclerView and
 * render errors are reported to listener.
 */
package ad.mediation;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.quwanba.R;

/**
 * 广告项目
 *
 */
public class AdGridItem extends BaseGridItem {

  public GridAdapter.GridAdListener listener;
  public AdLoader adLoader;
  public RecyclerView recyclerView;

  public void setListener(GridAdapter.GridAdListener listener) {
    this.listener = listener;
  }

  public void setAdLoader(AdLoader adLoader) {
    this.adLoader = adLoader;
  }

  public void setRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public Object getLayoutId() {
    // Inflating with the RecyclerView as parent but without attaching gives the view layout params
    // from the parent, so the size can be applied; if the list has not been measured yet (width 0)
    // the layout file's size stays.
    View view = LayoutInflater.from(recyclerView.getContext())
        .inflate(R.layout.ttdp_item_grid_ad, recyclerView, false);
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params != null) {
      int parentWidth = recyclerView.getWidth();
      if (parentWidth > 0) {
        params.width = GridSizeUtils.calcItemWidth(parentWidth);
        params.height = GridSizeUtils.calcItemHeight(parentWidth);
      }
      view.setLayoutParams(params);
    }
    return view;
  }

  @Override
  public boolean isForItem(Object item, int position) {
    return item instanceof AdItemModel;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void fillData(final ItemHolder holder, Object item, final int position) {
    FrameLayout adFrame = holder.findView(R.id.ttdp_grid_item_ad_frame);
    FeedAd ad = AdManager.getInstance().getAd(adLoader);
    // With no ad available the cell's frame is left as it is.
    if (ad == null) {
      return;
    }
    bindAdView(holder, ad, position);
    View adView = ad.getAdView();
    if (adView != null) {
      // Clearing first keeps a recycled cell from holding two ad views.
      adFrame.removeAllViews();
      FrameLayout.LayoutParams adParams;
      if (adView.getLayoutParams() == null) {
        adParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      } else {
        // Copying the ad view's own size into FrameLayout params lets the centered gravity apply.
        adParams = new FrameLayout.LayoutParams(adView.getLayoutParams());
      }
      adParams.gravity = Gravity.CENTER;
      adFrame.addView(adView, adParams);
    }
  }

  public final void bindAdView(ItemHolder holder, FeedAd ad, final int position) {
    if (ad == null || holder == null) {
      return;
    }
    Activity activity = null;
    // Rendering needs an Activity: the item view's context is tried first, then the
    // RecyclerView's; with neither the ad is not rendered.
    if (holder.getItemView() != null && holder.getItemView().getContext() instanceof Activity) {
      activity = (Activity) (holder.getItemView().getContext());
    }
    if (activity == null && recyclerView != null && recyclerView.getContext() != null &&
        recyclerView.getContext() instanceof Activity) {
      activity = (Activity) (recyclerView.getContext());
    }
    if (activity == null) {
      return;
    }
    ad.render(activity, new FeedAd.FeedAdListener() {
      @Override
      public void onAdShow() {

      }

      @Override
      public void onAdError(int code, String message) {
        if (listener != null) {
          // Only the position is passed on; the other two arguments are null.
          listener.onAdFailed(null, position, null);
        }
      }

      @Override
      public void onAdClick() {

      }
    });
  }
}
