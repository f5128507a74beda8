/*
 * Shows a task guide panel. It inflates a fixed layout into this RelativeLayout, fills a
 * three-column vertical grid of tasks through TaskAdapter, and makes the action button switch the
 * main screen to the red packet tab. All setup happens in initViews during construction, so the
 * public fields are ready when the constructor returns.
 */
package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.ActivityStack;
import ad.mediation.LoginManager;
import ad.mediation.TaskAdapter;

import com.app.quwanba.R;


/**
 * 功能描述：各种任务项指南
 */
public class TaskGuideView extends RelativeLayout {

    public RecyclerView taskList;
    public TaskAdapter taskAdapter;
    public TextView actionButton;

    public TaskGuideView(Context context) {
        this(context, null);
    }

    public TaskGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Empty extension point. It is called after the views are looked up but before the grid and
     * adapter are attached, so an override sees actionButton and taskList already set.
     */
    public void onInitViewsHook() {

    }

    public final void bindActionButton() {
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.switchTab("key_red_packet");
            }
        });
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_task_guide, this);
        taskList = (RecyclerView) findViewById(R.id.recycler_task);
        TextView activityName = (TextView) findViewById(R.id.tv_activity_name);
        TextView activityDesc = (TextView) findViewById(R.id.tv_activity_desc);
        actionButton = (TextView) findViewById(R.id.btn_action);
        onInitViewsHook();
        // The grid and the adapter both use the activity from ActivityStack rather than this
        // view's own context.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ActivityStack.getInstance().getActivity(), 3, GridLayoutManager.VERTICAL, false);
        taskList.setLayoutManager(gridLayoutManager);
        taskAdapter = new TaskAdapter(ActivityStack.getInstance().getActivity());
        taskList.setAdapter(taskAdapter);
        bindActionButton();
    }

}
