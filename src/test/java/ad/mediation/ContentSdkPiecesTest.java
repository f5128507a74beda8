/*
 * Robolectric tests that drive small content-SDK pieces directly, with the application context as
 * their only environment. They check effects on a properties file, shared preferences, JSON
 * strings sent to JS, and the local server's request count rather than on screens. setUp gives
 * InnerManager the context before every test. The crash and plugin tests read and write the
 * dp_plugin preferences and the dp_crash.pro file in the app's files directory.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.utils.InnerManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.app.quba.Async;
import com.app.quba.Sessions;

import standin.StandInServer;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class ContentSdkPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        InnerManager.setContext(context);
    }

    private SharedPreferences plugin() {
        // The preferences file where plugin mode and the ad SDK blocklist are stored.
        return context.getSharedPreferences("dp_plugin", Context.MODE_PRIVATE);
    }

    @Test
    public void crashHandlerCountsSdkCrashesAndResetsPluginAfterThreeInFiveMinutes() throws Exception {
        final List<Throwable> forwarded = new ArrayList<>();
        // Replaces the default handler with one that only records, so the test can count the
        // exceptions CrashHandler passes on instead of the process ending.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> forwarded.add(e));
        CrashHandler handler = new CrashHandler();
        File file = new File(context.getFilesDir(), "dp_crash.pro");
        PluginStore.getPreferences().put("plugin_mode", 1);
        RuntimeException sdkCrash = new RuntimeException("boom");
        // A frame whose class is under com.bytedance.sdk.dp is what marks this as an SDK crash.
        // The plain exception below carries only the test's own frames and is not counted.
        sdkCrash.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.bytedance.sdk.dp.host.X", "run", "X.java", 1)});

        handler.uncaughtException(Thread.currentThread(), new RuntimeException("app"));
        // A crash with no SDK frame writes no counter file.
        assertFalse(file.exists());
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        // Two SDK crashes within the window leave count 2 in dp_crash.pro.
        assertEquals("2", load(file).getProperty("count"));
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        // The third one within five minutes deletes the counter file and removes plugin_mode from
        // dp_plugin, which resets the plugin.
        assertFalse(file.exists());
        assertFalse(plugin().contains("plugin_mode"));
        // All four exceptions, counted or not, still reach the handler that was the default
        // before.
        assertEquals(4, forwarded.size());

        // a crash more than five minutes after the first of a window starts a new count
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        Properties old = load(file);
        // Two new crashes give count 2 again. Moving last_time six minutes back puts the next
        // crash outside the five-minute window, so the count starts over at 1 instead of reaching
        // 3.
        old.setProperty("last_time", String.valueOf(System.currentTimeMillis() - 6 * 60 * 1000));
        old.store(new java.io.FileOutputStream(file), null);
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        assertEquals("1", load(file).getProperty("count"));
    }

    private static Properties load(File file) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void doubleTapLikesOnlyWhenSecondDownIsNearAndSoon() {
        final int[] likes = {0};
        DoubleTapDetector detector = new DoubleTapDetector(context, new DPLikeAnimLayout(context));
        detector.setListener(new DPLikeAnimLayout.c() {
            public void a() {
            }

            public void b() {
                likes[0]++;
            }

            public void c() {
            }
        });
        // The first tap is at x 100. The next down, 150 ms later at x 600, is 500 px away, too far
        // for a double tap.
        touch(detector, 0, MotionEvent.ACTION_DOWN, 100);
        touch(detector, 50, MotionEvent.ACTION_UP, 100);
        touch(detector, 150, MotionEvent.ACTION_DOWN, 600);
        assertEquals(0, likes[0]);
        touch(detector, 200, MotionEvent.ACTION_UP, 600);
        // This down comes 150 ms after the down at x 600 and 10 px from it, near and soon enough,
        // so it counts one like.
        touch(detector, 300, MotionEvent.ACTION_DOWN, 610);
        assertEquals(1, likes[0]);
        touch(detector, 350, MotionEvent.ACTION_UP, 610);
        // This down comes 650 ms after the last up, at the same x. Only the delay differs, and it
        // is too late for a second like.
        touch(detector, 1000, MotionEvent.ACTION_DOWN, 610);
        assertEquals(1, likes[0]);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(DoubleTapDetector detector, long time, int action, float x) {
        // A one-pointer event at y 100. downTime is 0 in every call, so the timing is carried by
        // eventTime alone.
        detector.onTouchEvent(MotionEvent.obtain(0, time, action, x, 100, 0));
    }

    @Test
    public void pluginModeFetchesPluginOnceAndBlocklistClears() {
        // Marks the plugin as not loaded first, so the isLoaded check below can only pass through
        // setPluginMode.
        PluginLoader.getInstance().setLoaded(false);
        PluginConfig config = new PluginConfig();
        config.setPluginMode(1);
        // Setting mode 1 loads the plugin during the call and stores the mode in dp_plugin.
        assertTrue(PluginLoader.getInstance().isLoaded());
        assertEquals(1, plugin().getInt("plugin_mode", 0));
        config.setAdsdkBlocklist("gdt");
        assertEquals("gdt", plugin().getString("plugin_adsdk_blocklist", null));
        // Clearing the blocklist removes the key rather than storing a value.
        config.setAdsdkBlocklist("");
        assertFalse(plugin().contains("plugin_adsdk_blocklist"));
    }

    @Test
    public void patchHandlerAnswersTheJsCallerWithThePatcherResult() throws JSONException {
        final List<String> js = new ArrayList<>();
        final PatchResult result = new PatchResult();
        final List<String> patched = new ArrayList<>();
        PatchHandler handler = new PatchHandler();
        CommandRequest request = new CommandRequest();
        // The patcher below receives the url and md5 from these params, and the recorder joins
        // them as url#md5.
        request.params = "{\"url\":\"http://127.0.0.1/p.zip\",\"md5\":\"abc\"}";
        request.callbackId = "cb1";
        request.context = new JsPluginContext() {
            public void invokeJs(String json) {
                js.add(json);
            }

            public void sendEvent(String event, JsCallbackResult r) {
            }
        };
        // With no patcher set, handle returns false and sends nothing to JS, since js later holds
        // only the two replies from the calls that follow.
        assertFalse(handler.handle(request));
        // The patcher hands back one shared result object, so each handle call reports whatever
        // success, code and message hold at that moment.
        handler.patcher = new ResultListener() {
            public void onResult(String key, String value) {
                patched.add(key + "#" + value);
            }

            public PatchResult getResult() {
                return result;
            }
        };
        result.success = true;
        // A success answers JS with code 0 and with the request's callback id under __callback_id.
        assertTrue(handler.handle(request));
        result.success = false;
        result.code = 3;
        result.message = "md5 mismatch";
        // A failure answers JS with the result's code, 3 here, and puts its message inside
        // __params.
        handler.handle(request);
        assertEquals("http://127.0.0.1/p.zip#abc", patched.get(0));
        assertEquals(0, new JSONObject(js.get(0)).getInt("code"));
        assertEquals("cb1", new JSONObject(js.get(0)).getString("__callback_id"));
        JSONObject failure = new JSONObject(js.get(1));
        assertEquals(3, failure.getInt("code"));
        assertEquals("md5 mismatch", failure.getJSONObject("__params").getString("message"));
    }

    @Test
    public void jsResultDropsEmptyKeysAndSdkInfoKeepsItsVersion() throws JSONException {
        // The empty key and the null value are both dropped, leaving only b in __params. No
        // callback id was set, so no __callback_id key is written.
        JsCallbackResult result = JsCallbackResult.create().putParam("", 1).putParam("a", null).putParam("b", 2);
        JSONObject json = new JSONObject(result.toJsonString());
        assertFalse(json.has("__callback_id"));
        assertEquals(1, json.getJSONObject("__params").length());
        // Removing the version from sdkParams does not last: getSdkParams gives the version back.
        SdkInfo.sdkParams.remove("sdk-version");
        assertEquals("2.6.4.13_for_bc", SdkInfo.getSdkParams().get("sdk-version"));
    }

    @Test
    public void requestGateSendsOneRequestAtATimeAndTenInAll() throws Exception {
        StandInServer server = Sessions.start();
        try {
            // Two triggers in a row bring the server only one request, because the second arrives
            // while the first is still in flight.
            RequestGate.trigger(1);
            RequestGate.trigger(1);
            Async.until(() -> !RequestGate.inFlight.get());
            assertEquals(1, server.content.sdkSettingsRequests);
            // The image_corner_radius of 4 from the settings reply ends up in RemoteDataStore.
            assertEquals(4, RemoteDataStore.getInstance().get().data.getInt("image_corner_radius"));
            // Twelve more triggers, each waiting for the previous request to end, bring 13 in all,
            // but the server counts 10. The cap of ten includes the first request.
            for (int i = 0; i < 12; i++) {
                RequestGate.trigger(1);
                Async.until(() -> !RequestGate.inFlight.get());
            }
            assertEquals(10, server.content.sdkSettingsRequests);
        } finally {
            server.stop();
        }
    }

    @Test
    public void paramsBuilderCopyKeepsEveryField() {
        NewsItem item = new NewsItem();
        // Every field set on the original must survive copyOf, and the item must be the same
        // object, not an equal copy.
        ParamsBuilder copy = ParamsBuilder.copyOf(ParamsBuilder.create().setScene(3).setRatio(0.5f).setTag("t").setItem(item).setPosition(7));
        assertEquals(3, copy.scene);
        assertEquals(0.5f, copy.ratio, 0f);
        assertEquals("t", copy.tag);
        assertTrue(copy.item == item);
        assertEquals(7, copy.position);
    }
}
