/*
 * A task group card with a name, a subtitle and a vertical RecyclerView whose rows come from a
 * DailyTaskAdapter built in the constructor. bindData copies the group's name and subtitle into
 * the header, hands the child task list to the adapter, and then redraws the whole list.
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
import ad.mediation.TaskInfo;

import com.app.quwanba.R;

public class DailyTaskView extends LinearLayout {
    public RecyclerView recyclerView;
    public DailyTaskAdapter adapter;

    public TextView taskNameText;
    public TextView subNameText;
    public DailyTaskView(Context context) {
        this(context, null);
    }
    /**
     * A null taskInfo is ignored and the previous content stays. notifyDataSetChanged makes the
     * list rebind every row rather than work out which rows changed.
     */
    public void bindData(TaskInfo taskInfo) {
        if (taskInfo!=null){
            taskNameText.setText(taskInfo.getTaskName());
            subNameText.setText(taskInfo.getTaskSubName());
            adapter.setData(taskInfo.getChildTaskList());
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Inflates layout_daily_item into this view, then wires a vertical LinearLayoutManager and a
     * new adapter. The card fills the parent's width and wraps its height.
     */
    public DailyTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_daily_item, this);
        recyclerView = findViewById(R.id.child_task_cg_ry);
        taskNameText = findViewById(R.id.task_name);
        subNameText = findViewById(R.id.tv_task_sub_name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DailyTaskAdapter(context);
        recyclerView.setAdapter(adapter);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
