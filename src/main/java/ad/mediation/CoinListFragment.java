/*
 * Shows one wallet ledger in a RecyclerView. The view is made with an empty WithdrawRecordAdapter,
 * and refresh then asks the server for the ledger of the type given in the arguments and puts its
 * list into the adapter. Through RefreshableFragment, refresh can be called again to reload.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.base.QubaApplication;
import com.app.quwanba.R;
import com.google.gson.Gson;

/** One tab of the wallet: the ledger of coin (type 0) or cash (type 1) changes, newest first. */
public class CoinListFragment extends Fragment implements RefreshableFragment {
    public WithdrawRecordAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_coin_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WithdrawRecordAdapter(getContext());
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    public void refresh() {
        // Whoever creates the fragment must set its arguments; getInt gives 0, the coin ledger,
        // when "type" is missing.
        ApiClient.getInstance().getService().walletLedger(getArguments().getInt("type")).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any failure to read the reply or to reach data.list is logged, and the old
                    // rows stay.
                    adapter.setData(new Gson().fromJson(result, WithdrawRecordResponse.class).data.list);
                } catch (Exception e) {
                    Logger2.log("CoinListFragment", "ledger error:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request shows the server's message as a toast.
                ToastUtil.show(QubaApplication.getContext(), message);
            }
        });
    }
}
