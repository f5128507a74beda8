/*
 * Loads the category names once the view is made. For each name it then adds a header that opens
 * that category's full list, and a SameBookItemView that loads the category's first
 * BOOKS_PER_CATEGORY books by itself. The rows go into book_store_content in the server's order. A
 * failed load is only logged and leaves the area as it was.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.quba.bookread.BookListActivity;
import com.app.quba.bookread.view.SameBookItemView;
import com.app.quwanba.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The store: for each category of the server, its name (opens the category's list) and its first books. */
public class BookStoreFragment extends Fragment {
    public static final int BOOKS_PER_CATEGORY = 3;
    public LinearLayout content;

    public static BookStoreFragment newInstance() {
        return new BookStoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_store, container, false);
        content = view.findViewById(R.id.book_store_content);
        loadCategories();
        return view;
    }

    public void loadCategories() {
        ResultCallback<List<String>> callback = new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> categories) {
                // Skips the reply if the fragment is no longer attached, since building the rows
                // needs its activity.
                if (getActivity() != null) {
                    showCategories(categories);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                Logger2.log("bookstore", "load error:" + message);
            }
        };
        callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<List<String>>>() {
        });
        ApiClient.getInstance().getService().getBookCategories().enqueue(callback);
    }

    public void showCategories(List<String> categories) {
        // Clears earlier rows so that a repeated load does not append every category twice.
        content.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The loop variable is final so that each click listener keeps its own category; an empty
        // list leaves the area blank.
        for (final String category : categories) {
            TextView header = (TextView) inflater.inflate(R.layout.item_book_category, content, false);
            // For a category named Fantasy, the header reads "Fantasy  更多 >".
            header.setText(category + "  更多 >");
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookListActivity.start(getActivity(), category);
                }
            });
            content.addView(header);
            SameBookItemView books = new SameBookItemView(getActivity(), null);
            content.addView(books);
            // Each row fetches page 1 with 3 books by itself, so a store with five categories
            // makes five more requests after the category list.
            books.loadBooks(getActivity(), category, 1, BOOKS_PER_CATEGORY);
        }
    }
}
