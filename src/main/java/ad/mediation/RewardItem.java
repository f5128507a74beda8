package ad.mediation;

/**
 * One day of the sign-in calendar: its coins and whether it is signed.
 */
public class RewardItem {
    public int day;
    public int coin;
    public boolean signed;
}
