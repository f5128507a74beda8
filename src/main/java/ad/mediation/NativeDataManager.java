/*
 * Connects a host's native-data widgets to the content SDK: it requests video, news and CPS
 * product data, and opens the detail, draw-video or product page for an item the host passes back.
 * Items come back as an encoded string paired with their id. parseFeedItem checks a 16-character
 * tail against a digest of the id, decrypts the rest with the id as key and builds a NewsItem.
 * openVideo and openNews then send that item to a page chosen by channel or item type. Each
 * manager holds no state, so calls need no order between them.
 */
package ad.mediation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeCpsDataListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 原生数据管理类
 */
public class NativeDataManager {

    /**
     * 创建一个原生数据处理类
     *
     * @return 原生数据处理类 {@link NativeDataManager}
     */
    public static NativeDataManager create() {
        // Every call returns a new instance; the class has no fields, so instances are
        // interchangeable.
        return new NativeDataManager();
    }

    /**
     * 请求短视频数据
     *
     * @param params   短视频组件请求 {@link DPWidgetVideoParams}
     * @param callback 回调 {@link IDPNativeData.DPNativeDataListener}
     */
    public void requestVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener callback) {
        // A new presenter is made for each request, so requests share no loading state and results
        // go only to this callback.
        new NativeDataPresenter().loadVideoData(callback, params);
    }

    /**
     * 打开短视频页面
     *
     * @param params 短视频参数 {@link DPWidgetVideoParams}
     * @param itemId 短视频 id
     * @param itemJson 短视频数据 json
     */
    public void openVideo(DPWidgetVideoParams params, long itemId, String itemJson) {
        // An item that fails the length or digest check is dropped silently, with no page and no
        // click report.
        NewsItem feedItem = parseFeedItem(itemId, itemJson);
        if (feedItem == null) {
            return;
        }
        // params.mChannel must not be null, because a switch on a null String throws
        // NullPointerException; an unlisted channel opens nothing and reports nothing.
        switch (params.mChannel) {
            case "channel_inner_push":
                DPDrawPlayActivity.c(feedItem, NewsCache.getInstance().getDrawAdCodeId(),
                        NewsCache.getInstance().getDrawNativeAdCodeId(),
                        params.mScene, params.mListener, params.mAdListener);
                // Each channel sends the same feed and draw ad code ids to a different
                // DPDrawPlayActivity entry and reports the click under its own label.
                EventReporter.reportClick("video_inner_push", params.mComponentPosition, params.mScene, feedItem, null);
                break;
            case "channel_text_chain":
                DPDrawPlayActivity.a(feedItem, NewsCache.getInstance().getDrawAdCodeId(),
                        NewsCache.getInstance().getDrawNativeAdCodeId(),
                        params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_text_chain", params.mComponentPosition, params.mScene, feedItem, null);
                break;
            case "channel_banner":
                DPDrawPlayActivity.b(feedItem, NewsCache.getInstance().getDrawAdCodeId(),
                        NewsCache.getInstance().getDrawNativeAdCodeId(),
                        params.mScene, params.mListener, params.mAdListener);
                EventReporter.reportClick("video_banner", params.mComponentPosition, params.mScene, feedItem, null);
                break;
        }
    }

    /**
     * 请求信息流数据
     *
     * @param params   信息流组件请求 {@link DPWidgetNewsParams}
     * @param callback 回调 {@link IDPNativeData.DPNativeDataListener}
     */
    public void requestNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener callback) {
        // Works like requestVideo, but with a fresh presenter loading news-feed data.
        new NativeDataPresenter().loadNewsData(callback, params);
    }

    /**
     * 打开信息流页面
     *
     * @param params 信息流组件参数 {@link DPWidgetNewsParams}
     * @param itemId 信息流 item id
     * @param itemJson 信息流 item json
     */
    public void openNews(DPWidgetNewsParams params, long itemId, String itemJson) {
        // Dispatches on the parsed item type: news goes to the detail page, video to the draw
        // player, and any other type is ignored.
        NewsItem out = parseFeedItem(itemId, itemJson);
        if (out == null) {
            return;
        }
        if (out.getItemType() == NewsItem.TYPE_NEWS) {
            openNewsDetail(params, out);
        } else if (out.getItemType() == NewsItem.TYPE_VIDEO) {
            openDrawVideo(params, out);
        }
    }

    /**
     * 请求 CPS 数据
     *
     * @param params   参数 {@link JSONObject}
     * @param callback 数据回调给 DP {@link IDPNativeCpsDataListener}
     */
    public void requestCpsData(JSONObject params, IDPNativeCpsDataListener callback) {
        // Passes the request straight to CpsRequester, which answers the given callback.
        CpsRequester.requestCpsData(params, callback);
    }

    /**
     * 打开商品购买链接
     *
     * @param data 商品数据
     */
    public void openProductLink(JSONObject data, IDPWidgetFactory.IEnterListener listener) {
        // Fetches the product's link and opens it in an external app; the enter listener gets a
        // code only on failure, never on a successful start.
        CpsRequester.requestProductLink(data, new ResponseCallback<CpsProduct>() {

            @Override
            public void onFailure(int code, String msg, @Nullable CpsProduct data) {
                // The requester's code and message are passed through unchanged.
                if (listener != null) {
                    listener.onEnterResult(code, msg);
                }
            }

            @Override
            public void onSuccess(CpsProduct product) {
                Context context = InnerManager.getContext();
                // Without an application context the success result is dropped, and the listener
                // is not called.
                if (context == null) {
                    return;
                }
                if (product != null && !TextUtils.isEmpty(product.getLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(product.getLink()));
                    // The start may come from a non-Activity context, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // No installed app can handle the link, so the caller gets code 1002 and an
                    // install report is sent, instead of startActivity throwing
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        if (listener != null) {
                            listener.onEnterResult(1002, "未安装抖音");
                        }
                        // 商品链接打开失败之未安装抖音上报逻辑
                        new AppInstallReporter(NewsCache.getInstance().getReportTag())
                                .report("no_dou", "", "", -1L);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // A missing product or an empty link shows a toast and reports code 1001.
                    ToastUtil.show(InnerManager.getContext(), "未获取到商品链接，请稍后重试～");
                    if (listener != null) {
                        listener.onEnterResult(1001, "未获取到商品链接");
                    }
                }
            }
        });
    }

    /**
     * 从 item json 字符串解析出信息流原始 item json
     *
     * @param itemId   信息流 item id
     * @param itemJson 信息流 item json
     * @return {@link NewsItem}
     */
    public final NewsItem parseFeedItem(long itemId, String itemJson) {
        // The string must be longer than 16 characters, because its last 16 hold an encoded
        // digest; a string of exactly 16 is rejected.
        if (TextUtils.isEmpty(itemJson) || itemJson.length() <= 16) {
            return null;
        }
        // The decimal text of itemId is both the digest input and the decryption key, so an item
        // must be opened with the same id it came with.
        String digestStr = String.valueOf(itemId);
        String itemJsonDigest = DigestUtils.decode(itemJson.substring(itemJson.length() - 16));
        String digest = CryptoUtils.digest(digestStr);
        // The tail is rejected only when it decodes to a non-empty value that differs from the
        // id's digest; an empty decode skips the check.
        if (!TextUtils.isEmpty(itemJsonDigest) && !itemJsonDigest.equals(digest)) {
            return null;
        }
        // Strips the 16-character tail, so for a 40-character input the first 24 characters are
        // decrypted.
        itemJson = itemJson.substring(0, itemJson.length() - 16);
        String newsJsonStr = CryptoUtils.decrypt(itemJson, digestStr);
        JSONObject data = JSON.build(newsJsonStr);
        boolean isLike = JSON.getBoolean(data, "is_like");
        boolean isFavor = JSON.getBoolean(data, "is_favor");
        String category = JSON.getString(data, "category");
        // feed_original is stored as a JSON string inside the decrypted object, so it is parsed a
        // second time before FeedParser sees it.
        JSONObject feedOriginal = JSON.build(JSON.getString(data, "feed_original"));
        NewsItem target = FeedParser.parseFeed(feedOriginal);
        target.setLiked(isLike);
        target.setFavored(isFavor);
        // An empty category keeps whatever category FeedParser set.
        if (!TextUtils.isEmpty(category)) {
            target.setCategory(category);
        }
        return target;
    }

    /**
     * Builds pooled detail parameters from the item and its detail info, along with the widget
     * params, and starts the news detail page.
     */
    public final void openNewsDetail(DPWidgetNewsParams params, NewsItem target) {
        if (target == null) {
            return;
        }
        LG.d("DPNativeDataManager", "click native news item, start news detail page");
        NewsDetailParams detailParams = NewsDetailParams.obtain();
        detailParams.setStartOptions(false, 0);
        detailParams.setFeed(target);
        detailParams.setDetailInfo(target.getDetailInfo());
        detailParams.setWidgetParams(params);
        DPNewsDetailActivity.a(detailParams);
    }

    /**
     * Opens the draw-video player for a video-type news item, with or without widget parameters.
     */
    public final void openDrawVideo(DPWidgetNewsParams params, NewsItem target) {
        LG.d("DPNativeDataManager", "click native news draw video item, start draw video page");
        // With no widget params the player gets empty ad code ids, empty scene, no listeners and
        // fixed defaults.
        if (params == null) {
            DPDrawPlayActivity.a(target, "", "", "",
                    null, null, 64, null, false);
        } else {
            Map<String, Object> extraParams = new HashMap<>();
            // Tells the player whether the widget sits outside or inside, taken from mIsOutside.
            extraParams.put("end_type", params.mIsOutside ? "outside" : "inside");
            DPDrawPlayActivity.a(target, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                    params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding,
                    extraParams, params.mDisableLuckView);
        }
    }
}
