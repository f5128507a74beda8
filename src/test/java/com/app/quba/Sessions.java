package com.app.quba;

import ad.mediation.ApiClient;
import ad.mediation.LoginManager;
import ad.mediation.ResultCallback;

import java.io.IOException;

import standin.StandInServer;
import standin.User;

/** A fresh stand-in server for a test, and a WeChat login on it. */
public class Sessions {
    /** The app's API client and login state start over with the new server. */
    public static StandInServer start() throws IOException {
        StandInServer server = StandInServer.start();
        ApiClient.instance = null;
        LoginManager.instance = null;
        return server;
    }

    /** Logs in by WeChat and hands back the server's user. */
    public static User login(StandInServer server) {
        LoginManager.getInstance().loginByWechat("any-code", null, false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        Async.until(LoginManager::isLoggedIn);
        return server.users.get(LoginManager.getUserId());
    }
}
