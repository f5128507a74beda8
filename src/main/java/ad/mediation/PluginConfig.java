/*
 * Mutable settings object for the plugin: enable flags, paging and per-feature counts, host lists,
 * mode values and timing, each behind a plain getter and setter. Only setPluginMode and
 * setAdsdkBlocklist write anything outside the object, storing into PluginStore preferences; every
 * other setter just assigns its field. Switching to plugin mode also fetches the plugin first when
 * PluginLoader reports it not yet loaded.
 */
package ad.mediation;

import android.text.TextUtils;

import com.bytedance.sdk.dp.impl.DPSdkInitHelper;

import java.util.Collections;
import java.util.List;

public class PluginConfig {
    /**
     * The three enable flags default to true, so features stay on until a caller turns them off.
     */
    public boolean pluginEnabled = true;
    public boolean cacheEnabled = true;
    public boolean adEnabled = true;
    /**
     * The plugin index defaults to 0 and the page limit to 1. The per-feature counts below all
     * start at 0.
     */
    public int pluginIndex = 0;
    public int pageLimit = 1;

    /**
     * Counts are stored as given, with no range check, so negative values are kept.
     */
    public int tabCount;
    public int videoCount;
    public int feedCount;
    public int shortVideoCount;
    public int liveCount;
    public int adCount;
    public int commentCount;
    public int cardCount;
    public int listCount;
    public int imageCount;
    public int detailCount;
    public int shareCount;
    public int likeCount;

    /**
     * The block status defaults to 0, and this class attaches no meaning to its values.
     */
    public int adBlockStatus = 0;
    /**
     * startTime and retryCount start at 0 and are assigned only by their setters.
     */
    public long startTime;
    public int retryCount;
    /**
     * The three host lists start as null, and their getters return the stored reference, so
     * callers must handle null.
     */
    public List<String> allowedHosts;
    public List<String> blockedHosts;
    public List<String> whitelist;
    public int startMode = 0;
    public int legacyMode = 1;
    /**
     * Defaults to an empty immutable list instead of null, so it can be iterated but not added to.
     */
    public List<String> defaultTabs = Collections.emptyList();
    public int loadPolicy = 1;

    /**
     * These three modes default to 1. fontSizeMode and tabMode have no setter here, so they read 1
     * unless assigned directly.
     */
    public int fontSizeMode = 1;
    public int tabMode = 1;
    public int styleMode = 1;


    public long getStartTime() {
        return startTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getFontSizeMode() {
        return fontSizeMode;
    }

    public int getTabMode() {
        return tabMode;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    /**
     * The mode goes to preferences rather than to a field, so no getter in this class reads it
     * back.
     */
    public void setPluginMode(int mode) {
        // 1代表插件
        if (mode == 1) {
            // 未加载就首先加载
            if (!PluginLoader.getInstance().isLoaded()) {
                // For mode 1 with no loaded plugin, the fetch starts before the mode is stored.
                // Any other value skips straight to storing.
                DPSdkInitHelper.fetchPlugin();
            }
        }
        // Key plugin_mode holds the raw int, so values other than 1 are stored unchanged.
        PluginStore.getPreferences().put("plugin_mode", mode);
    }

    public void setPluginIndex(int pluginIndex) {
        this.pluginIndex = pluginIndex;
    }


    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getPluginIndex() {
        return pluginIndex;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public int getShortVideoCount() {
        return shortVideoCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public int getListCount() {
        return listCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getDetailCount() {
        return detailCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getStartMode() {
        return startMode;
    }


    /**
     * Deprecated, but it still returns the field, which defaults to 1.
     */
    @Deprecated
    public int getLegacyMode() {
        return legacyMode;
    }

    public List<String> getDefaultTabs() {
        return defaultTabs;
    }

    public int getLoadPolicy() {
        return loadPolicy;
    }


    public List<String> getAllowedHosts() {
        return allowedHosts;
    }

    public void setAllowedHosts(List<String> allowedHosts) {
        this.allowedHosts = allowedHosts;
    }

    public List<String> getBlockedHosts() {
        return blockedHosts;
    }

    public void setWhitelist(List<String> whitelist) {
        this.whitelist = whitelist;
    }


    public boolean isPluginEnabled() {
        return pluginEnabled;
    }

    public int getAdBlockStatus() {
        return adBlockStatus;
    }


    public void setPluginEnabled(boolean enabled) {
        this.pluginEnabled = enabled;
    }


    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }


    public void setAdsdkBlocklist(String adsdkBlocklist) {
        // Null or empty input removes the stored key instead of saving an empty string, so absence
        // means no block list.
        if (TextUtils.isEmpty(adsdkBlocklist)) {
            PluginStore.getPreferences().remove("plugin_adsdk_blocklist");
        } else {
            PluginStore.getPreferences().put("plugin_adsdk_blocklist", adsdkBlocklist);
        }
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setBlockedHosts(List<String> blockedHosts) {
        this.blockedHosts = blockedHosts;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStyleMode() {
        return styleMode;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public void setShortVideoCount(int shortVideoCount) {
        this.shortVideoCount = shortVideoCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setDetailCount(int detailCount) {
        this.detailCount = detailCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public void setLegacyMode(int legacyMode) {
        this.legacyMode = legacyMode;
    }

    public void setLoadPolicy(int loadPolicy) {
        this.loadPolicy = loadPolicy;
    }


    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }


    public void setAdBlockStatus(int status) {
        this.adBlockStatus = status;
    }
}
