/*
 * Parses a task-list response into RedTaskItem rows, each with a view_type chosen by its showType.
 * The result is never empty: blank input, a code other than 1, a parse failure or an empty list
 * all yield a single item with view_type 0 and no data. Check-in and red-packet tasks get their
 * lists through Gson, and continuous tasks copy their text fields.
 */
package ad.mediation;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import common.RedPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedTaskItem extends SerializableHolder {

    public String name;
    public String showType;
    public int status;
    public int adWard;
    public int rank;
    public boolean canWatchTV;
    public List<RewardItem> rewardList;
    public List<RedPacket> redPacketList;

    public String stype;
    public String onstating;
    public String button_text;
    public int countdown;
    public String desc;
    public String stitle;
    public String title;
    public String scheme;
    /**
     * -1 marks a task whose showType matched no case; such a task is still added to the list.
     */
    public int view_type = -1;

    public static List<RedTaskItem> parseTasks(String data) {
        List<RedTaskItem> tasks = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            RedTaskItem taskItem = new RedTaskItem();
            taskItem.view_type = 0;
            tasks.add(taskItem);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.optInt("code");
                if (code == 1) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    // A missing data object throws here and is caught below; items parsed before a
                    // failure are kept.
                    JSONArray taskArr = dataObj.optJSONArray("tasks");
                    if (taskArr != null) {
                        for (int i = 0; i < taskArr.length(); i++) {
                            RedTaskItem taskItem = new RedTaskItem();
                            // A non-object array element yields null and throws on the next line,
                            // which ends the loop, but earlier tasks stay.
                            JSONObject taskObj = taskArr.optJSONObject(i);
                            String showType = taskObj.optString("showType");
                            taskItem.name = taskObj.optString("name");
                            taskItem.showType = showType;
                            taskItem.adWard = taskObj.optInt("adWard");
                            taskItem.canWatchTV = taskObj.optBoolean("canWatchTV");
                            taskItem.status=taskObj.optInt("status");
                            taskItem.rank=taskObj.optInt("rank");
                            // optString returns an empty string rather than null for a missing
                            // showType, so the switch does not throw and the item keeps view_type
                            // -1.
                            switch (showType) {
                                case "daily_checkin":
                                    taskItem.view_type = 1;
                                    JSONArray goldArr = taskObj.optJSONArray("rewardList");
                                    if (goldArr != null) {
                                        // rewardList is filled only when the array is present;
                                        // otherwise it stays null.
                                        taskItem.rewardList = (List<RewardItem>) GsonUtil.fromJson(goldArr.toString(),new TypeToken<List<RewardItem>>(){}.getType());
                                    }
                                    break;
                                case "daily_redpacket":
                                    // This is the same view_type as the fallback item, but
                                    // redPacketList is filled when the array is present.
                                    taskItem.view_type = 0;
                                    JSONArray redArr = taskObj.optJSONArray("redPacketList");
                                    if (redArr != null) {
                                        taskItem.redPacketList = (List<RedPacket>) GsonUtil.fromJson(redArr.toString(), new TypeToken<List<RedPacket>>(){}.getType());
                                    }
                                    break;
                                case "daily_continous_task":
                                    taskItem.view_type = 3;
                                    taskItem.onstating = taskObj.optString("onstating");
                                    taskItem.stype = taskObj.optString("stype");
                                    taskItem.button_text = taskObj.optString("button_text");
                                    taskItem.title = taskObj.optString("title");
                                    taskItem.stitle = taskObj.optString("stitle");
                                    taskItem.desc = taskObj.optString("desc");
                                    taskItem.scheme = taskObj.optString("scheme");
                                    // Numeric fields default to 0 when missing, and text fields to
                                    // an empty string.
                                    taskItem.countdown = taskObj.optInt("countdown");
                                    break;
                            }
                            tasks.add(taskItem);
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (tasks.size() == 0) {
                RedTaskItem taskItem = new RedTaskItem();
                taskItem.view_type = 0;
                tasks.add(taskItem);
            }
        }
        return tasks;
    }
}
