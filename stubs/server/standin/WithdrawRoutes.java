package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Money: the withdraw page's config, withdrawals under its rules (the item's progress, then the
 * balance), the withdraw records and the wallet's ledger of balance changes. The withdraw items
 * are those of the app's bundled config (assets/withdraw_info.json); "once" items can be
 * withdrawn once, the song-quiz chance once a day.
 */
public class WithdrawRoutes {
    public static final long CHANCE_COOLDOWN_MS = 24 * 60 * 60 * 1000L;
    public static final String[] SECTIONS = {"normalWithdraw", "coinWithdraw"};
    public final JsonObject catalogue;
    public final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    public final Map<String, Set<Integer>> onceTaken = new ConcurrentHashMap<>();
    public final Map<String, Long> chanceTakenAt = new ConcurrentHashMap<>();
    /** Songs each user has guessed right: the withdraw chance's progress, raised by the quiz. */
    public final Map<String, Integer> musicProcess = new ConcurrentHashMap<>();

    public WithdrawRoutes() {
        try {
            catalogue = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("src/main/assets/withdraw_info.json")), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void register(StandInServer server) {
        server.route("withdraw/config", r -> config(r.user));
        server.route("withdraw/apply", r -> {
            User user = withdraw(r.user(), Integer.parseInt(r.param("id")), r.param("key"));
            server.tasks.progress(user, "handTask_withdraw");
            return user;
        });
        server.route("withdraw/records", r -> list(records.getOrDefault(r.user().userId, new ArrayList<>())));
        server.route("wallet/ledger", r -> ledger(r.user(), Integer.parseInt(r.param("type"))));
    }

    /** The catalogue with the user's values (all 0 for a guest) and each item's countdown and action. */
    public JsonObject config(User user) {
        JsonObject data = catalogue.deepCopy();
        data.addProperty("balance", user == null ? 0 : user.cashFen / 100.0);
        data.addProperty("coin", user == null ? 0 : user.coinBalance);
        data.addProperty("level", user == null ? 0 : user.level);
        data.addProperty("loginDay", user == null ? 0 : user.loginDays);
        data.addProperty("musicProcess", user == null ? 0 : musicProcess.getOrDefault(user.userId, 0));
        for (String section : SECTIONS) {
            for (JsonElement item : data.getAsJsonObject(section).getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                if (user != null && "withdrawChance".equals(o.get("type").getAsString())) {
                    o.addProperty("countdown", chanceWait(user) / 1000);
                }
                String blocked = user == null ? null : blocked(user, o);
                if (blocked != null) {
                    JsonObject action = new JsonObject();
                    action.addProperty("message", blocked);
                    o.add("action", action);
                }
            }
        }
        return data;
    }

    public long chanceWait(User user) {
        Long at = chanceTakenAt.get(user.userId);
        return at == null ? 0 : Math.max(0, at + CHANCE_COOLDOWN_MS - System.currentTimeMillis());
    }

    /** Why the item can't be withdrawn again now, or null. */
    public String blocked(User user, JsonObject item) {
        if (item.has("once") && onceTaken.getOrDefault(user.userId, new HashSet<>()).contains(item.get("id").getAsInt())) {
            return "该档位仅可提现一次";
        }
        if ("withdrawChance".equals(item.get("type").getAsString()) && chanceWait(user) > 0) {
            return "今天的猜歌提现机会已用完，明天再来吧";
        }
        return null;
    }

    /** The user value that an item's progress key counts, in the units of its total. */
    public long progress(User user, String key) {
        switch (key) {
            case "type":
            case "level":
                return user.level;
            case "loginDay":
                return user.loginDays;
            case "money":
                return user.cashFen * 100;
            case "coin":
                return user.coinBalance;
            case "withdrawChance":
                return musicProcess.getOrDefault(user.userId, 0);
            default:
                return 0;
        }
    }

    public synchronized User withdraw(User user, int id, String key) throws StandInServer.Failure {
        JsonObject item = null;
        if (catalogue.has(key)) {
            for (JsonElement e : catalogue.getAsJsonObject(key).getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            throw new StandInServer.Failure(0, "提现档位不存在");
        }
        String blocked = blocked(user, item);
        if (blocked != null) {
            throw new StandInServer.Failure(0, blocked);
        }
        JsonObject progress = item.getAsJsonObject("progress");
        if (progress(user, progress.get("key").getAsString()) < progress.get("total").getAsInt()) {
            throw new StandInServer.Failure(0, "未达到提现条件");
        }
        int amount = item.get("amount").getAsInt();
        boolean coins = "coinWithdraw".equals(key);
        if (coins ? user.coinBalance < amount * 100L : user.cashFen < amount) {
            throw new StandInServer.Failure(0, coins ? "元宝不足" : "余额不足");
        }
        if (coins) {
            user.addCoins(-amount * 100L);
        } else {
            user.addCash(-amount);
        }
        if (item.has("once")) {
            onceTaken.computeIfAbsent(user.userId, k -> new HashSet<>()).add(id);
        }
        if ("withdrawChance".equals(item.get("type").getAsString())) {
            chanceTakenAt.put(user.userId, System.currentTimeMillis());
        }
        records.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(0,
                row(coins ? "元宝提现" : "现金提现", System.currentTimeMillis(), User.yuan(amount) + "元", "已到账"));
        return user;
    }

    /** The user's coin (type 0) or cash (type 1) changes, newest first. */
    public Map<String, Object> ledger(User user, int type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (user) {
            for (long[] change : user.ledger) {
                if (change[0] == type) {
                    String title = change[1] < 0 ? "提现" : type == 0 ? "元宝奖励" : "现金奖励";
                    String amount = (change[1] < 0 ? "-" : "+") + (type == 0 ? String.valueOf(Math.abs(change[1]))
                            : User.yuan(Math.abs(change[1])) + "元");
                    rows.add(0, row(title, change[2], amount, null));
                }
            }
        }
        return list(rows);
    }

    public static Map<String, Object> row(String title, long time, String amount, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        row.put("amount", amount);
        row.put("status", status);
        return row;
    }

    public static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows);
        return data;
    }
}
