/*
 * Shows CategoryItem entries in a two-column vertical grid backed by a CategoryAdapter. The layout
 * is inflated and the RecyclerView wired during construction, so setData can be called right
 * after.
 */
package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.CategoryAdapter;
import common.CategoryItem;

import com.app.quwanba.R;

import java.util.List;

public class BigCategoryView extends RelativeLayout {
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public Context context;

    public BigCategoryView(Context context) {
        this(context, null);
    }

    public BigCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored before initView runs because the adapter and the layout manager
        // are built from this field.
        this.context = context;
        initView();
    }


    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.big_category_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        adapter = new CategoryAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    public void setData(List<CategoryItem> data) {
        // The whole list is handed to the adapter and a full refresh is requested, so every cell
        // rebinds on each call.
        adapter.setData(data);
        adapter.notifyDataSetChanged();

    }

}
