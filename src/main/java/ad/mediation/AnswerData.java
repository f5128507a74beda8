/*
 * Holds the answer reply as public fields with getters: the reward, the button text, the next
 * step, whether to reload, the dialog texts and a video task.
 */
package ad.mediation;

/** The server's verdict on a posted answer (postAnswer): result 1 is right. */
public class AnswerData {
    /**
     * An int defaults to 0, so an unset result does not read as right.
     */
    public int result;
    public String rewardType;
    public String rewardAmount;
    public String buttonText;
    public int nextAction;
    public boolean needReload;
    public DialogText dialogText;
    /**
     * This type is the nested AnswerData.AdTask, which shadows the generic ad.mediation.AdTask
     * inside this class.
     */
    public AdTask adTask;

    public static class DialogText {
        public String tips;
        public String nextText;
        public String adText;

        public String getTips() {
            return tips;
        }

        public String getNextText() {
            return nextText;
        }

        public String getAdText() {
            return adText;
        }
    }

    /** The reward video that doubles a right answer, as reportVideoReward names it. */
    public static class AdTask {
        public String type;
        public String id;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }
    }

    public int getResult() {
        return result;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getNextAction() {
        return nextAction;
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public DialogText getDialogText() {
        return dialogText;
    }

    public AdTask getAdTask() {
        return adTask;
    }
}
