/*
 * Serializable value holding a message code with cash and gold amounts, all set by the one
 * constructor.
 */
package ad.mediation;

import java.io.Serializable;

public class RewardMessage implements Serializable {
    public int messageCode = -1;
    public int cash;
    public int gold;
    public RewardMessage(int code,int cash,int gold){
        messageCode = code;
        this.cash=cash;
        this.gold=gold;

    }
}
