package ad.mediation;

import java.util.List;

/**
 * The withdraw page's config ("data" of withdrawConfig, or of the asset withdraw_info.json): the
 * user's balance, coins, level, login days and song progress, and the cash and coin sections.
 */
public class WithdrawConfig {
    public double balance;
    public int coin;
    public int level;
    public int loginDay;
    public int musicProcess;
    public String explains;
    public Data normalWithdraw;
    public Data coinWithdraw;

    /** One section (cash or coins): its key for the withdrawal, its description and its items. */
    public static class Data {
        public String key;
        public String desc;
        public List<WithdrawItem> items;

        /** An amount to withdraw, in fen; progress names the user value that must reach total. */
        public static class WithdrawItem {
            public int id;
            public int amount;
            public String label;
            public String type;
            public String tag;
            public List<String> tips;
            public Progress progress;
            public int countdown;
            public String guessSong;
            public RewardAction action;

            public static class Progress {
                public String key;
                public int total;
            }

            /** Set when the item can't be withdrawn now; message says why. */
            public static class RewardAction {
                public String message;
            }
        }
    }
}
