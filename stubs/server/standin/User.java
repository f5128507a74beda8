package standin;

/**
 * An account on the stand-in server, as the app reads it (LoginManager.UserInfo): balances are
 * kept in coins and in fen (cashFen), and sent in yuan.
 */
public class User {
    public String userId;
    public String nickname;
    public String avatarUrl;
    public int sex = 1;
    public int level = 1;
    public int loginDays = 1;
    public int signStatus;
    public int signDay;
    public String newUserReward = "0.3元";
    public long coinBalance;
    public String cash = "0.00";
    public String totalBalance = "0.00";
    public String gameBalance = "0.00";
    public transient String phone;
    public transient String wxOpenId;
    public transient long cashFen;
    public transient long gameFen;
    public transient boolean newUserRewarded;
    public transient boolean recommend = true;
    /** Every change of a balance, oldest first: {0 coins or 1 fen, amount, time in ms}. */
    public final transient java.util.List<long[]> ledger = new java.util.ArrayList<>();

    public synchronized void addCoins(long coins) {
        coinBalance += coins;
        ledger.add(new long[]{0, coins, System.currentTimeMillis()});
    }

    public synchronized void addCash(long fen) {
        cashFen += fen;
        ledger.add(new long[]{1, fen, System.currentTimeMillis()});
        cash = yuan(cashFen);
        totalBalance = yuan(cashFen + gameFen);
    }

    public static String yuan(long fen) {
        return String.format(java.util.Locale.US, "%d.%02d", fen / 100, fen % 100);
    }
}
