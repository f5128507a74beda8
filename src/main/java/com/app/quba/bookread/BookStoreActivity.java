/*
 * Shows the book store: the shared activity_store_book layout with a fixed title and a
 * BookStoreFragment in its content container.
 */
package com.app.quba.bookread;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ad.mediation.BookStoreFragment;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class BookStoreActivity extends QubaBaseActivity {
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.app.quwanba.R.layout.activity_store_book);
        initViews();
    }

    public final void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText("趣玩书城");
        findViewById(com.app.quwanba.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // replace keeps only one fragment in the container, and commitAllowingStateLoss does not
        // throw after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(com.app.quwanba.R.id.book_list_content, BookStoreFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        // The same page id as BookListActivity, so both screens report as one page.
        return "p_book_store";
    }
}
