// Stand-in for the DP SDK's news detail page com.bytedance.sdk.dp.host.act.DPNewsDetailActivity: shows the item's title, source and text.
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ad.mediation.NewsDetailParams;

import com.bytedance.sdk.dp.utils.InnerManager;

public class DPNewsDetailActivity extends Activity {
    public static NewsDetailParams current;

    public static void a(NewsDetailParams params) {
        current = params;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPNewsDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(current.feed.getTitle());
        TextView source = new TextView(this);
        source.setText(current.feed.getSource());
        TextView text = new TextView(this);
        text.setText(current.detailInfo);
        page.addView(title);
        page.addView(source);
        page.addView(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
    }
}
