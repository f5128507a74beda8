/*
 * Plain fields for the reward-dialog reply: a code, then tip texts, a reward type and amounts.
 */
package ad.mediation;

/** The reply of getRewardDialog. */
public class RewardResponse {
    public int code;
    public Data data;

    public static class Data {
        public String songTips;
        public String withdrawTips;
        public String homeTips;
        public String rewardType;
        public RewardInfo rewardInfo;
    }

    public static class RewardInfo {
        /**
         * Cash is text, while coin is a whole number.
         */
        public String cash;
        public long coin;
    }
}
