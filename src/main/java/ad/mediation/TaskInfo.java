/*
 * Serializable data model for a task: names, logo, total and current progress, and a list of child
 * tasks with their own reward, status, button and level fields.
 */
package ad.mediation;

import java.io.Serializable;
import java.util.List;

public class TaskInfo implements Serializable {
    public String task_name;
    public String task_logo;
    public String task_sub_name;
    public int total_progress;
    public int current_progress;

    public String getTaskName() {
        return task_name;
    }

    public String getTaskSubName() {
        return task_sub_name;
    }

    public List<ChildTask> child_task_list;

    public List<ChildTask> getChildTaskList() {
        return child_task_list;
    }
    /**
     * Serializable like its parent, so a whole TaskInfo and its child list serialize together.
     * Only rewardDesc has a getter.
     */
    public static class ChildTask implements Serializable {

        public String img;
        public String stype;
        public String rewardType;
        public int reward;
        public String title;
        public String rewardDesc;
        public String desc;
        public int status;
        public String scheme;
        public int level;
        public String button_text;
        public int needLevel;
        public String onstating;
        public String showType;
        public int countdown;

        public String getRewardDesc() {
            return rewardDesc;
        }
    }
}
