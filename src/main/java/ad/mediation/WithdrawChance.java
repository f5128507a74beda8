package ad.mediation;

/** The withdraw chance that a full quiz progress unlocks. */
public class WithdrawChance {
    public static class Info {
        public String title;
        public String desc;
        public String bnt_text;
        public String type;
    }
}
