/*
 * Shows one channel's products as a two-column grid, page 1 only. restoreState reads the channel
 * from the host fragment's arguments under "key_category". initViews wires a ProductCardRenderer
 * into the adapter over the RecyclerView that getLayoutId built. loadData asks CpsRequester for
 * that channel, appends the parsed items to products and hands the whole list to the adapter. A
 * load error goes to the AppInstallReporter with the channel and message.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetCpsParams;
import com.bytedance.sdk.dp.IDPNativeCpsDataListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One CPS tab: a two-column grid of the channel's products (ProductCardRenderer), page by page. */
public class NewsListFragment extends ContentFragment {
    public final DPWidgetCpsParams cpsParams;
    public final AppInstallReporter reporter;
    public String category;
    public RecyclerView list;
    public final GridAdapter adapter = new GridAdapter();
    public final List<ChannelResult.ChannelItem> products = new ArrayList<>();

    public NewsListFragment(DPWidgetCpsParams cpsParams, AppInstallReporter reporter) {
        this.cpsParams = cpsParams;
        this.reporter = reporter;
    }

    @Override
    public Object getLayoutId() {
        // The RecyclerView is created here and kept in list, so initViews can attach the layout
        // manager and adapter to that same view; getLayoutId must therefore run before initViews.
        list = new RecyclerView(getContext());
        return list;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // The arguments come from whichever host fragment is set, the androidx one first; without
        // a "key_category" entry category stays null.
        Bundle args = supportFragment != null ? supportFragment.getArguments() : platformFragment.getArguments();
        category = args.getString("key_category");
    }

    @Override
    public void initViews(View root) {
        ProductCardRenderer renderer = new ProductCardRenderer();
        renderer.setRecyclerView(list);
        adapter.add(renderer);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        JSONObject params = new JSONObject();
        try {
            params.put("channel", category).put("page", 1);
        } catch (JSONException e) {
            // The keys are constants and the values a string and the int 1, so a JSONException is
            // not expected; it is rethrown unchecked rather than reported to the user.
            throw new IllegalStateException(e);
        }
        CpsRequester.requestCpsData(params, new IDPNativeCpsDataListener() {
            @Override
            public void onDPCpsDataLoad(List<JSONObject> list, boolean hasMore) {
                // products is not cleared here, so a second loadData appends the new items after
                // the earlier ones before the adapter gets the list.
                for (JSONObject product : list) products.add(ChannelResult.ChannelItem.parse(product));
                adapter.setItems(products);
            }

            @Override
            public void onDPCpsError(int code, String msg) {
                reporter.report("cps_load_fail", category, msg, -1L);
            }
        });
    }
}
