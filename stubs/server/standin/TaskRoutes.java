package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The task tab: the daily sign-in (a 7-day streak, the day's coins credited once a day), the task
 * list (daily and newcomer tasks, the 7-day check-in, the game challenge tasks), task claims
 * (credited once), and the timed red packets (open at countdown 0, then wait their interval; the
 * extra after the video, "redpacket_ad_video" or redpacket/extra, is credited once per opening). Daily task progress and claims start anew
 * each day; other areas report progress through progress(user, stype).
 */
public class TaskRoutes {
    public static final long[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    public static final long SIGN_VIDEO_COINS = AccountRoutes.VIDEO_REWARD_COINS;
    public static final int[] PACKET_COINS = {20, 30, 50, 88};
    public static final int PACKET_INTERVAL = 600;
    public static final int PACKET_EXTRA_COINS = 50;
    public static final String GAME_ID = "fengkuangxiaoxingxing";

    /** A task of the catalogue; rewardType "coin" (coins) or "cash" (fen). */
    public static class Task {
        final String stype, title, rewardType, button;
        final int need, reward;

        Task(String stype, String title, int need, int reward, String rewardType, String button) {
            this.stype = stype;
            this.title = title;
            this.need = need;
            this.reward = reward;
            this.rewardType = rewardType;
            this.button = button;
        }
    }

    public static final Task[] NEWCOMER = {
            new Task("handTask_music", "猜对3首歌", 3, 300, "coin", "去猜歌"),
            new Task("handTask_circle_video", "看5个视频", 5, 200, "coin", "去看看"),
            new Task("handTask_withdraw", "首次提现0.3元", 1, 30, "cash", "去提现")};
    public static final Task[] DAILY = {
            new Task("watch_ad_video", "观看一个激励视频", 1, 100, "coin", "去观看"),
            new Task("daily_music_task", "猜对10首歌", 10, 500, "coin", "去猜歌"),
            new Task("daily_circle_video", "刷10个视频", 10, 300, "coin", "去看看"),
            new Task("daily_circle_article", "阅读5篇文章", 5, 200, "coin", "去阅读"),
            new Task("daily_game", "玩一局游戏", 1, 100, "coin", "去玩"),
            new Task("subscribe_task", "订阅1位作者", 1, 100, "coin", "去订阅")};
    /** Game challenge tasks: need = levels to pass; reward in coins or fen. */
    public static final Task[] GAME = {
            new Task("cg_level_5", "通关5关", 5, 200, "coin", ""),
            new Task("cg_level_10", "通关10关", 10, 30, "cash", ""),
            new Task("cg_level_20", "通关20关", 20, 100, "cash", "")};

    public final Map<String, Integer> progress = new HashMap<>();
    public final Map<String, Boolean> claimed = new HashMap<>();
    public final Map<String, LocalDate> signDate = new HashMap<>();
    public final Map<String, Integer> streak = new HashMap<>();
    /** Levels passed in the challenge game, by user id. */
    public final Map<String, Integer> gameLevels = new HashMap<>();
    /** When each red packet may be opened next (ms), by user id and packet id. */
    public final Map<String, Long> packetOpenAt = new HashMap<>();
    public final Map<String, Integer> packetsOpened = new HashMap<>();
    public final Map<String, Integer> pendingExtra = new HashMap<>();

    public void register(StandInServer server) {
        StandInServer.Route info = server.routes.get("user/info");
        server.route("user/info", r -> {
            signState(r.user());
            return info.handle(r);
        });
        StandInServer.Route video = server.routes.get("reward/video");
        server.route("reward/video", r -> {
            if ("redpacket_ad_video".equals(r.param("type"))) {
                return redPacketExtra(r.user());
            }
            Object data = video.handle(r);
            progress(r.user(), "taskAdVideo".equals(r.param("type")) ? "watch_ad_video" : r.param("type"));
            return data;
        });
        server.route("sign", r -> sign(r.user()));
        server.route("task/list", r -> taskList(r.user()));
        server.route("task/claim", r -> claim(r.user(), r.param("stype")));
        server.route("redpacket/list", r -> redPacketList(r.user()));
        server.route("redpacket/open", r -> openRedPacket(r.user(), Integer.parseInt(r.param("id"))));
        server.route("redpacket/extra", r -> redPacketExtra(r.user()));
    }

    /** Daily tasks count per day, newcomer and game tasks once. */
    public static String key(User user, String stype) {
        return user.userId + "/" + stype + (stype.startsWith("hand") || stype.startsWith("cg_") ? "" : "/" + LocalDate.now());
    }

    public synchronized void progress(User user, String stype) {
        if (stype != null) {
            progress.merge(key(user, stype), 1, Integer::sum);
        }
    }

    /** signStatus is 1 only on the day the user signed. */
    public synchronized void signState(User user) {
        user.signStatus = LocalDate.now().equals(signDate.get(user.userId)) ? 1 : 0;
    }

    public synchronized Object sign(User user) throws StandInServer.Failure {
        LocalDate today = LocalDate.now();
        LocalDate last = signDate.get(user.userId);
        if (today.equals(last)) {
            throw new StandInServer.Failure(0, "今天已经签到过了");
        }
        int day = today.minusDays(1).equals(last) ? streak.get(user.userId) % 7 + 1 : 1;
        streak.put(user.userId, day);
        signDate.put(user.userId, today);
        user.signStatus = 1;
        user.signDay = day;
        user.addCoins(SIGN_COINS[day - 1]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rewardTitle", "签到成功，已连续签到" + day + "天");
        data.put("rewardFlash", SIGN_COINS[day - 1]);
        data.put("nextRewardInfo", "明天签到可领<font color='#FF5A00'>" + SIGN_COINS[day % 7] + "</font>元宝");
        data.put("buttonDesc", "看视频再领" + SIGN_VIDEO_COINS + "元宝");
        data.put("canWatchTV", true);
        data.put("adType", 0);
        data.put("videoAdType", 2);
        return data;
    }

    /** Day n of the current streak is signed when n <= the streak and the streak is still alive. */
    public int signedDays(User user) {
        LocalDate last = signDate.get(user.userId);
        boolean alive = last != null && !last.isBefore(LocalDate.now().minusDays(1));
        return alive ? streak.get(user.userId) : 0;
    }

    public int level(User user, Task task) {
        if (task.stype.startsWith("cg_")) {
            return gameLevels.getOrDefault(user.userId, 0);
        }
        return progress.getOrDefault(key(user, task.stype), 0);
    }

    /** 0 to do, 1 ready to claim, 2 claimed. */
    public int status(User user, Task task) {
        if (claimed.containsKey(key(user, task.stype))) {
            return 2;
        }
        return level(user, task) >= task.need ? 1 : 0;
    }

    public static String rewardText(Task task) {
        return "coin".equals(task.rewardType) ? "+" + task.reward : "+" + User.yuan(task.reward) + "元";
    }

    public Map<String, Object> child(User user, Task task) {
        Map<String, Object> c = new LinkedHashMap<>();
        int status = status(user, task);
        c.put("stype", task.stype);
        c.put("title", task.title);
        c.put("rewardType", task.rewardType);
        c.put("reward", task.reward);
        c.put("rewardDesc", rewardText(task));
        c.put("level", level(user, task));
        c.put("needLevel", task.need);
        c.put("status", status);
        c.put("button_text", status == 0 ? task.button : status == 1 ? "领取" : "已领取");
        return c;
    }

    public Map<String, Object> section(User user, String name, String sub, Task[] tasks) {
        Map<String, Object> s = new LinkedHashMap<>();
        List<Object> children = new ArrayList<>();
        for (Task task : tasks) {
            children.add(child(user, task));
        }
        s.put("task_name", name);
        s.put("task_sub_name", sub);
        s.put("child_task_list", children);
        return s;
    }

    public synchronized Object taskList(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("daily", List.of(section(user, "新手任务", "新用户专享，完成即可领取", NEWCOMER),
                section(user, "每日任务", "每天0点刷新", DAILY)));
        int signed = signedDays(user);
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("stype", "sign_day_" + d);
            c.put("title", "第" + d + "天签到");
            c.put("rewardType", "coin");
            c.put("reward", SIGN_COINS[d - 1]);
            c.put("rewardDesc", "+" + SIGN_COINS[d - 1]);
            c.put("level", d <= signed ? 1 : 0);
            c.put("needLevel", 1);
            c.put("status", d <= signed ? 2 : 0);
            c.put("button_text", d <= signed ? "已签到" : "待签到");
            c.put("desc", "每天打开任务页即可签到");
            days.add(c);
        }
        Map<String, Object> checkin = new LinkedHashMap<>();
        checkin.put("task_name", "七日签到");
        checkin.put("task_sub_name", "已连续签到" + signed + "天");
        checkin.put("child_task_list", days);
        data.put("checkin", checkin);
        List<Object> items = new ArrayList<>();
        for (Task task : GAME) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("stype", task.stype);
            c.put("type", "0");
            c.put("title", task.title);
            c.put("reward", "coin".equals(task.rewardType) ? "" + task.reward : User.yuan(task.reward) + "元");
            c.put("rewardType", "coin".equals(task.rewardType) ? 1 : 2);
            c.put("passedLevels", level(user, task));
            c.put("targetLevels", task.need);
            c.put("status", status(user, task));
            items.add(c);
        }
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("gameId", GAME_ID);
        game.put("gameName", "疯狂消星星");
        game.put("level", gameLevels.getOrDefault(user.userId, 0));
        game.put("taskList", items);
        data.put("games", List.of(game));
        return data;
    }

    public synchronized Object claim(User user, String stype) throws StandInServer.Failure {
        for (Task[] group : new Task[][]{NEWCOMER, DAILY, GAME}) {
            for (Task task : group) {
                if (task.stype.equals(stype)) {
                    int status = status(user, task);
                    if (status != 1) {
                        throw new StandInServer.Failure(0, status == 2 ? "奖励已领取" : "任务还未完成");
                    }
                    claimed.put(key(user, stype), true);
                    if ("coin".equals(task.rewardType)) {
                        user.addCoins(task.reward);
                    } else {
                        user.addCash(task.reward);
                    }
                    return child(user, task);
                }
            }
        }
        throw new StandInServer.Failure(0, "没有这个任务");
    }

    /** Seconds until the packet may be opened; a new user's first packet is ready at once. */
    public int countdown(User user, int id) {
        long at = packetOpenAt.computeIfAbsent(user.userId + "/" + id,
                k -> System.currentTimeMillis() + id * PACKET_INTERVAL / 2 * 1000L);
        return (int) Math.max(0, (at - System.currentTimeMillis() + 999) / 1000);
    }

    /** In the shape RedTaskItem.parseTasks reads: data.tasks[] by showType. */
    public synchronized Object redPacketList(User user) {
        List<Object> packets = new ArrayList<>();
        for (int id = 0; id < PACKET_COINS.length; id++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", id);
            p.put("countdown", countdown(user, id));
            p.put("interval", PACKET_INTERVAL);
            packets.add(p);
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("showType", "daily_redpacket");
        head.put("name", "限时红包");
        head.put("redPacketList", packets);
        int signed = signedDays(user);
        List<Object> cells = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("day", d);
            cell.put("coin", SIGN_COINS[d - 1]);
            cell.put("signed", d <= signed);
            cells.add(cell);
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("showType", "daily_checkin");
        sign.put("name", "已连续签到" + signed + "天");
        sign.put("status", LocalDate.now().equals(signDate.get(user.userId)) ? 1 : 0);
        sign.put("rewardList", cells);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tasks", List.of(head, sign));
        return data;
    }

    /** The video after an opening pays its extra, once per opening. */
    public synchronized Object redPacketExtra(User user) throws StandInServer.Failure {
        if (pendingExtra.remove(user.userId) == null) {
            throw new StandInServer.Failure(0, "没有可领取的红包奖励");
        }
        user.addCoins(PACKET_EXTRA_COINS);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rewardCash", 0);
        data.put("rewardCoin", PACKET_EXTRA_COINS);
        return data;
    }

    public synchronized Object openRedPacket(User user, int id) throws StandInServer.Failure {
        if (id < 0 || id >= PACKET_COINS.length) {
            throw new StandInServer.Failure(0, "没有这个红包");
        }
        if (countdown(user, id) > 0) {
            throw new StandInServer.Failure(0, "红包还没到时间哦");
        }
        packetOpenAt.put(user.userId + "/" + id, System.currentTimeMillis() + PACKET_INTERVAL * 1000L);
        user.addCoins(PACKET_COINS[id]);
        int count = packetsOpened.merge(user.userId + "/" + LocalDate.now(), 1, Integer::sum) - 1;
        pendingExtra.put(user.userId, id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskActivityId", "恭喜获得红包");
        data.put("coin", PACKET_COINS[id]);
        data.put("desc", "看视频再领" + PACKET_EXTRA_COINS + "元宝");
        data.put("firstOpen", true);
        data.put("sendIncrease", false);
        data.put("activityStatus", 1);
        data.put("currentReceiveCount", count);
        return data;
    }
}
