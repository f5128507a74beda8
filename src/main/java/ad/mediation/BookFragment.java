/*
 * Inflates the store layout, sets its title and hides its back button, then puts a
 * BookStoreFragment into the content area as a child fragment.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.quwanba.R;

/** The book tab of the home page: the store under its title, without the back button. */
public class BookFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_store_book, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("趣玩书城");
        view.findViewById(R.id.back).setVisibility(View.GONE);
        // After a recreation the child fragment manager restores the store fragment on its own, so
        // it is added only on a fresh start; replacing it again would throw away the restored one
        // and load the store anew.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.book_list_content, BookStoreFragment.newInstance())
                    .commit();
        }
        return view;
    }
}
