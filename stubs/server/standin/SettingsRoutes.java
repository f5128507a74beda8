package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Settings: the feedback that users send (kept in feedback) and each user's recommend switch. */
public class SettingsRoutes {
    public static final int MAX_FEEDBACK = 500;
    public final List<Map<String, String>> feedback = new ArrayList<>();

    public void register(StandInServer server) {
        server.route("feedback/send", r -> {
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StandInServer.Failure(0, "请填写反馈内容");
            }
            if (content.length() > MAX_FEEDBACK) {
                throw new StandInServer.Failure(0, "反馈内容不能超过500字");
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("userId", r.user == null ? null : r.user.userId);
            item.put("content", content);
            synchronized (feedback) {
                feedback.add(item);
            }
            return null;
        });
        server.route("user/recommend_switch", r -> {
            User user = r.user();
            String status = r.param("status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new StandInServer.Failure(0, "参数错误");
            }
            user.recommend = "1".equals(status);
            return AccountRoutes.status(user.recommend);
        });
    }
}
