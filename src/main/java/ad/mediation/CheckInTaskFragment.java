/*
 * Builds its page in code: a scroll view around a vertical column that holds the seven-day sign-in
 * view and a list of game task groups. A single task-list request fills both. Its data object
 * holds a checkin task, whose child tasks feed the sign-in view, and a games array of task groups
 * for the list. Data is fetched when the view is made and again whenever refreshData is called.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.mainhome.task.daily.SevenDayTaskView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Page 1 of the task tab: the seven-day sign-in (SevenDayTaskView) and the game challenge tasks
 * (CgTaskAdapter).
 */
public class CheckInTaskFragment extends Fragment {
    public SevenDayTaskView sevenDayView;
    public CgTaskAdapter gameAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView scroll = new NestedScrollView(getContext());
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        sevenDayView = new SevenDayTaskView(getContext());
        page.addView(sevenDayView);
        RecyclerView games = new RecyclerView(getContext());
        games.setLayoutManager(new LinearLayoutManager(getContext()));
        gameAdapter = new CgTaskAdapter(getContext());
        games.setAdapter(gameAdapter);
        page.addView(games);
        scroll.addView(page);
        refreshData();
        return scroll;
    }

    /** Loads the task list again; a page whose view is not made yet loads when it is. */
    public void refreshData() {
        if (sevenDayView == null) {
            return;
        }
        ApiClient.getInstance().getService().taskList().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                // A reply whose code is not 1 leaves both views showing what they had.
                if (reply.get("code").getAsInt() != 1) {
                    return;
                }
                JsonObject data = reply.getAsJsonObject("data");
                TaskInfo checkin = new Gson().fromJson(data.get("checkin"), TaskInfo.class);
                sevenDayView.adapter.setData(checkin.getChildTaskList());
                sevenDayView.adapter.notifyDataSetChanged();
                // The games array is read through a TypeToken because List<TaskGroupInfo> is
                // erased at runtime; each element becomes one row of the game list.
                gameAdapter.setItems(new Gson().fromJson(data.get("games"), new TypeToken<List<TaskGroupInfo>>() {
                }.getType()));
                gameAdapter.notifyDataSetChanged();
            }

            // A failed request is ignored, and the last data stays on screen.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
