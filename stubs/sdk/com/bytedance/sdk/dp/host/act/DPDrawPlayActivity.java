// Stand-in for the DP SDK's draw (full-screen short video) page com.bytedance.sdk.dp.host.act.DPDrawPlayActivity:
// shows the video's cover and title; a double tap likes it (the app's DoubleTapDetector over a DPLikeAnimLayout).
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ad.mediation.DoubleTapDetector;
import ad.mediation.NewsItem;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

public class DPDrawPlayActivity extends Activity {
    public static NewsItem current;
    public DPLikeAnimLayout likeLayout;
    public TextView info;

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
                if (!current.liked) {
                    current.setLiked(true);
                    current.likeCount++;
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
        setContentView(likeLayout);
    }

    public void showInfo() {
        info.setText(current.getTitle() + "\n" + current.getSource() + "  \u2665 " + current.getLikeCount() + (current.liked ? " 已赞" : ""));
    }
}
