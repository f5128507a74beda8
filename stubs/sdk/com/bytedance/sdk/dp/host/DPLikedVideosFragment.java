// Stand-in for the DP SDK's user page "videos I like": a real Fragment with a three-column grid (the app's
// FavoriteVideoAdapter) of the feed's videos that the like cache (the app's LikeStatusCache) marks liked.
package com.bytedance.sdk.dp.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.DPContext;
import ad.mediation.FavoriteVideoAdapter;
import ad.mediation.LikeStatusCache;
import ad.mediation.NewsItem;
import ad.mediation.NewsRequester;
import ad.mediation.NewsResponse;
import ad.mediation.RequestParams;
import ad.mediation.ResponseCallback;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;

import java.util.ArrayList;
import java.util.List;

public class DPLikedVideosFragment extends Fragment {
    public DPWidgetUserProfileParam param;
    public FavoriteVideoAdapter adapter;

    public static DPLikedVideosFragment create(DPWidgetUserProfileParam param) {
        DPLikedVideosFragment fragment = new DPLikedVideosFragment();
        fragment.param = param;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        adapter = new FavoriteVideoAdapter(new DPContext(param.mScene), param, null);
        list.setAdapter(adapter);
        load();
        return list;
    }

    public void load() {
        RequestParams params = RequestParams.getInstance();
        params.setCategory("hotsoon_video");
        params.setSource("sdk_api");
        NewsRequester.getInstance().request(new ResponseCallback<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse response) {
                List<NewsItem> liked = new ArrayList<>();
                for (NewsItem item : response.getItems()) {
                    if (LikeStatusCache.getInstance().isLike(item.getGroupId())) liked.add(item);
                }
                adapter.setItems(liked);
            }

            @Override
            public void onFailure(int code, String msg, NewsResponse data) {
                adapter.setItems(new ArrayList<NewsItem>());
            }
        }, params, null);
    }
}
