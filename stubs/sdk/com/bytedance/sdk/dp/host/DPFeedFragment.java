// Stand-in for the DP SDK's content widget pages: a real Fragment listing the feed that the app server serves
// (one column of news laid out by the app's item binders, or a two-column grid of videos); a tap opens the item in the detail or draw page.
package com.bytedance.sdk.dp.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.ItemBinder;
import ad.mediation.MultiAdapter;
import ad.mediation.NewsDetailParams;
import ad.mediation.NewsSmallImageProvider;
import ad.mediation.NewsVideoItem;
import ad.mediation.NewsItem;
import ad.mediation.NewsRequester;
import ad.mediation.NewsResponse;
import ad.mediation.RequestParams;
import ad.mediation.ResponseCallback;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;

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
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(grid ? new GridLayoutManager(inflater.getContext(), 2) : new LinearLayoutManager(inflater.getContext()));
        if (grid) {
            list.setAdapter(new Adapter());
        } else {
            MultiAdapter adapter = new MultiAdapter();
            adapter.clickListener = new MultiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ItemBinder binder, int position) {
                    open((NewsItem) binder.mData);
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
                items.clear();
                items.addAll(response.getItems());
                if (list != null && grid) {
                    list.getAdapter().notifyDataSetChanged();
                } else if (list != null) {
                    List<ItemBinder> binders = new ArrayList<>();
                    for (NewsItem item : items) {
                        binders.add(item.isVideo() ? new NewsVideoItem(item, false) : new NewsSmallImageProvider(item, false));
                    }
                    ((MultiAdapter) list.getAdapter()).setItems(binders);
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

    public void open(NewsItem item) {
        item.setRead(true);
        if (item.isVideo()) {
            DPDrawPlayActivity.a(item, "", "", "", listener, adListener);
        } else {
            DPNewsDetailActivity.a(NewsDetailParams.obtain().setFeed(item).setDetailInfo(item.getDetailInfo()).setWidgetParams(newsParams));
        }
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(16, 16, 16, 16);
            ImageView cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grid ? 320 : 200));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final NewsItem item = items.get(position);
            ViewGroup row = (ViewGroup) holder.itemView;
            String cover = item.getCoverImage() != null ? item.getCoverImage().getUrl()
                    : item.getImageList().isEmpty() ? null : item.getImageList().get(0).getUrl();
            Glide.with(row).load(cover).into((ImageView) row.getChildAt(0));
            ((TextView) row.getChildAt(1)).setText(item.getTitle());
            ((TextView) row.getChildAt(2)).setText(item.getSource());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
