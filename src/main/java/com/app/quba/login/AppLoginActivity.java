/*
 * Phone-number login screen, with a WeChat option and a bind-phone mode chosen by the page_from
 * extra. requestSmsCode needs a non-empty number and agreement to the terms, then posts the number
 * without spaces; a code 1 reply whose data.status is true opens AppSmsLoginActivity. The WeChat
 * login result arrives as a local wx_auth broadcast, which WXRegisterBroadcastReceiver turns into
 * LoginManager.loginByWechat. A finish_activity broadcast closes the page. Both receivers are
 * registered in onCreate and unregistered in onDestroy. PhoneTextWatcher formats input as 3-4-4
 * groups.
 */
package com.app.quba.login;

import android.annotation.SuppressLint;
import ad.mediation.PressAlphaTouchListener;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.mediation.ApiClient;
import ad.mediation.LoadingDialog;
import ad.mediation.LoginManager;
import ad.mediation.Logger2;
import ad.mediation.ResultCallback;
import ad.mediation.LoginLauncher;
import ad.mediation.WebUrls;
import ad.mediation.WxApiHolder;

import com.app.quba.base.QubaApplication;
import com.app.quba.base.QubaBaseActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.webview.X5WebviewActivity;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

/**
 * 手机号登录页面
 */
