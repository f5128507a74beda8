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
    public static final int PRODUCT_PAGE = 4;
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
                item.addProperty("native_item", nativeItem(item));
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            return data;
        });
        server.route("content/products", r -> {
            JsonArray all = content.getAsJsonArray("products");
            int page = Integer.parseInt(r.param("page") == null ? "1" : r.param("page"));
            JsonArray products = new JsonArray();
            for (int i = (page - 1) * PRODUCT_PAGE; i < Math.min(all.size(), page * PRODUCT_PAGE); i++) {
                JsonObject product = all.get(i).getAsJsonObject().deepCopy();
                product.addProperty("cover_url", server.baseUrl() + product.get("cover_url").getAsString());
                products.add(product);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("products", products);
            data.put("has_more", page * PRODUCT_PAGE < all.size());
            return data;
        });
        server.route("content/product_link", r -> {
            for (JsonElement e : content.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("product_id").getAsString().equals(r.param("product_id"))) {
                    return Map.of("link", e.getAsJsonObject().get("link").getAsString());
                }
            }
            throw new StandInServer.Failure(1001, "未获取到商品链接");
        });
        server.route("content/sdk_settings", r -> {
            sdkSettingsRequests++;
            return content.get("sdkSettings");
        });
        server.route("content/read_reward", r -> {
            User user = r.user();
            user.addCoins(READ_ROUND_COINS);
            // a round of the news page counts as an article read, one of the video pages as videos watched
            if ("FEED".equals(r.param("channel"))) {
                server.tasks.progress(user, "daily_circle_article");
            } else if (r.param("channel").startsWith("V")) {
                server.tasks.progress(user, "daily_circle_video");
                server.tasks.progress(user, "handTask_circle_video");
            }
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

    /**
     * The native-data item string that NativeDataManager.parseFeedItem reads: Base64 of AES/ECB over
     * the item's state and original JSON, ended by '$' and '$'-padded to whole blocks, keyed with the
     * first 16 hex digits of MD5(group id); then 16 Base64 characters of MD5(group id)'s first 12 bytes.
     */
    static String nativeItem(JsonObject item) {
        try {
            String id = String.valueOf(item.get("group_id").getAsLong());
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 8; i++) key.append(String.format("%02x", md5[i]));
            JsonObject plain = new JsonObject();
            plain.addProperty("is_like", item.has("is_like") && item.get("is_like").getAsBoolean());
            plain.addProperty("is_favor", item.has("is_favor") && item.get("is_favor").getAsBoolean());
            plain.addProperty("category", item.get("category").getAsString());
            plain.addProperty("feed_original", item.toString());
            StringBuilder text = new StringBuilder(plain.toString()).append('$');
            while (text.toString().getBytes(StandardCharsets.UTF_8).length % 16 != 0) text.append('$');
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"));
            java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
            return b64.encodeToString(cipher.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)))
                    + b64.encodeToString(java.util.Arrays.copyOf(md5, 12));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void absolute(StandInServer server, JsonObject image) {
        if (image != null) image.addProperty("url", server.baseUrl() + image.get("url").getAsString());
    }
}
