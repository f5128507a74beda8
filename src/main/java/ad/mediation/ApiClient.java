/*
 * Wraps the backend in one Retrofit Service in which every endpoint is a GET returning the raw
 * reply text, which callers parse themselves. getInstance builds a shared client lazily, while the
 * public constructor can build others for another base address. An OkHttp interceptor reads
 * LoginManager.token as each request leaves, so a token set or cleared after the client is built
 * still applies, and callbacks of enqueued calls are posted to the main thread.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;

import com.app.quba.base.QubaApplication;
import com.app.quwanba.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's backend. Its address is the string resource base_url, which the system property
 * quba.base_url overrides; the session token rides on every call as the "token" header.
 */
public class ApiClient {
    /**
     * Null until the first getInstance call; after that the same client is returned for the life
     * of the process.
     */
    public static ApiClient instance;
    public final String baseUrl;
    public final Service service;

    public interface Service {
        @GET("init")
        Call<String> init();

        @GET("user/info")
        Call<String> userInfo();

        @GET("login/wechat")
        Call<String> loginByWechat(@Query("code") String code, @Query("accessibility") boolean accessibility);

        @GET("login/sms")
        Call<String> loginBySms(@Query("phone") String phone, @Query("code") String code, @Query("accessibility") boolean accessibility);

        @GET("user/bind_phone")
        Call<String> bindPhone(@Query("phone") String phone, @Query("code") String code);

        @GET("user/unregister")
        Call<String> unregister();

        @GET("sms/send")
        Call<String> sendSmsCode(@Query("phone") String phone);

        @GET("reward/video")
        Call<String> reportVideoReward(@Query("type") String type, @Query("id") String id);

        @GET("task/claim")
        Call<String> claimTaskReward(@Query("stype") String stype);

        @GET("reward/dialog")
        Call<String> getRewardDialog(@Query("leave_time") String leaveTime);

        // money: withdraw config, withdrawals and their records, the wallet's ledger (type 0 coins, 1 cash)
        @GET("withdraw/config")
        Call<String> withdrawConfig();

        /**
         * Parameters that are not Strings, such as id and accessibility, go out in their text
         * form, for example 3 or true.
         */
        @GET("withdraw/apply")
        Call<String> withdraw(@Query("id") int id, @Query("key") String key, @Query("accessibility") boolean accessibility);

        @GET("withdraw/records")
        Call<String> getWithdrawRecords();

        @GET("wallet/ledger")
        Call<String> walletLedger(@Query("type") int type);

        // tasks area: sign-in, task list, timed red packets (task/claim is above)
        @GET("sign")
        Call<String> sign();

        @GET("task/list")
        Call<String> taskList();

        @GET("redpacket/list")
        Call<String> redPacketList();

        @GET("redpacket/open")
        Call<String> openRedPacket(@Query("id") String id);

        @GET("redpacket/extra")
        Call<String> redPacketExtra(@Query("taskId") int taskId);

        // song quiz and lucky wheel
        @GET("quiz/question")
        Call<String> requestRelive(@Query("is_relive") String isRelive, @Query("question_id") String questionId);

        @GET("quiz/answer")
        Call<String> postAnswer(@Query("question_id") String questionId, @Query("answer_id") String answerId);

        @GET("quiz/danmu")
        Call<String> getDanmuList();

        @GET("quiz/withdraw_chance")
        Call<String> withdrawChanceReward(@Query("type") String type);

        @GET("wheel/info")
        Call<String> getWheelInfo();

        @GET("wheel/draw")
        Call<String> luckyDraw();

        @GET("wheel/level_reward")
        Call<String> receiveLevelReward(@Query("need_level") int needLevel);

        @GET("content/categories")
        Call<String> fetchCategories();

        @GET("content/feed")
        Call<String> fetchFeed(@Query("category") String category, @Query("source") String source, @Query("end_type") String endType);

        @GET("content/sdk_settings")
        Call<String> fetchSdkSettings();

        @GET("content/read_reward")
        Call<String> claimReadingReward(@Query("channel") String channel);

        // content SDK (dp): CPS products and their buy links
        @GET("content/products")
        Call<String> fetchProducts(@Query("channel") String channel, @Query("page") int page);

        @GET("content/product_link")
        Call<String> fetchProductLink(@Query("product_id") String productId);

        // books: the store's categories, books of a category by page, a book's page, a chapter
        @GET("book/categories")
        Call<String> getBookCategories();

        @GET("book/list")
        Call<String> getBookList(@Query("category") String category, @Query("page") int page, @Query("size") int size);

        @GET("book/detail")
        Call<String> getBookDetail(@Query("book_id") String bookId, @Query("ts") String ts);

        @GET("book/chapter")
        Call<String> getChapter(@Query("book_id") String bookId, @Query("user_id") String userId,
                                @Query("chapter_id") String chapterId, @Query("ts") String ts);
        // settings
        @GET("feedback/send")
        Call<String> sendProblems(@Query("content") String content);

        @GET("user/recommend_switch")
        Call<String> updateRecommendSwitch(@Query("status") String status);
    }

    /**
     * Synchronized so two threads calling at once cannot each build a client; the system property
     * and base_url are read only on this first call, so later changes to either are ignored.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            // Retrofit resolves each relative path, such as init, against this address, and
            // Retrofit.Builder.baseUrl rejects an address whose path does not end in a slash.
            instance = new ApiClient(System.getProperty("quba.base_url",
                    QubaApplication.getContext().getString(R.string.base_url)));
        }
        return instance;
    }

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Requests are immutable, so each one is rebuilt with the header added.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // A null token, as before login, sends no token header.
            if (LoginManager.token != null) {
                // header replaces any token header already on the request rather than adding a
                // second one.
                request.header("token", LoginManager.token);
            }
            return chain.proceed(request.build());
        }).build();
        // Retrofit runs the callbacks of enqueue through this executor, so they land on the main
        // looper and may touch views; execute calls still return on the calling thread.
        Handler main = new Handler(Looper.getMainLooper());
        // The scalars converter turns each response body into the plain String of the Call types
        // above.
        service = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(main::post)
                .build().create(Service.class);
    }

    /**
     * Returns the one Service made in the constructor, shared by every caller of this client.
     */
    public Service getService() {
        return service;
    }
}
