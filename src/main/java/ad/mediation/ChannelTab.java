/*
 * Serializable channel tab record filled from JSON by Gson, where tab_id and is_show map to tabId
 * and isShow and the other fields use their own names; toString prints only the id, position and
 * name.
 */
package ad.mediation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelTab implements Serializable {

    @SerializedName("tab_id")
    public String tabId;
    @SerializedName("is_show")
    public int isShow;
    public String name;
    public int position;
    public long postid;

    public String getName() {
        return name;
    }

    public String getTabId() {
        return tabId;
    }

    @Override
    public String toString() {
        return "[" +
                "tab_id=" + tabId +
                ";position=" + position +
                ";name=" + name +
                ']';
    }
}
