/*
 * Horizontal strip of categories: a RecyclerView with a horizontal LinearLayoutManager and a
 * CategoryAdapter, set up once in the constructor. setData hands a new list to the adapter and
 * forces a full rebind.
 */
package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.CategoryAdapter;
import common.CategoryItem;

import com.app.quwanba.R;

import java.util.List;

public class TopCategoryView extends RelativeLayout {

    public Context context;
    public RecyclerView categoryList;
    public CategoryAdapter categoryAdapter;

    public TopCategoryView(Context context) {
        this(context, null);
    }

    public TopCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is stored before initViews runs, because initViews builds the adapter and layout
        // manager from this field. Assigning it afterwards would hand them null.
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_category_view, this);
        categoryList = (RecyclerView) findViewById(R.id.recycler);
        categoryAdapter = new CategoryAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setAdapter(categoryAdapter);
    }

    public void setData(List<CategoryItem> itemList) {
        categoryAdapter.setData(itemList);
        // Rebinds every visible row rather than animating individual changes.
        categoryAdapter.notifyDataSetChanged();
    }
}
