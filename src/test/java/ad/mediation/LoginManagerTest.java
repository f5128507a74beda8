/*
 * Checks SMS login against the server started in setUp. A code is requested first. A login with
 * any other code must fail and leave the user logged out, and a login with the issued code must
 * succeed. The send callback and each recorder listener append to the shared heard list, so its
 * size and the order of its entries mark each asynchronous step.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.quba.Async;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    StandInServer server;
    /**
     * Entries arrive in order, and the test waits on the list's size, so each step is expected to
     * add exactly one entry.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    LoginManager.SmsLoginListener recorder() {
        return new LoginManager.SmsLoginListener() {
            @Override
            public void onSuccess(String uid, String token, String config) {
                heard.add("ok " + uid);
            }

            @Override
            public void onFailed(int code, String message) {
                heard.add("failed " + message);
            }
        };
    }

    @Test
    public void smsLoginTakesTheIssuedCodeOnly() {
        ApiClient.getInstance().getService().sendSmsCode("13800138000").enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                heard.add("sent");
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        Async.until(() -> heard.contains("sent"));
        // Picks a code sure to differ from the issued one: if the server issued 000000, 111111 is
        // sent, otherwise 000000.
        LoginManager.getInstance().loginBySms("13800138000", "000000".equals(code()) ? "111111" : "000000", false, recorder());
        Async.until(() -> heard.size() == 2);
        assertEquals("failed 验证码错误", heard.get(1));
        assertFalse(LoginManager.isLoggedIn());

        LoginManager.getInstance().loginBySms("13800138000", code(), false, recorder());
        Async.until(() -> heard.size() == 3);
        assertTrue(LoginManager.isLoggedIn());
        assertEquals("ok " + LoginManager.getUserId(), heard.get(2));
    }

    String code() {
        // Reads the code the server holds for this phone number, so the test never has to guess
        // it.
        return server.account.smsCodes.get("13800138000");
    }
}
