package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Accounts: start-up config, WeChat and SMS logins, phone binding, the profile, video rewards
 * (each video once a day), the reward dialog after a start, and the agreement pages. An SMS
 * gateway is not rebuilt: the code the server issues is kept in smsCodes and printed.
 */
public class AccountRoutes {
    public static final long VIDEO_REWARD_COINS = 100;
    public static final long HAND_USER_REWARD_FEN = 30;
    public static final long BACK_APP_COINS = 50;
    public static final long BACK_APP_AFTER_MS = 60 * 60 * 1000L;
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Set<String> rewardedVideos = new HashSet<>();
    public final Random random = new Random();

    public void register(StandInServer server) {
        server.route("init", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("config", server.config);
            return data;
        });
        server.route("user/info", r -> r.user());
        server.route("sms/send", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new StandInServer.Failure(0, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return status(true);
        });
        server.route("login/sms", r -> {
            checkCode(r);
            User user = null;
            for (User u : server.users.values()) {
                if (r.param("phone").equals(u.phone)) {
                    user = u;
                }
            }
            if (user == null) {
                user = server.newUser();
                user.phone = r.param("phone");
            }
            return server.session(user);
        });
        server.route("user/bind_phone", r -> {
            User user = r.user();
            checkCode(r);
            user.phone = r.param("phone");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", user);
            return data;
        });
        server.route("login/wechat", r -> {
            String code = r.param("code");
            if (code == null || code.isEmpty()) {
                throw new StandInServer.Failure(0, "微信授权失败");
            }
            User user = null;
            for (User u : server.users.values()) {
                if (code.equals(u.wxOpenId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = server.newUser();
                user.wxOpenId = code;
            }
            return server.session(user);
        });
        server.route("user/unregister", r -> {
            User user = r.user();
            server.users.remove(user.userId);
            server.tokens.values().removeIf(u -> u == user);
            return null;
        });
        server.route("reward/video", r -> {
            User user = r.user();
            if (!rewardedVideos.add(java.time.LocalDate.now() + "/" + user.userId + "/" + r.param("type") + "/" + r.param("id"))) {
                throw new StandInServer.Failure(0, "奖励已领取");
            }
            user.addCoins(VIDEO_REWARD_COINS);
            return user;
        });
        server.route("reward/dialog", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("homeTips", "看视频、猜歌曲，元宝领不停");
            data.put("songTips", "猜对歌曲领现金");
            data.put("withdrawTips", "满0.3元即可提现");
            User user = r.user;
            long leave = Long.parseLong(r.params.getOrDefault("leave_time", "0"));
            Map<String, Object> info = new LinkedHashMap<>();
            if (user != null && !user.newUserRewarded) {
                user.newUserRewarded = true;
                user.addCash(HAND_USER_REWARD_FEN);
                data.put("rewardType", "handUserReward");
                info.put("cash", User.yuan(HAND_USER_REWARD_FEN));
                data.put("rewardInfo", info);
            } else if (user != null && leave >= BACK_APP_AFTER_MS) {
                user.addCoins(BACK_APP_COINS);
                data.put("rewardType", "backApp");
                info.put("coin", BACK_APP_COINS);
                data.put("rewardInfo", info);
            }
            return data;
        });
        page(server, "user_rule", "用户协议", "欢迎使用趣玩吧。使用本应用即表示您同意遵守本协议。");
        page(server, "user_agreement", "隐私政策", "我们只在提供服务所需的范围内收集和使用您的信息。");
        page(server, "privacy_policy", "隐私政策", "我们只在提供服务所需的范围内收集和使用您的信息。");
    }

    public void checkCode(StandInServer.Request r) throws StandInServer.Failure {
        String expected = smsCodes.get(r.param("phone"));
        if (expected == null || !expected.equals(r.param("code"))) {
            throw new StandInServer.Failure(0, "验证码错误");
        }
        smsCodes.remove(r.param("phone"));
    }

    public static Map<String, Object> status(boolean status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        return data;
    }

    public static void page(StandInServer server, String name, String title, String text) {
        server.route("page/" + name, r -> new StandInServer.Html("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>"));
    }
}