public class AppLoginActivity extends QubaBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    public Button loginButton;
    public RelativeLayout rootView;
    public ImageView backButton;
    public ImageView clearButton;
    public TextView agreementLink;
    public TextView ruleLink;
    public EditText phoneInput;
    public PhoneTextWatcher phoneWatcher;
    public LoadingDialog loadingDialog;
    public LocalBroadcastManager localBroadcastManager;
    public FinishReceiver finishReceiver;
    public WXRegisterBroadcastReceiver wxReceiver;
    /**
     * Tapping it flips agreedToTerms and swaps its drawable to match.
     */
    public ImageView checkBox;
    public boolean accessibilityTriggered = false;

    public String pageFrom = ""; // page_from 有可能是 bind_phone 表示来自绑定手机界面

    // 是否同意隐私策略和用户协议
    public boolean agreedToTerms = false;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_no, R.anim.exit_top);
    }

    public final void updateTitleForMode() {
        if (getIntent() != null) {
            // pageFrom may become null if the extra is absent. isBindPhoneMode treats null and
            // empty the same.
            this.pageFrom = getIntent().getStringExtra("page_from");

            TextView titleTv = findViewById(R.id.tv_title);
            // Bind mode hides the other login options and the agreement row. agreedToTerms is not
            // set here, so requestSmsCode still asks for agreement in this mode.
            if (isBindPhoneMode()/* 绑定手机界面*/) {
                findViewById(R.id.layout_login_other).setVisibility(View.GONE);
                findViewById(R.id.btn_login_with_wechat).setVisibility(View.GONE);
                findViewById(R.id.lay_user_agreement).setVisibility(View.GONE);
                titleTv.setText("请绑定手机号");
            } else {
                findViewById(R.id.layout_login_other).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_login_with_wechat).setVisibility(View.VISIBLE);
                findViewById(R.id.lay_user_agreement).setVisibility(View.VISIBLE);
                titleTv.setText("登录趣玩");
            }
        }
    }

    public final boolean isBindPhoneMode() {
        // Returns false for a null or empty pageFrom, and true only for exactly "bind_phone".
        return !TextUtils.isEmpty(pageFrom) && pageFrom.equals("bind_phone");
    }

    public final void requestSmsCode() {
        if (null == phoneInput.getEditableText()
                || TextUtils.isEmpty(phoneInput.getEditableText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without agreement, the method shows the dialog and returns. onAgree sets the flag and
        // calls requestSmsCode again, and this time the check passes and the code is sent. If the
        // user never agrees, nothing is sent.
        if (!agreedToTerms) {
            LoginLauncher.showPrivacyDialog(this, new LoginLauncher.AgreeCallback() {
                @Override
                public void onAgree() {
                    agreedToTerms = true;
                    // 再次触发登陆
                    requestSmsCode();
                }
            });
            return;
        }


        Logger2.log("quba", "account_edit.getEditableText().toString():" + phoneInput.getEditableText().toString().replaceAll(" ", ""));
        // Shown before the request. It is dismissed in finally on the success path and in
        // onFailure otherwise.
        loadingDialog.show();
        // 获取验证码的接口
        ApiClient.getInstance().getService().sendSmsCode(phoneInput.getEditableText().toString().replaceAll(" ", ""))
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int errCode = jsonObj.optInt("code");
                            String errMsg = jsonObj.optString("message");
                            // Only code 1 with data.status true moves on. Code 1 with status false
                            // shows nothing. Any other code shows the server message. Any
                            // exception thrown while parsing is caught, and finally still
                            // dismisses the dialog.
                            if (errCode == 1) {
                                JSONObject jsonData = jsonObj.optJSONObject("data");
                                boolean status = jsonData.optBoolean("status");
                                if (status) {
                                    // 发送成功 , 跳转到验证码输入界面
                                    Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                                    // Passes the shown text with its spaces, unlike the request
                                    // above, together with pageFrom, so the next page keeps the
                                    // bind mode.
                                    AppSmsLoginActivity.start(AppLoginActivity.this, phoneInput.getText().toString(), pageFrom);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObj.optString("message", errMsg), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        } finally {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络异常，发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_with_wechat:
                Logger2.log("btn_login_with_wechat", "onCLick");
                final SendAuth.Req req = new SendAuth.Req();
                //应用授权作用域
                req.scope = "snsapi_userinfo";
                //用于保持请求和回调的状态，授权请求后原样带回给第三方
                req.state = "state" + System.currentTimeMillis();
                //向微信发起授权请求
                if (!WxApiHolder.getInstance(this).getApi().sendReq(req)) {
                    // A false return from sendReq means the WeChat request was not sent, so no
                    // wx_auth broadcast will follow.
                    Toast.makeText(this, "打开微信失败，请检查微信是否安装！", Toast.LENGTH_SHORT).show();
                    this.loadingDialog.dismiss();
                }
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.circular_btn_login:
                this.requestSmsCode();
                break;
            case R.id.iv_phone_clean:
                this.phoneInput.setText("");
                break;
            case R.id.rootview:
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                }
                break;
            case R.id.user_agreement:
                X5WebviewActivity.start(this, WebUrls.USER_AGREEMENT);
                break;
            case R.id.user_rule:
                X5WebviewActivity.start(this, WebUrls.USER_RULE);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        updateTitleForMode();
        backButton = (ImageView) findViewById(R.id.back);
        rootView = (RelativeLayout) findViewById(R.id.rootview);
        rootView.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.account_edit);
        loginButton = (Button) findViewById(R.id.circular_btn_login);
        clearButton = (ImageView) findViewById(R.id.iv_phone_clean);
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneWatcher = new PhoneTextWatcher();
        phoneInput.addTextChangedListener(phoneWatcher);
        phoneInput.setOnFocusChangeListener(this);
        agreementLink = (TextView) findViewById(R.id.user_agreement);
        agreementLink.setOnClickListener(this);
        ruleLink = (TextView) findViewById(R.id.user_rule);
        ruleLink.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);

        // The checkbox and the privacy dialog both set the same flag that requestSmsCode checks.
        checkBox = (ImageView) findViewById(R.id.check_box);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreedToTerms = !agreedToTerms;
                if (agreedToTerms) {
                    checkBox.setImageResource(R.drawable.login_checked);
                } else {
                    checkBox.setImageResource(R.drawable.login_check);
                }
            }
        });

        // 自动拿手机号登录
        String mobile = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mobile = telephonyManager.getLine1Number();
        } catch (Exception e) {
            // When READ_PHONE_STATE is not granted, this may throw exception
        }
        if (!TextUtils.isEmpty(mobile)) {
            // 去掉+86前缀
            mobile = mobile.replaceAll("\\u002B86", "");
            if (!TextUtils.isEmpty(mobile)) {
                phoneInput.setText(mobile);
                phoneInput.setSelection(phoneInput.length());
                this.requestSmsCode();
            }
        }

        final View btnWx = findViewById(R.id.btn_login_with_wechat);
        btnWx.setOnClickListener(this);
        btnWx.setOnTouchListener(new PressAlphaTouchListener());
        // Clicks delivered through accessibility set accessibilityTriggered, which is passed to
        // LoginManager.loginByWechat. It is never reset while this activity lives.
        btnWx.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                Logger2.log("btn_login_with_wechat", "performAccessibilityAction");
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    accessibilityTriggered = true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });

        // Kept in a field for the unregister call in onDestroy. The wx receiver looks up the same
        // instance again through getInstance.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_activity");
        finishReceiver = new FinishReceiver();
        localBroadcastManager.registerReceiver(finishReceiver, intentFilter);

        // 接收微信授权结果的广播
        wxReceiver = new WXRegisterBroadcastReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver, new IntentFilter("wx_auth"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(finishReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver);
    }

    public class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // finish here is the overridden one, so this close is animated too.
            if ("finish_activity".equals(intent.getAction())) {
                finish();
            }
        }
    }

    // 处理微信授权结果的广播
    public class WXRegisterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wx_auth".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    SendAuth.Resp resp = new SendAuth.Resp();
                    resp.fromBundle(bundle);
                    // Only ERR_OK continues. A cancelled or denied authorization does nothing. On
                    // success the page opens home and closes. On failure it only dismisses the
                    // loading dialog.
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        loadingDialog.show();
                        // resp.code is the authorization code from WeChat. accessibilityTriggered
                        // is sent as it stands when the broadcast arrives.
                        LoginManager.getInstance().loginByWechat(resp.code, null, accessibilityTriggered, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                loadingDialog.dismiss();
                                Toast.makeText(QubaApplication.getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(AppLoginActivity.this, QubaHomeActivity.class));
                                finish();
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                loadingDialog.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }

    public class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field hides the clear button and disables login, so the SMS request cannot
            // be started from the button.
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.GONE);
                // Size 16 dip for the empty field, 20 once there is text.
                phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                loginButton.setEnabled(false); // 不触发登录接口
            } else {
                loginButton.setEnabled(true); // 触发登录接口
                clearButton.setVisibility(View.VISIBLE);
                phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                // Keeps the characters at indexes 3 and 8 even when they are spaces, drops every
                // other space, and inserts a space whenever the builder reaches length 4 or 9 on a
                // non-space. Example: "13812345678" becomes "138 1234 5678".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // 第3、8位之外的空格去掉，并按 3-4-4 的格式插入空格
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // The text is rewritten only when the formatting changes it. The setText below
                // calls this method again with text that is already formatted, and this check
                // stops that second call.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes just after the edited character. If the formatted text has a
                    // space there, it skips forward when typing and back when deleting. Example:
                    // typing the fourth digit into "138" gives start 3, sb "138 1", a space at 3
                    // and before 0, so the index becomes 5, right after the "1".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    phoneInput.setText(sb.toString());

                    try {
                        // An index past the new text's end makes setSelection throw
                        // IndexOutOfBoundsException, and in that case the field is cleared.
                        phoneInput.setSelection(index);
                    } catch (IndexOutOfBoundsException e) {
                        phoneInput.getText().clear();
                    }
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void applyStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    public static void startBindPhone(Context context) {
        Intent intent = new Intent(context, AppLoginActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. The
        // page_from extra then selects bind mode in updateTitleForMode.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("page_from", "bind_phone");
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "p_login_with_phone";
    }
}
