/*
 * Runs the second step of phone sign-in, where the user types the SMS code sent to a number passed
 * in the launching Intent. onCreate reads the extras, builds the views and starts a 60-second
 * countdown. The countdown's inner timer turns the resend link off and back on. The six-digit code
 * gates the submit button, which either logs in or binds the phone, depending on whether a
 * "from_page" extra was supplied. The outcome comes back through a static callback that holds the
 * screen only weakly, so a closed screen simply ignores a late result.
 */
package com.app.quba.login;

import android.app.Activity;
import ad.mediation.PressAlphaTouchListener;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import ad.mediation.ApiClient;
import ad.mediation.AppSettingsInit;
import ad.mediation.LoadingDialog;
import ad.mediation.LoginManager;
import ad.mediation.ResultCallback;

import com.app.quba.base.QubaApplication;
import com.app.quba.base.QubaBaseActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AppSmsLoginActivity extends QubaBaseActivity implements View.OnClickListener {

    /**
     * Created by startCountDown in onCreate and cancelled in onDestroy; it also sets whether the
     * resend link can be clicked.
     */
    private SmsCountDownTimer countDownTimer;
    private TextView contentText;
    private EditText codeInput;
    private Button loginButton;
    private TextView resendText;
    /**
     * Kept as passed in, possibly with spaces; every network call strips spaces first, while the
     * on-screen prompt shows it unchanged.
     */
    private String phone;

    private ImageView backButton;
    private LinearLayout rootLayout;
    /**
     * Empty or null means plain SMS login, and anything else means binding a phone to the current
     * account; this choice sets both the button label and which LoginManager call runs.
     */
    private String fromPage;
    private LoadingDialog loadingDialog;
    /**
     * Set once an accessibility service clicks the login button, and sent with the SMS login
     * request; it is never reset during this screen's lifetime.
     */
    private boolean accessibilityTriggered = false;

    @Override
    public void applyStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Restarts the resend countdown before the request so the link cannot be tapped again while it
     * is in flight. A response whose "code" is not 1 is shown to the user as a toast of its
     * "message".
     */
    private void sendVerificationCode() {
        countDownTimer.start();
        ApiClient.getInstance().getService()
                .sendSmsCode(phone.replaceAll(" ", ""))
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject resultJson = new JSONObject(data);
                            int code = resultJson.optInt("code");
                            if (code == 1) {
                                JSONObject jsonObject = resultJson.optJSONObject("data");
                                jsonObject.optBoolean("status");
                            } else {
                                Toast.makeText(getApplicationContext(), resultJson.optString("message", resultJson.optString("message")), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onFailure(int code, String result) {
                        Toast.makeText(getApplicationContext(), "网络异常，发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void startCountDown() {
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
        // The number is shown with a fixed +86 prefix inside the localized prompt.
        String title = " +86 " + phone;
        contentText.setText(getString(R.string.account_verification_content, title));

    }

    private void initViews() {
        contentText = findViewById(R.id.content);
        codeInput = findViewById(R.id.verification_code);
        loginButton = findViewById(R.id.circular_btn_login);
        // The label follows the same fromPage rule that onClick uses to pick login or binding.
        loginButton.setText(TextUtils.isEmpty(fromPage) ? "登录" : "绑定手机号");
        resendText = findViewById(R.id.resent_verification_bt);
        rootLayout = findViewById(R.id.rootview);
        backButton = findViewById(R.id.back);
        rootLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loginButton.setOnTouchListener(new PressAlphaTouchListener());
        // Lets the login request report whether the tap came from an accessibility action rather
        // than direct touch.
        loginButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // 检测是否是无障碍辅助服务触发
                if (action == AccessibilityNodeInfo.ACTION_CLICK ||
                        action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    // 设置标志位为true
                    accessibilityTriggered = true;
                }
                // Falls through to default handling so the click still reaches onClick.
                return super.performAccessibilityAction(host, action, args);
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // The button is enabled only at exactly six characters, so "12345" keeps it
                // disabled and "123456" enables it.
                loginButton.setEnabled(code.length() == 6);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.circular_btn_login:
                // The dialog is dismissed only by LoginResultCallback, so each LoginManager path
                // must report back through it.
                loadingDialog.show();
                if (TextUtils.isEmpty(fromPage)) {
                    // 登录
                    LoginManager.getInstance().loginBySms(phone.replaceAll(" ", ""), codeInput.getText().toString(), accessibilityTriggered, new LoginResultCallback(this));
                } else {
                    // 绑定手机号
                    LoginManager.getInstance().bindPhone(phone.replaceAll(" ", ""), codeInput.getText().toString(), new LoginResultCallback(this));
                }
                break;
            case R.id.resent_verification_bt:
                sendVerificationCode();
                break;
            // Tapping anywhere on the background hides the keyboard opened for the code field.
            case R.id.rootview:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromPage is read only when an Intent exists, but phone is read without that check, so a
        // launch with no Intent would fail at the next line.
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("from_page");
        }
        phone = getIntent().getStringExtra("phone");
        // The layout must be set before initViews looks up the views, and initViews must run
        // before startCountDown writes into contentText and resendText.
        setContentView(R.layout.activity_sms_login_layout);
        loadingDialog = new LoadingDialog(this);
        initViews();
        startCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks so the timer never writes to views of a destroyed screen.
        countDownTimer.cancel();
    }

    public static void start(Context context, String phone, String fromPage) {
        Intent intent = new Intent(context, AppSmsLoginActivity.class);
        // An Activity context can start an activity within its own task, but a service or
        // application context has no task, so the new-task flag is required there.
        if (!(context instanceof Activity)) {
            //从服务中打开需要添加FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("phone", phone);
        intent.putExtra("from_page", fromPage);
        context.startActivity(intent);
    }

    /**
     * An inner class, so it writes directly to resendText on each tick and when the countdown
     * ends.
     */
    private class SmsCountDownTimer extends CountDownTimer {
        Resources resources;

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            resources = getBaseContext().getResources();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            resendText.setClickable(false);
            // Grey while counting down, then onFinish switches to the link colour, so the look
            // matches whether the link can be clicked.
            ColorStateList colorStateList = resources.getColorStateList(R.color.common_gray_93);
            resendText.setTextColor(colorStateList);
            // Integer division truncates, so 59,400 ms left shows 59, and the final second before
            // onFinish shows 0.
            resendText.setText(String.format(getString(R.string.new_regist_resent_verification_code_bt), String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            resendText.setClickable(true);
            resendText.setText("重新获取验证码");
            ColorStateList colorStateList = resources.getColorStateList(R.color.common_link_blue);
            resendText.setTextColor(colorStateList);
        }
    }

    /**
     * Static, holding the screen through a WeakReference, so a pending login never keeps a
     * finished activity alive.
     */
    static class LoginResultCallback implements LoginManager.SmsLoginListener {
        private WeakReference<AppSmsLoginActivity> activityRef;

        public LoginResultCallback(AppSmsLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFailed(int code, String message) {
            // Returns before the toast and error handling when the screen is already gone, so
            // failures after it closes are silent.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            AppSmsLoginActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadingDialog.dismiss();
            }
            Toast.makeText(QubaApplication.getContext(), message, Toast.LENGTH_SHORT).show();
            AppSettingsInit.handleError(message, true, false);
        }

        @Override
        public void onSuccess(String uid, String token, String configStr) {
            AppSmsLoginActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.loadingDialog.dismiss();
            // A response without both uid and token only closes the dialog and leaves the user on
            // this screen.
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                String content = TextUtils.isEmpty(activity.fromPage) ? "登录成功" : "绑定成功";
                Toast.makeText(QubaApplication.getContext(), content, Toast.LENGTH_SHORT).show();
                Intent intent;
                if (TextUtils.isEmpty(activity.fromPage)) {
                    intent = new Intent(activity, QubaHomeActivity.class);
                } else {
                    intent = new Intent(activity, QubaHomeActivity.class);
                    intent.putExtra("from", "withdraw");
                    intent.putExtra("refresh", true);
                }
                // CLEAR_TOP finishes any screens above an existing home activity in the task, this
                // one included, so the login flow leaves the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public String getPageName() {
        // The page identifier this screen reports through QubaBaseActivity.
        return "p_login_phone_verify";
    }
}
