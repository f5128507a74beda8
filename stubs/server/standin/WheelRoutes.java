package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The lucky wheel (wheel.json): a few draws a week per user, the prize picked by the turn list's
 * weights and credited, the week's draw count, and the week rewards that a count unlocks, each
 * claimed once. Everything starts again on Monday.
 */
public class WheelRoutes {
    public final JsonObject wheel;
    public final Map<String, Week> weeks = new HashMap<>();
    public final LinkedList<JsonElement> marks = new LinkedList<>();
    public Random random = new Random();

    public static class Week {
        public LocalDate monday;
        public int draws;
        public final Set<Integer> got = new HashSet<>();
    }

    public WheelRoutes() {
        try {
            wheel = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(QuizRoutes.DIR + "wheel.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        wheel.getAsJsonArray("marks").forEach(marks::add);
    }

    /** The user's week, started anew on the first call after Monday 0:00. */
    public synchronized Week week(User user) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        Week week = weeks.get(user.userId);
        if (week == null || !week.monday.equals(monday)) {
            week = new Week();
            week.monday = monday;
            weeks.put(user.userId, week);
        }
        return week;
    }

    public int remain(Week week) {
        return Math.max(0, wheel.get("weekDraws").getAsInt() - week.draws);
    }

    public void register(StandInServer server) {
        server.route("wheel/info", r -> {
            Week week = week(r.user());
            JsonObject data = new JsonObject();
            data.addProperty("week_remain", remain(week));
            data.addProperty("cur_reward_count", week.draws);
            data.add("turnList", wheel.get("turnList"));
            JsonArray list = new JsonArray();
            synchronized (marks) {
                marks.forEach(list::add);
            }
            data.add("marks", list);
            data.addProperty("current_total_count_tip", "本周已抽奖" + week.draws + "次");
            data.addProperty("every_monday_tip", wheel.get("every_monday_tip").getAsString());
            JsonArray rewards = wheel.getAsJsonArray("week_reward").deepCopy();
            for (JsonElement reward : rewards) {
                reward.getAsJsonObject().addProperty("is_got", week.got.contains(reward.getAsJsonObject().get("needLevel").getAsInt()));
            }
            data.add("week_reward", rewards);
            data.add("wheel_reward_desc", wheel.get("wheel_reward_desc"));
            data.add("rules", wheel.get("rules"));
            return data;
        });
        server.route("wheel/draw", r -> {
            User user = r.user();
            Week week = week(user);
            synchronized (week) {
                if (remain(week) <= 0) {
                    throw new StandInServer.Failure(0, "本周抽奖次数已用完");
                }
                JsonArray turns = wheel.getAsJsonArray("turnList");
                int total = 0;
                for (JsonElement turn : turns) {
                    total += turn.getAsJsonObject().get("weight").getAsInt();
                }
                int pick = random.nextInt(total);
                int pos = 0;
                while (pick >= turns.get(pos).getAsJsonObject().get("weight").getAsInt()) {
                    pick -= turns.get(pos++).getAsJsonObject().get("weight").getAsInt();
                }
                week.draws++;
                JsonObject prize = turns.get(pos).getAsJsonObject();
                Map<String, Object> data = credit(user, prize, "恭喜抽中" + prize.get("desc").getAsString());
                data.put("pos", pos);
                JsonObject mark = new JsonObject();
                mark.addProperty("nickname", user.nickname);
                mark.addProperty("reward_text", "抽中" + prize.get("desc").getAsString());
                synchronized (marks) {
                    marks.addFirst(mark);
                    if (marks.size() > 20) {
                        marks.removeLast();
                    }
                }
                return data;
            }
        });
        server.route("wheel/level_reward", r -> {
            User user = r.user();
            Week week = week(user);
            synchronized (week) {
                for (JsonElement element : wheel.getAsJsonArray("week_reward")) {
                    JsonObject reward = element.getAsJsonObject();
                    int need = reward.get("needLevel").getAsInt();
                    if (!String.valueOf(need).equals(r.param("need_level"))) {
                        continue;
                    }
                    if (week.draws < need) {
                        throw new StandInServer.Failure(0, "本周再抽" + (need - week.draws) + "次才能领取");
                    }
                    if (!week.got.add(need)) {
                        throw new StandInServer.Failure(0, "奖励已领取");
                    }
                    return credit(user, reward, "本周抽满" + need + "次的额外奖励");
                }
                throw new StandInServer.Failure(0, "没有这一档奖励");
            }
        });
    }

    /** Credits the coins or fen of a prize; the reply says what was won (type coin or cash). */
    public static Map<String, Object> credit(User user, JsonObject prize, String desc) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (prize.has("coins")) {
            user.addCoins(prize.get("coins").getAsLong());
            data.put("type", "coin");
            data.put("reward", "+" + prize.get("coins").getAsLong());
        } else {
            user.addCash(prize.get("fen").getAsLong());
            data.put("type", "cash");
            data.put("reward", "+" + User.yuan(prize.get("fen").getAsLong()) + "元");
        }
        data.put("desc", desc);
        return data;
    }
}
