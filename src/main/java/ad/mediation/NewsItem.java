/*
 * Turns one feed entry's JSON into fields through parse, keeping the source object for keys with
 * no field of their own, as isLive reads. Missing keys come out as 0, an empty string or false.
 * parse does not fill read or adCodeId; they are set afterwards, read through setRead.
 */
package ad.mediation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A content feed item (news article, short video or live card) as the feed server sends it. */
public class NewsItem {
    public static final int TYPE_NEWS = 0;
    /**
     * item_type 49 marks a video, as isVideo tests; any other value counts as not a video.
     */
    public static final int TYPE_VIDEO = 49;

    public long groupId;
    public String title;
    public String source;
    public String category;
    public String url;
    public String content;
    public String commentUrl;
    public int itemType;
    public int videoDuration;
    public int commentCount;
    public int likeCount;
    public NewsImage coverImage;
    public List<NewsImage> imageList = new ArrayList<>();
    public User user = new User();
    /**
     * The unparsed JSON, kept so that keys with no field here, such as cell_type, can still be
     * read.
     */
    public JSONObject rawJson;
    public boolean read;
    public boolean liked;
    public boolean favored;
    public boolean stick;
    public int displayType;
    public long videoSize;
    /** Set on the ad rows that the news list puts between its items. */
    public String adCodeId;

    public static NewsItem parse(JSONObject json) {
        NewsItem item = new NewsItem();
        item.rawJson = json;
        item.groupId = json.optLong("group_id");
        item.title = json.optString("title");
        item.source = json.optString("source");
        item.category = json.optString("category");
        item.url = json.optString("url");
        item.content = json.optString("content");
        item.commentUrl = json.optString("comment_url");
        item.itemType = json.optInt("item_type");
        item.videoDuration = json.optInt("video_duration");
        item.commentCount = json.optInt("comment_count");
        item.likeCount = json.optInt("like_count");
        item.liked = json.optBoolean("is_like");
        item.favored = json.optBoolean("is_favor");
        item.stick = json.optBoolean("is_stick");
        item.displayType = json.optInt("display_type");
        item.videoSize = json.optLong("video_size");
        item.coverImage = NewsImage.parse(json.optJSONObject("cover_image"));
        JSONArray images = json.optJSONArray("image_list");
        // A missing image_list leaves the list empty. An element that isn't an object adds a null
        // entry, since NewsImage.parse returns null for it.
        for (int i = 0; images != null && i < images.length(); i++) {
            item.imageList.add(NewsImage.parse(images.optJSONObject(i)));
        }
        JSONObject user = json.optJSONObject("user_info");
        // Without user_info, the User keeps a null name and avatar.
        if (user != null) {
            item.user.name = user.optString("name");
            item.user.avatarUrl = user.optString("avatar_url");
        }
        return item;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public boolean isLive() {
        // Only cell_type "live" counts; a missing key gives an empty string, so the result is
        // false.
        return "live".equals(rawJson.optString("cell_type"));
    }

    public long getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isVideo() {
        return itemType == TYPE_VIDEO;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public NewsImage getCoverImage() {
        return coverImage;
    }

    /** The cover of a video, else the item's pictures. */
    public List<NewsImage> getCoverImages() {
        // With a cover, the result is an unmodifiable one-element list. Otherwise it is the item's
        // own image list, so changes made through it reach this item.
        return coverImage != null ? java.util.Collections.singletonList(coverImage) : imageList;
    }

    public List<NewsImage> getImageList() {
        return imageList;
    }

    public User getUser() {
        return user;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public boolean isStick() {
        return stick;
    }

    public int getDisplayType() {
        return displayType;
    }

    public long getVideoSize() {
        return videoSize;
    }

    /** The article text the detail page shows. */
    public String getDetailInfo() {
        // Returns the content key that parse read.
        return content;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public static class User {
        public String name;
        public String avatarUrl;

        public String getName() {
            return name;
        }
    }
}
