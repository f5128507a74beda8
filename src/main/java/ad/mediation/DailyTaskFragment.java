/*
 * Builds a scrolling vertical column in code and fills it from the task list request. On a reply
 * with code 1, the old sections are cleared and one DailyTaskView is added per element of
 * data.daily, each parsed by Gson into a TaskInfo. A failed request leaves the current sections as
 * they are.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.quba.mainhome.task.daily.DailyTaskView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Page 0 of the task tab: the server's daily and newcomer task sections, a DailyTaskView each.
 */
public class DailyTaskFragment extends Fragment {
    /**
     * Null until onCreateView runs; refreshData takes that as the sign that no view exists yet.
     */
    public LinearLayout sections;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView scroll = new NestedScrollView(getContext());
        sections = new LinearLayout(getContext());
        sections.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(sections);
        refreshData();
        return scroll;
    }

    /** Loads the task list again; a page whose view is not made yet loads when it is. */
    public void refreshData() {
        // Calls made before onCreateView do nothing; onCreateView calls refreshData itself once
        // the column exists.
        if (sections == null) {
            return;
        }
        ApiClient.getInstance().getService().taskList().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                // Only code 1 counts as success. A null context means the fragment is no longer
                // attached, so no views are built.
                if (reply.get("code").getAsInt() != 1 || getContext() == null) {
                    return;
                }
                // Cleared first so that a refresh replaces the sections instead of adding a second
                // copy of them.
                sections.removeAllViews();
                for (JsonElement section : reply.getAsJsonObject("data").getAsJsonArray("daily")) {
                    DailyTaskView view = new DailyTaskView(getContext());
                    view.bindData(new Gson().fromJson(section, TaskInfo.class));
                    sections.addView(view);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
