/*
 * An activity with no UI: it hands each incoming intent to the WeChat API with itself as the
 * handler, then finishes. Only onResp does work, and only for auth answers. It turns each auth
 * answer into a local broadcast. If no receiver is registered and the auth succeeded, it logs in
 * through LoginManager with the returned code and shows a toast on success.
 */
package com.app.quwanba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.mediation.LoginLauncher;
import ad.mediation.LoginManager;
import ad.mediation.ResultCallback;
import ad.mediation.WxApiHolder;

import com.app.quba.base.QubaApplication;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers here (OpenSDK convention: <package>.wxapi.WXEntryActivity). An auth answer
 * (SendAuth.Resp) goes on to the login screens as the local "wx_auth" broadcast with the
 * Resp's bundle; when no login screen takes it, an OK answer logs in here.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reports to onReq or onResp of this activity; finish then closes this
        // screen.
        WxApiHolder.getInstance(this).getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so getIntent returns the latest one.
        setIntent(intent);
        WxApiHolder.getInstance(this).getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            Bundle bundle = new Bundle();
            // toBundle writes the response's fields into the bundle, so a receiver can rebuild the
            // SendAuth.Resp from the extras.
            resp.toBundle(bundle);
            Intent intent = new Intent("wx_auth");
            intent.putExtras(bundle);
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // sendBroadcast returns false when no receiver is registered for "wx_auth". Only then,
            // and only with ERR_OK, does the login happen here, so a cancelled or failed auth with
            // no receiver is dropped.
            if (!LocalBroadcastManager.getInstance(this).sendBroadcast(intent) && auth.errCode == BaseResp.ErrCode.ERR_OK) {
                // Passes the auth code, null as the second argument and the agreement flag from
                // LoginLauncher.
                LoginManager.getInstance().loginByWechat(auth.code, null, LoginLauncher.getAgreed(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Uses the application context, because this activity has already
                        // finished.
                        Toast.makeText(QubaApplication.getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    }
                });
            }
        }
    }
}
