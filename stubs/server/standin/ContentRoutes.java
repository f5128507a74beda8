package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Content: the home categories, the content feed (from stubs/server/content.json), the reading
 * reward for a full round of the coin timer, and solid placeholder pictures.
 */
public class ContentRoutes {
    public static final long READ_ROUND_COINS = 10;
    public final JsonObject content;
    public int sdkSettingsRequests;

    public ContentRoutes() throws java.io.IOException {
        content = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/content.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void register(StandInServer server) {
        server.route("content/categories", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            JsonArray list = content.getAsJsonArray("categoryList").deepCopy();
            for (JsonElement e : list) e.getAsJsonObject().addProperty("imageUrl", server.baseUrl() + e.getAsJsonObject().get("imageUrl").getAsString());
            data.put("categoryList", list);
            return data;
        });
        server.route("content/feed", r -> {
            String category = r.param("category");
            JsonArray items = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if ("hotsoon_video".equals(category) && item.get("item_type").getAsInt() != 49) continue;
                item.addProperty("url", server.baseUrl() + "content/image?c=ffffff");
                item.addProperty("comment_url", server.baseUrl() + "content/comments?group_id=" + item.get("group_id").getAsLong());
                absolute(server, item.getAsJsonObject("cover_image"));
                if (item.has("image_list")) {
                    for (JsonElement image : item.getAsJsonArray("image_list")) absolute(server, image.getAsJsonObject());
                }
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            return data;
        });
        server.route("content/sdk_settings", r -> {
            sdkSettingsRequests++;
            return content.get("sdkSettings");
        });
        server.route("content/read_reward", r -> {
            User user = r.user();
            user.addCoins(READ_ROUND_COINS);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("channel", r.param("channel"));
            data.put("coin", READ_ROUND_COINS);
            data.put("coinBalance", user.coinBalance);
            return data;
        });
        server.route("content/comments", r -> new StandInServer.Html("<html><head><meta charset=\"utf-8\"></head><body>"
                + "<p>好看！</p><p>已三连</p><p>第" + r.param("group_id") + "号视频真不错</p></body></html>"));
        server.route("content/image", r -> {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(Integer.parseInt(r.param("c"), 16)));
            g.fillRect(0, 0, 16, 16);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StandInServer.Binary("image/png", out.toByteArray());
        });
    }

    private static void absolute(StandInServer server, JsonObject image) {
        if (image != null) image.addProperty("url", server.baseUrl() + image.get("url").getAsString());
    }
}
