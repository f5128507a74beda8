package ad.mediation;

import java.util.List;

/** A song-quiz question as the server sends it (requestRelive). */
public class QuestionData {
    public int questionId;
    public String currentId;
    public String imageUrl;
    public List<AnswerItem> answers;
    public Reward reward;
    public int level;
    public int totalMusic;
    public String title;
    public String tips;
    public int progress;
    public int maxProgress;
    public WithdrawChance.Info withdraw;

    public static class AnswerItem {
        public int id;
        public String answer;

        public int getId() {
            return id;
        }
    }

    /** What the last answer credited, sent once with the next question. */
    public static class Reward {
        public int cash;
        public int coin;
    }

    public int getQuestionId() {
        return questionId;
    }

    /** The song's address; empty for a question asked by its picture. */
    public String getCurrentId() {
        return currentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<AnswerItem> getAnswers() {
        return answers;
    }

    public Reward getReward() {
        return reward;
    }

    public int getLevel() {
        return level;
    }

    public int getTotalMusic() {
        return totalMusic;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public WithdrawChance.Info getWithdraw() {
        return withdraw;
    }
}
