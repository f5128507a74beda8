package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The song quiz: a bank of questions with their right answers (quiz.json), each user's place and
 * progress in it, the revive of a question answered wrong, credits for right answers, the danmu
 * of recent wins and the withdraw chance once the progress is full. The song and picture that a
 * question points at are placeholders served from files beside this class.
 */
public class QuizRoutes {
    public static final String DIR = "stubs/server/standin/";
    public final JsonObject bank;
    public final Map<String, Progress> progress = new HashMap<>();
    public final LinkedList<Map<String, Object>> wins = new LinkedList<>();

    public static class Progress {
        public int index;
        public int answered;
        public int right;
        public int progress;
        public int reviveId;
        public Map<String, Object> reward;
    }

    public QuizRoutes() {
        try {
            bank = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DIR + "quiz.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Progress progress(User user) {
        return progress.computeIfAbsent(user.userId, id -> new Progress());
    }

    public JsonObject question(int index) {
        JsonArray questions = bank.getAsJsonArray("questions");
        return questions.get(index % questions.size()).getAsJsonObject();
    }

    public void register(StandInServer server) {
        server.route("quiz/question", r -> {
            Progress p = progress(r.user());
            synchronized (p) {
                if ("1".equals(r.param("is_relive"))) {
                    if (p.reviveId == 0 || !String.valueOf(p.reviveId).equals(r.param("question_id"))) {
                        throw new StandInServer.Failure(0, "这首歌不能复活");
                    }
                    p.index--;
                }
                p.reviveId = 0;
                return questionData(server, p);
            }
        });
        server.route("quiz/answer", r -> {
            User user = r.user();
            Progress p = progress(user);
            synchronized (p) {
                JsonObject q = question(p.index);
                if (!q.get("id").getAsString().equals(r.param("question_id"))) {
                    throw new StandInServer.Failure(0, "题目已更新，请重试");
                }
                boolean right = q.get("right").getAsString().equals(r.param("answer_id"));
                p.index++;
                p.answered++;
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, Object> text = new LinkedHashMap<>();
                data.put("result", right ? 1 : 0);
                data.put("dialogText", text);
                if (!right) {
                    p.reviveId = q.get("id").getAsInt();
                    text.put("tips", "很遗憾，答错了");
                    text.put("nextText", "下一首");
                    text.put("adText", "看视频复活");
                    return data;
                }
                JsonArray rewards = bank.getAsJsonArray("rewards");
                JsonObject reward = rewards.get(p.right % rewards.size()).getAsJsonObject();
                int amount = reward.get("amount").getAsInt();
                boolean coin = "coin".equals(reward.get("type").getAsString());
                String shown = coin ? String.valueOf(amount) : User.yuan(amount) + "元";
                if (coin) {
                    user.addCoins(amount);
                } else {
                    user.addCash(amount);
                }
                p.right++;
                server.tasks.progress(user, "handTask_music");
                server.tasks.progress(user, "daily_music_task");
                server.withdraw.musicProcess.merge(user.userId, 1, Integer::sum);
                p.progress = Math.min(p.progress + 1, bank.get("maxProgress").getAsInt());
                p.reward = new LinkedHashMap<>();
                p.reward.put("cash", coin ? 0 : amount);
                p.reward.put("coin", coin ? amount : 0);
                win(user, "猜中歌曲得" + (coin ? amount + "元宝" : shown));
                data.put("rewardType", reward.get("type").getAsString());
                data.put("rewardAmount", shown);
                data.put("buttonText", "看视频再领" + AccountRoutes.VIDEO_REWARD_COINS + "元宝");
                data.put("nextAction", p.right % bank.get("forceVideoEvery").getAsInt() == 0 ? 1 : 0);
                data.put("needReload", true);
                text.put("tips", "再猜对<font color='#FA2A00'>" + Math.max(0, bank.get("maxProgress").getAsInt() - p.progress) + "</font>首可提现");
                text.put("nextText", "下一首");
                Map<String, Object> adTask = new LinkedHashMap<>();
                adTask.put("type", "song_guess");
                adTask.put("id", user.userId + "-" + p.answered);
                data.put("adTask", adTask);
                return data;
            }
        });
        server.route("quiz/danmu", r -> {
            JsonArray list = new JsonArray();
            synchronized (wins) {
                for (Map<String, Object> win : wins) {
                    list.add(StandInServer.GSON.toJsonTree(win));
                }
            }
            list.addAll(bank.getAsJsonArray("danmu"));
            return list;
        });
        server.route("quiz/withdraw_chance", r -> {
            User user = r.user();
            Progress p = progress(user);
            synchronized (p) {
                int max = bank.get("maxProgress").getAsInt();
                if (p.progress < max) {
                    throw new StandInServer.Failure(0, "还差" + (max - p.progress) + "首歌提现");
                }
                p.progress = 0;
                long fen = bank.get("withdrawFen").getAsLong();
                user.addCash(fen);
                win(user, "提现" + User.yuan(fen) + "元");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("reward_type", "withdraw");
                data.put("reward", "+" + User.yuan(fen) + "元");
                data.put("reward_desc", "已存入余额，可立即提现");
                data.put("btn_Text", "去提现");
                return data;
            }
        });
        server.route("quiz/song", r -> new StandInServer.Binary("audio/wav", Files.readAllBytes(Paths.get(DIR + "quiz-song.wav"))));
        server.route("quiz/picture", r -> new StandInServer.Binary("image/png", Files.readAllBytes(Paths.get(DIR + "quiz-picture.png"))));
    }

    /** The user's current question; a reward credited since the last fetch rides on it once. */
    public Map<String, Object> questionData(StandInServer server, Progress p) {
        JsonObject q = question(p.index);
        int max = bank.get("maxProgress").getAsInt();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("questionId", q.get("id").getAsInt());
        JsonElement song = q.get("song");
        data.put("currentId", song != null && !song.getAsBoolean() ? "" : server.baseUrl() + "quiz/song?id=" + q.get("id").getAsInt());
        data.put("imageUrl", server.baseUrl() + "quiz/picture?id=" + q.get("id").getAsInt());
        data.put("answers", q.get("answers"));
        data.put("level", p.answered + 1);
        data.put("totalMusic", p.right);
        data.put("title", q.get("title").getAsString());
        data.put("tips", p.progress >= max ? "提现机会已解锁，点击红包领取"
                : "再猜对<font color='#FA2A00'>" + (max - p.progress) + "</font>首歌即可提现");
        data.put("progress", p.progress);
        data.put("maxProgress", max);
        data.put("reward", p.reward);
        p.reward = null;
        if (p.progress >= max) {
            Map<String, Object> withdraw = new LinkedHashMap<>();
            withdraw.put("title", "恭喜获得提现机会");
            withdraw.put("desc", "看完视频领取" + User.yuan(bank.get("withdrawFen").getAsLong()) + "元现金");
            withdraw.put("bnt_text", "看视频领取");
            withdraw.put("type", "song_guess");
            data.put("withdraw", withdraw);
        }
        return data;
    }

    public void win(User user, String msg) {
        Map<String, Object> win = new LinkedHashMap<>();
        win.put("nick", user.nickname);
        win.put("msg", msg);
        win.put("img", user.avatarUrl == null ? "" : user.avatarUrl);
        synchronized (wins) {
            wins.addFirst(win);
            if (wins.size() > 20) {
                wins.removeLast();
            }
        }
    }
}
