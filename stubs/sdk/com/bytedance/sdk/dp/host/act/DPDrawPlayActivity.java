// Stand-in for the DP SDK's draw (full-screen short video) page com.bytedance.sdk.dp.host.act.DPDrawPlayActivity:
// shows the video's title; its comment button opens the app's CommentFragment; a double tap likes it (the app's DoubleTapDetector over a DPLikeAnimLayout), kept in LikeStatusCache.
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.mediation.AdConfig;
import ad.mediation.AdLoader;
import ad.mediation.AdManager;
import ad.mediation.DrawVideoAdHolder;
import com.app.quwanba.R;
import ad.mediation.CommentFragment;
import ad.mediation.DoubleTapDetector;
import ad.mediation.LikeStatusCache;
import ad.mediation.NewsItem;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;
import java.util.Map;

public class DPDrawPlayActivity extends Activity {
    public static NewsItem current;
    public DPLikeAnimLayout likeLayout;
    public TextView info;
    public DrawVideoAdHolder adHolder;

    public static void a(NewsItem item, String adCodeId, String nativeAdCodeId, String scene, IDPGridListener listener, IDPAdListener adListener) {
        current = item;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPDrawPlayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void b(NewsItem item, String adCodeId, String nativeAdCodeId, String scene, IDPGridListener listener, IDPAdListener adListener) {
        a(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    public static void c(NewsItem item, String adCodeId, String nativeAdCodeId, String scene, IDPGridListener listener, IDPAdListener adListener) {
        a(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    public static void a(NewsItem item, String adCodeId, String nativeAdCodeId, String scene, IDPGridListener listener, IDPAdListener adListener,
                         int topPadding, Map<String, Object> extra, boolean disableLuckView) {
        a(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    /** Opens the video at position of a user page's list. */
    public static void a(List<NewsItem> items, DPWidgetUserProfileParam param, int position, String scene, Map<String, Object> extra) {
        a(items.get(position), "", "", scene, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        likeLayout = new DPLikeAnimLayout(this);
        likeLayout.setBackgroundColor(Color.BLACK);
        info = new TextView(this);
        info.setTextColor(Color.WHITE);
        likeLayout.addView(info);
        showInfo();
        final DoubleTapDetector detector = new DoubleTapDetector(this, likeLayout);
        detector.setListener(new DPLikeAnimLayout.c() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                if (!LikeStatusCache.getInstance().isLike(current.getGroupId())) {
                    LikeStatusCache.getInstance().setLike(current.getGroupId());
                    current.setLiked(true);
                }
                showInfo();
            }

            @Override
            public void c() {
            }
        });
        likeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        Button comment = new Button(this);
        comment.setText("评论 " + current.getCommentCount());
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments();
            }
        });
        likeLayout.addView(comment, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        // a draw-video ad card (the app's DrawVideoAdHolder) under the video's info
        View adCard = getLayoutInflater().inflate(R.layout.ttdp_draw_item_video_ad, likeLayout, false);
        adHolder = new DrawVideoAdHolder(adCard, AdManager.getInstance().getAd(AdLoader.AdLoaderFactory.create(this, new AdConfig(getPackageName(), "draw"))));
        adHolder.render();
        likeLayout.addView(adCard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        likeLayout.setId(View.generateViewId());
        setContentView(likeLayout);
    }

    /** The comment panel (the app's CommentFragment) slides in over the video. */
    public void openComments() {
        CommentFragment.newInstance(false, current, current.getTitle(), current.commentUrl, current.getCommentCount())
                .attachTo(null, getFragmentManager(), likeLayout.getId());
    }

    public void showInfo() {
        info.setText(current.getTitle() + "\n" + current.getSource() + "  \u2665 " + current.getLikeCount() + (LikeStatusCache.getInstance().isLike(current.getGroupId()) ? " 已赞" : ""));
    }
}
