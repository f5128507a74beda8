/*
 * Keeps the session in static fields: the token, whose presence means logged in, and the profile.
 * Both are loaded from prefs on the first getInstance and saved back on each login, refresh or
 * phone binding. Server replies are read as JSON, where code 1 means success. A login sets the
 * token, stores data.user and notifies listeners with 1, while profile refreshes and phone binding
 * notify 2. The init request also copies remote boolean switches onto AppConfig by field name and
 * then refreshes the user. Tab switches go out as a local broadcast to the home screen.
 */
package ad.mediation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.quba.base.QubaApplication;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account: the session token and the user's profile and balances, kept in the prefs file
 * file_user_data, logins by WeChat code and by SMS code, and the listeners that hear of it
 * (1: the login state changed, 2: the profile and balances were refreshed).
 */
public class LoginManager {
    /**
     * Created lazily by getInstance, which also loads the stored session into the static fields.
     */
    public static LoginManager instance;
    /**
     * Null means logged out; isLoggedIn tests only this.
     */
    public static String token;
    public static UserInfo userInfo = new UserInfo();
    public static boolean showWithdrawHint = true;
    public static boolean showGameGuide = true;
    public static boolean guideEnabled = true;
    public static boolean newUserDialogShown;
    public final List<LoginResultListener> listeners = new ArrayList<>();

    public interface LoginResultListener {
        /**
         * result is 1 when the login state changed (login or logout) and 2 after a profile refresh
         * or phone binding.
         */
        void onLoginResult(int result);

        /**
         * Called after onLoginResult only for result 1 while a token is set, so a logout doesn't
         * trigger it.
         */
        default void onLoginSuccess() {
        }
    }

    public interface SmsLoginListener {
        void onSuccess(String uid, String token, String config);

        void onFailed(int code, String message);
    }

    public static class UserInfo {
        public String userId;
        public String nickname;
        public String avatarUrl;
        public int sex;
        public int level;
        public int loginDays;
        public int signStatus;
        public int signDay;
        public String newUserReward;
        public long coinBalance;
        public String cash;
        public String totalBalance;
        public String gameBalance;

        public int getLevel() {
            return level;
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance and load prefs once. When no
     * user is stored, Gson returns null for the missing string and the default UserInfo stays.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
            SharedPreferences prefs = prefs();
            token = prefs.getString("token", null);
            UserInfo saved = new Gson().fromJson(prefs.getString("user", null), UserInfo.class);
            if (saved != null) {
                userInfo = saved;
            }
        }
        return instance;
    }

