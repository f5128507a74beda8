/*
 * Plain data for the wheel screen, with public fields and no checks or defaults. Lists and strings
 * stay null when the reply leaves them out. The only logic is in TurnItem, whose type tests each
 * compare type with one fixed string.
 */
package common;

import ad.mediation.LuckyWheelPrizeWrapper;

import java.util.List;

/** The lucky wheel as the server sends it (getWheelInfo). */
public class WheelInfo {
    public int week_remain;
    public int cur_reward_count;
    public List<TurnItem> turnList;
    public List<LuckyWheelPrizeWrapper.WinnerTip> marks;
    public String current_total_count_tip;
    public String every_monday_tip;
    public List<WeekReward> week_reward;
    public RewardDesc wheel_reward_desc;
    public List<String> rules;

    public static class TurnItem {
        public String type;
        public String desc;
        public String icon_desc;

        /**
         * The constant is on the left of equals, so a null type gives false instead of throwing.
         * Because the five tests compare against different strings, at most one of them is true
         * for an item.
         */
        public boolean isGold() {
            return "gold".equals(type);
        }

        public boolean isRedPacket() {
            return "red_packet".equals(type);
        }

        public boolean isWithdraw() {
            return "withdraw".equals(type);
        }

        public boolean isGoldRedPacket() {
            return "gold_red_packet".equals(type);
        }

        public boolean isCashRedPacket() {
            return "cash_red_packet".equals(type);
        }
    }

    /** An extra reward for reaching needLevel draws in the week. */
    public static class WeekReward {
        /**
         * WheelAdapter compares this with the week's draw count: the tier is reached when count >=
         * needLevel.
         */
        public int needLevel;
        public String reward;
        /**
         * Once true, WheelAdapter shows the row as got and disabled, whatever the count.
         */
        public boolean is_got;
    }

    public static class RewardDesc {
        public String btnStr;
        public String title;
        public String subTitle;
        public String rewardTitle;
        public String rewardTips;
    }
}
