/*
 * Shows the books of one category. The view is a bare ListView, filled once, when the view is
 * made, from the first server page of up to PAGE_SIZE books. Tapping a row hands that row's Book
 * to BookInfoActivity. The category comes only from the arguments that newInstance sets, so the
 * fragment must be created through it.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.app.quba.bookread.BookInfoActivity;
import com.app.quwanba.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The books of one category (argument "book_category"); a book opens its page. */
public class BookListFragment extends Fragment {
    public static final int PAGE_SIZE = 20;
    public ListView listView;

    public static BookListFragment newInstance(String category) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putString("book_category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_book_list, container, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built from the reply's List<Book>, so the row item can be cast
                // straight to Book.
                BookInfoActivity.start(getActivity(), (Book) parent.getItemAtPosition(position));
            }
        });
        loadBooks();
        return listView;
    }

    public void loadBooks() {
        ResultCallback<List<Book>> callback = new ResultCallback<List<Book>>() {
            @Override
            public void onSuccess(List<Book> books) {
                // A reply that arrives after the fragment has left its activity is dropped,
                // because the adapter needs that activity as its context.
                if (getActivity() != null) {
                    listView.setAdapter(new BookListAdapter(getActivity(), R.layout.item_book_list, books));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                Logger2.log("booklist", "load error:" + message);
            }
        };
        // List<Book> is erased at runtime, so the callback is given the full wrapped type to read
        // the reply into.
        callback.setTypeToken(new TypeToken<ResultCallback.ResultWrapper<List<Book>>>() {
        });
        // Always asks for page 1, so the list holds at most the first PAGE_SIZE books of the
        // category.
        ApiClient.getInstance().getService().getBookList(getArguments().getString("book_category"), 1, PAGE_SIZE).enqueue(callback);
    }
}