    public static SharedPreferences prefs() {
        return QubaApplication.getContext().getSharedPreferences("file_user_data", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        getInstance();
        return token != null;
    }

    public static String getUserId() {
        return isLoggedIn() ? userInfo.userId : null;
    }

    public void addListener(LoginResultListener listener) {
        // Adding the same listener twice keeps one entry, so it is told only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginResultListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(int result) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without disturbing this loop.
        for (LoginResultListener listener : new ArrayList<>(listeners)) {
            listener.onLoginResult(result);
            if (result == 1 && token != null) {
                listener.onLoginSuccess();
            }
        }
    }

    /** Reads the reply's data.token and data.user into the session; false when code isn't 1. */
    public boolean applyLogin(String body) {
        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
        if (reply.get("code").getAsInt() != 1) {
            return false;
        }
        JsonObject data = reply.getAsJsonObject("data");
        // The token is set before applyUser because applyUser saves it to prefs alongside the
        // user.
        token = data.get("token").getAsString();
        applyUser(data.get("user"));
        notifyListeners(1);
        return true;
    }

    public void applyUser(JsonElement user) {
        userInfo = new Gson().fromJson(user, UserInfo.class);
        // The raw user JSON is stored as it is and read back into UserInfo by getInstance on the
        // next start.
        prefs().edit().putString("token", token).putString("user", user.toString()).apply();
    }

    public void loginByWechat(String wxCode, String inviteCode, boolean accessibility, final ResultCallback<String> callback) {
        ApiClient.getInstance().getService().loginByWechat(wxCode, accessibility).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (applyLogin(body)) {
                    callback.onSuccess(body);
                } else {
                    // For a non-1 code the body is parsed again to hand its code and message to
                    // the caller.
                    JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                    callback.onFailure(reply.get("code").getAsInt(), reply.get("message").getAsString());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    public void loginBySms(String phone, String code, boolean accessibility, SmsLoginListener listener) {
        ApiClient.getInstance().getService().loginBySms(phone, code, accessibility).enqueue(smsCallback(listener, true));
    }

    public void bindPhone(String phone, String code, SmsLoginListener listener) {
        ApiClient.getInstance().getService().bindPhone(phone, code).enqueue(smsCallback(listener, false));
    }

    /**
     * With login true the reply goes through applyLogin, which sets the token and user and makes
     * listeners hear 1. With false, for phone binding, only the user is replaced and saved with
     * the existing token, and listeners hear 2.
     */
    public ResultCallback<String> smsCallback(final SmsLoginListener listener, final boolean login) {
        return new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                if (reply.get("code").getAsInt() != 1) {
                    listener.onFailed(reply.get("code").getAsInt(), reply.get("message").getAsString());
                    return;
                }
                if (login) {
                    applyLogin(body);
                } else {
                    applyUser(reply.getAsJsonObject("data").get("user"));
                    notifyListeners(2);
                }
                listener.onSuccess(userInfo.userId, token, reply.getAsJsonObject("data").toString());
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailed(code, message);
            }
        };
    }

    public void logout() {
        token = null;
        userInfo = new UserInfo();
        // Both stored keys are removed so that getInstance on the next start finds no session;
        // listeners then hear 1 with no token.
        prefs().edit().remove("token").remove("user").apply();
        notifyListeners(1);
    }

    public void unregisterAccount() {
        ApiClient.getInstance().getService().unregister().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // The local session is dropped only after the server confirms; a failure leaves
                // the user logged in.
                logout();
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /** Fetches the profile and balances again; listeners hear 2. */
    public void refresh() {
        // Without a token there is nothing to fetch, and no listener is told.
        if (!isLoggedIn()) {
            return;
        }
        ApiClient.getInstance().getService().userInfo().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                if (reply.get("code").getAsInt() == 1) {
                    // Here the whole data object is the user, unlike login replies, where it sits
                    // under data.user.
                    applyUser(reply.get("data"));
                    notifyListeners(2);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /** "init": the app's remote switches (AppConfig fields by name) and, when logged in, the user. */
    public void request(String what, final Callback callback) {
        ApiClient.getInstance().getService().init().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
                // Each key of data.config is looked up as a public static boolean of AppConfig;
                // keys with no such field are skipped by the catch.
                for (Map.Entry<String, JsonElement> flag : data.getAsJsonObject("config").entrySet()) {
                    try {
                        Field field = AppConfig.class.getField(flag.getKey());
                        field.setBoolean(null, flag.getValue().getAsBoolean());
                    } catch (ReflectiveOperationException ignored) {
                    }
                }
                // The user is fetched after the switches are set; refresh does nothing when logged
                // out.
                refresh();
                if (callback != null) {
                    callback.call(body);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /** The server credits a watched reward video; the balances are then refreshed. */
    public void reportVideoReward(String type, String id, final Callback callback) {
        ApiClient.getInstance().getService().reportVideoReward(type, id).enqueue(creditCallback(callback));
    }

    public void claimTaskReward(String stype, final Callback callback) {
        ApiClient.getInstance().getService().claimTaskReward(stype).enqueue(creditCallback(callback));
    }

    public ResultCallback<String> creditCallback(final Callback callback) {
        return new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // Only code 1 refreshes the balances and calls back; other codes and network
                // failures call nothing.
                if (JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt() == 1) {
                    refresh();
                    if (callback != null) {
                        callback.call(body);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        };
    }

    /** Asks the home screen to show the tab with this key ("key_feed_flow", "key_red_packet", ...). */
    public static void switchTab(String tabKey) {
        openTabWithDialog(tabKey, null);
    }

    public static void openTabWithDialog(String tabKey, String from) {
        // The tab key travels as the extra reason and the origin as from, which is null for
        // switchTab; the broadcast stays within this process.
        Intent intent = new Intent("action_home_select_page");
        intent.putExtra("reason", tabKey);
        intent.putExtra("from", from);
        LocalBroadcastManager.getInstance(QubaApplication.getContext()).sendBroadcast(intent);
    }

    public static String readAssetText(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; any failure, a
            // missing asset included, yields null.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
