/*
 * Serializable holder for one reward's values: two cash amounts, a coin count, and texts for the
 * bottom tip, the button and the normal reward. Every field is public and can also be reached
 * through setters and getters, except btnText, which has a setter but no getter.
 */
package ad.mediation;

import java.io.Serializable;

public class RewardData implements Serializable {
    public String bottomTip;

    public int cash;
    public int normalCash;
    public int coin;

    public String btnText;
    public String normalReward;

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }

    public void setNormalCash(int normalCash) {
        this.normalCash = normalCash;
    }

    public int getNormalCash() {
        return this.normalCash;
    }

    public String getNormalReward() {
        return normalReward;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setNormalReward(String normalReward) {
        this.normalReward = normalReward;
    }
}
