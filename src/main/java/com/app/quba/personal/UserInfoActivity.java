/*
 * Shows the logged-in user's avatar, nickname and sex, and lets the nickname row open the name
 * editor. onCreate closes the screen at once when no user is logged in. Otherwise it finds the
 * three rows and fills them from LoginManager.userInfo, only once in onCreate.
 */
package com.app.quba.personal;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ad.mediation.LoginManager;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.PageItemShowView;
import com.app.quwanba.R;

public class UserInfoActivity extends QubaBaseActivity implements View.OnClickListener {

    public PageItemShowView avatarItem;
    public PageItemShowView nicknameItem;
    public PageItemShowView sexItem;

    @Nullable
    @Override
    public String getPageName() {
        return "p_app_userinfo";
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Checked before findViews and fillInfo, which read LoginManager.userInfo; the return
        // stops them from running after finish().
        if(!LoginManager.isLoggedIn()){
            finish();
            return;
        }
        findViews();
        fillInfo();
    }

    public final void findViews() {
        avatarItem = (PageItemShowView) findViewById(R.id.page_avator);
        nicknameItem = (PageItemShowView) findViewById(R.id.page_nickname);
        sexItem = (PageItemShowView) findViewById(R.id.page_sex);
        // Only the nickname row gets the listener; avatar and sex rows are display-only here.
        nicknameItem.setOnClickListener(this);
    }

    public final void fillInfo() {
        nicknameItem.setTips(LoginManager.userInfo.nickname);
        avatarItem.loadAvatar();
        // A sex value of 0 shows 女, and every other value shows 男.
        sexItem.setTips(LoginManager.userInfo.sex==0?"女":"男");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.page_nickname){
            // Passes the current nickname so the editor opens prefilled with it.
            EditUserNameActivity.start(UserInfoActivity.this,LoginManager.userInfo.nickname);
        }
    }
}
