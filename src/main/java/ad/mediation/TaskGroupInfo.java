/*
 * Holds a game of challenge tasks: its icon, name, level and id, and its level tasks, each with a
 * title, reward text, passed and target level counts, a reward type and a status.
 */
package ad.mediation;

import java.util.List;

/**
 * A game of the challenge (闯关) tasks, with its level tasks.
 */
public class TaskGroupInfo {
    public String iconUrl;
    public String gameName;
    public int level;
    public String gameId;
    public List<TaskItemInfo> taskList;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public int getLevel() {
        return level;
    }

    public List<TaskItemInfo> getTaskList() {
        return taskList;
    }

    public String getGameId() {
        return gameId;
    }

    /** A level task: status 0 to do, 1 ready to claim, 2 claimed; rewardType 1 coins, else cash. */
    public static class TaskItemInfo {
        /**
         * stype, not type, is what claimTaskReward receives when TaskRewardDialogs claims the
         * reward.
         */
        public String stype;
        public String type;
        public String title;
        /**
         * Text shown as is; TaskRewardDialogs appends 元宝 only when rewardType is 1.
         */
        public String reward;
        public int passedLevels;
        public int targetLevels;
        public int rewardType;
        /**
         * TaskRewardDialogs sets this to 2 once the claim succeeds on the server.
         */
        public int status;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getReward() {
            return reward;
        }

        public int getPassedLevels() {
            return passedLevels;
        }

        public int getTargetLevels() {
            return targetLevels;
        }

        public int getRewardType() {
            return rewardType;
        }

        public int getStatus() {
            return status;
        }
    }
}
