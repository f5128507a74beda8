/*
 * Fetches one page of books of a given type and stacks a row for each book in this vertical
 * layout. BookListAdapter builds the rows, but there is no list view and no recycling. Each row
 * opens BookInfoActivity for its book. A successful load replaces the earlier rows; a failure
 * leaves them as they were.
 */
package com.app.quba.bookread.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.quba.bookread.BookInfoActivity;
import com.app.quwanba.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ad.mediation.ApiClient;
import ad.mediation.Book;
import ad.mediation.BookListAdapter;
import ad.mediation.ResultCallback;

/** Rows of books of one type from the server; a row opens that book's page. */
public class SameBookItemView extends LinearLayout {

    public SameBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void loadBooks(final Activity activity, String type, int page, int size) {
        ResultCallback<List<Book>> callback = new ResultCallback<List<Book>>() {
            @Override
            public void onSuccess(List<Book> books) {
                // Clearing first means a second loadBooks replaces the rows instead of adding to
                // them.
                removeAllViews();
                BookListAdapter adapter = new BookListAdapter(activity, R.layout.item_book_list, books);
                for (int i = 0; i < adapter.getCount(); i++) {
                    final Book book = adapter.getItem(i);
                    // convertView is null, so every row is a new view; the adapter only serves as
                    // a row builder.
                    View row = adapter.getView(i, null, SameBookItemView.this);
                    row.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BookInfoActivity.start(activity, book);
                        }
                    });
                    addView(row);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        };
        // The anonymous TypeToken subclass keeps the full generic type at run time, a
        // ResultWrapper of List<Book>, which a plain class literal cannot express.
        callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<List<Book>>>() {
        });
        // type, page and size are passed to the request unchanged.
        ApiClient.getInstance().getService().getBookList(type, page, size).enqueue(callback);
    }
}
