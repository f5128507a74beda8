package ad.mediation;

/**
 * The server's answer to a sign-in: what the sign dialog shows and how its video button acts.
 */
public class SignInfo {
    public String nextRewardInfo;
    public String rewardTitle;
    public int rewardFlash;
    public String buttonDesc;
    public boolean canWatchTV;
    public int adType;
    public int videoAdType;
}
