/*
 * A card holding a vertical RecyclerView backed by a DailyTaskAdapter and inflated from
 * layout_seven_daily_item. Unlike DailyTaskView it has no bind method: nothing here puts data into
 * the adapter, so code holding the public adapter field has to fill and refresh the list.
 */
package com.app.quba.mainhome.task.daily;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.DailyTaskAdapter;

import com.app.quwanba.R;

public class SevenDayTaskView extends LinearLayout {
    public RecyclerView recyclerView;
    public DailyTaskAdapter adapter;

    public SevenDayTaskView(Context context) {
        this(context, null);
    }

    /**
     * Sets a vertical LinearLayoutManager before attaching the adapter. The card fills the
     * parent's width and wraps its height.
     */
    public SevenDayTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_seven_daily_item, this);
        recyclerView = findViewById(R.id.child_task_cg_ry);
        TextView taskNameText = findViewById(R.id.task_name);
        TextView subNameText = findViewById(R.id.tv_task_sub_name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DailyTaskAdapter(context);
        recyclerView.setAdapter(adapter);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
