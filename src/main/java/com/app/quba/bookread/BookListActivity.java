/*
 * Hosts a BookListFragment for one category in the shared store layout, with the category as the
 * title; start() passes the category as the book_category extra, and onCreate reads it before
 * building the views.
 */
package com.app.quba.bookread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ad.mediation.BookListFragment;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class BookListActivity extends QubaBaseActivity {
    /**
     * If the intent lacks book_category, readCategory replaces this default with null.
     */
    public String category = "趣玩书城";
    public TextView titleText;

    /**
     * Non-Activity contexts get FLAG_ACTIVITY_NEW_TASK, which Android requires for them.
     */
    public static void start(Context context, String category) {
        Intent intent = new Intent(context, BookListActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("book_category", category);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.app.quwanba.R.layout.activity_store_book);
        // The category must be read first, because the title and the fragment both use it.
        readCategory();
        initViews();
    }

    public final void readCategory() {
        Intent intent = getIntent();
        if (intent != null) {
            category = intent.getStringExtra("book_category");
        }
    }

    public final void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(category);
        findViewById(com.app.quwanba.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(com.app.quwanba.R.id.book_list_content, BookListFragment.newInstance(category))
                .commitAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        // The same page id as BookStoreActivity, so analytics cannot tell the two pages apart.
        return "p_book_store";
    }
}
