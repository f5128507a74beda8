// Stand-in for the DP SDK's content widget pages: a real Fragment listing the feed that the app server serves
// (one column of news, live cards and ad rows, or a two-column grid of videos, ad cards and products, laid out by the app's item and grid binders); a tap opens the item in the detail or draw page.
package com.bytedance.sdk.dp.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.AdConfig;
import ad.mediation.AdGridItem;
import ad.mediation.AdItemModel;
import ad.mediation.AdLoader;
import ad.mediation.GridAdapter;
import ad.mediation.ItemBinder;
import ad.mediation.LiveCardItem;
import ad.mediation.MultiAdapter;
import ad.mediation.NewsDetailParams;
import ad.mediation.NewsRelatedVideoBinder;
import ad.mediation.ProductCardRenderer;
import ad.mediation.RelatedNewsPresenter;
import ad.mediation.VideoCardHeaderProvider;
import ad.mediation.VideoCardHeaderItem;
import ad.mediation.NewsSmallImageProvider;
import ad.mediation.NewsVideoItem;
import ad.mediation.NewsAdViewHolder;
import ad.mediation.NewsItem;
import ad.mediation.NewsRequester;
import ad.mediation.NewsResponse;
import ad.mediation.RequestParams;
import ad.mediation.ResponseCallback;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPFeedFragment extends Fragment {
    public boolean grid;
    public String category;
    public IDPGridListener listener;
    public IDPAdListener adListener;
    public DPWidgetNewsParams newsParams;
    public final List<NewsItem> items = new ArrayList<>();
    public RecyclerView list;
    public static final int AD_EVERY = 3;
    public static final String NEWS_AD_CODE = "news_list_ad";

    public static DPFeedFragment create(boolean grid, String category, IDPGridListener listener, IDPAdListener adListener) {
        DPFeedFragment fragment = new DPFeedFragment();
        fragment.grid = grid;
        fragment.category = category;
        fragment.listener = listener;
        fragment.adListener = adListener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = grid ? new RecyclerView(inflater.getContext()) : new LiveCardRecyclerView(inflater.getContext());
        list.setLayoutManager(grid ? new GridLayoutManager(inflater.getContext(), 2) : new LinearLayoutManager(inflater.getContext()));
        if (grid) {
            list.setAdapter(gridAdapter());
        } else {
            MultiAdapter adapter = new MultiAdapter();
            adapter.clickListener = new MultiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ItemBinder binder, int position) {
                    // ad rows and live cards answer their own taps
                    if (binder instanceof NewsVideoItem || binder instanceof NewsSmallImageProvider) open((NewsItem) binder.mData);
                }
            };
            list.setAdapter(adapter);
        }
        load();
        return list;
    }

    public void load() {
        if (listener != null) listener.onDPRequestStart(null);
        RequestParams params = RequestParams.getInstance();
        params.setCategory(category);
        params.setSource("sdk_api");
        NewsRequester.getInstance().request(new ResponseCallback<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse response) {
                if (!isAdded()) return;
                items.clear();
                items.addAll(response.getItems());
                if (list != null && grid) {
                    List<Object> cards = new ArrayList<>();
                    cards.add(new VideoCardHeaderItem());
                    for (NewsItem item : items) {
                        cards.add(item);
                        if (cards.size() % AD_EVERY == 0) cards.add(new AdItemModel());
                    }
                    ((GridAdapter) list.getAdapter()).setItems(cards);
                } else if (list != null) {
                    ((MultiAdapter) list.getAdapter()).setItems(newsBinders());
                }
                if (listener != null) {
                    List<Map<String, Object>> maps = new ArrayList<>();
                    for (NewsItem item : items) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", item.getGroupId());
                        map.put("title", item.getTitle());
                        maps.add(map);
                    }
                    listener.onDPRequestSuccess(maps);
                    listener.onDPRefreshFinish();
                }
            }

            @Override
            public void onFailure(int code, String msg, NewsResponse data) {
                if (listener != null) listener.onDPRequestFail(code, msg, null);
            }
        }, params, null);
    }

    /** The news rows: live cards, videos and news, with an ad row after every few. */
    List<ItemBinder> newsBinders() {
        List<ItemBinder> binders = new ArrayList<>();
        for (NewsItem item : items) {
            if (item.isLive()) binders.add(new LiveCardItem(item, (LiveCardRecyclerView) list));
            else binders.add(item.isVideo() ? new NewsVideoItem(item, false) : new NewsSmallImageProvider(item, false));
            if (binders.size() % AD_EVERY == AD_EVERY - 1) {
                NewsItem adRow = new NewsItem();
                adRow.groupId = item.getGroupId();
                adRow.adCodeId = NEWS_AD_CODE;
                NewsAdViewHolder ad = new NewsAdViewHolder(adRow, false);
                ad.adConfig = new AdConfig(getContext().getPackageName(), category);
                ad.removeListener = new ItemBinder.RemoveListener() {
                    @Override
                    public void onRemove(View view, Object data) {
                        ((MultiAdapter) list.getAdapter()).remove(data);
                    }
                };
                binders.add(ad);
            }
        }
        return binders;
    }

    /** The grid's cards: a header, the videos (opened as related videos of the grid) and an ad card after every few. */
    GridAdapter gridAdapter() {
        final GridAdapter adapter = new GridAdapter();
        NewsRelatedVideoBinder videos = new NewsRelatedVideoBinder();
        videos.setDetailCallback(new RelatedNewsPresenter.DetailCallback() {
            @Override
            public NewsItem getParentNews() {
                return null;
            }

            @Override
            public NewsDetailParams getDetailParams() {
                return NewsDetailParams.obtain().setCategory(category).setWidgetParams(newsParams);
            }

            @Override
            public Object getPageConfig() {
                return null;
            }

            @Override
            public void onRelatedNewsClick() {
                // the grid stays as it is under the opened page
            }
        });
        AdGridItem ads = new AdGridItem();
        ads.setRecyclerView(list);
        ads.setAdLoader(AdLoader.AdLoaderFactory.create(getContext(), new AdConfig(getContext().getPackageName(), category)));
        ads.setListener(new GridAdapter.GridAdListener() {
            @Override
            public void onAdFailed(View view, int position, Object item) {
                adapter.remove(position);
                if (adListener != null) adListener.onDPAdFillFail(null);
            }
        });
        ProductCardRenderer products = new ProductCardRenderer();
        products.setRecyclerView(list);
        return adapter.add(new VideoCardHeaderProvider()).add(videos).add(ads).add(products);
    }

    public void open(NewsItem item) {
        item.setRead(true);
        if (item.isVideo()) {
            DPDrawPlayActivity.a(item, "", "", "", listener, adListener);
        } else {
            DPNewsDetailActivity.a(NewsDetailParams.obtain().setFeed(item).setDetailInfo(item.getDetailInfo()).setWidgetParams(newsParams));
        }
    }
}
