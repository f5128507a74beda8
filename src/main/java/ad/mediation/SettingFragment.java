/*
 * Settings page fragment showing the user's login state, avatar and nickname, the font size, and
 * links to account, help, about, update and agreement pages. It registers with LoginManager in
 * onCreate and unregisters in onDestroy, and it refreshes its login views when a login result of
 * state 1 arrives. initViews runs from onCreateView and assigns every view the update methods
 * write to, so those methods need the view to be inflated first. One onClick switch handles the
 * menu rows, while the user area and the logout button have their own listeners that branch on the
 * login state.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.quba.ProblemsActivity;
import com.app.quba.login.AppWXLoginActivity;
import com.app.quba.mainhome.mine.AboutUsActivity;
import com.app.quba.mainhome.mine.AccountSafeActivity;
import com.app.quba.mainhome.mine.ConnectQQActivity;
import com.app.quba.personal.UserInfoActivity;
import com.app.quba.view.PageItemShowView;
import com.app.quba.webview.X5WebviewActivity;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

public class SettingFragment extends ContentPageFragment implements LoginManager.LoginResultListener, View.OnClickListener {
    public PageItemShowView fontSizeItem;
    /**
     * Created on the first font-size click and reused for every later click.
     */
    public FontSizeDialog fontSizeDialog;
    public PageItemShowView userSafeItem;
    public TextView logoutButton;
    public ImageView avatarView;
    public TextView unloginText, loginText;
    public LinearLayout loginContainer, userStateLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the manager stops calling this fragment once
        // it is destroyed.
        LoginManager.getInstance().addListener(this);
        setFloatEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_setting, container, false);
        initViews(view);
        // Runs after initViews because it writes to fontSizeItem and to the login views assigned
        // there.
        updateFontSizeTips();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().removeListener(this);
    }

    public final void initViews(View view) {
        userSafeItem = view.findViewById(R.id.page_user_safe);
        logoutButton = view.findViewById(R.id.btn_logout);

        view.findViewById(R.id.page_user_rule).setOnClickListener(this);
        view.findViewById(R.id.page_user_agreement).setOnClickListener(this);
        view.findViewById(R.id.page_user_safe).setOnClickListener(this);
        view.findViewById(R.id.page_problems).setOnClickListener(this);
        view.findViewById(R.id.connect_qq).setOnClickListener(this);
        view.findViewById(R.id.page_about_us).setOnClickListener(this);
        view.findViewById(R.id.page_about_update).setOnClickListener(this);
        fontSizeItem = view.findViewById(R.id.page_font_size);
        fontSizeItem.setOnClickListener(this);

        userStateLayout = view.findViewById(R.id.linear_user_state);
        avatarView = view.findViewById(R.id.img_user_avator);
        unloginText = view.findViewById(R.id.tv_unlogin);
        loginText = view.findViewById(R.id.tv_login);
        loginContainer = view.findViewById(R.id.ll_login_container);
        // Needs logoutButton, userSafeItem and the login views above to be assigned first, so this
        // call stays after those lookups.
        updateLogoutState();//刷新登录状态UI
        userStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    // When no one is logged in, a tap starts the AppWXLoginActivity auth flow; the
                    // view is refreshed later through onLoginResult.
                    AppWXLoginActivity.startWxAuth(getActivity());
                } else {
                    // The profile screen is started from ActivityStack's current activity, and
                    // getActivity only supplies the context for the intent.
                    Activity activity = ActivityStack.getInstance().getActivity();
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out refreshes the button text, the account-safety row and the login
                // views at once; the logged-out branch only starts auth.
                if (LoginManager.isLoggedIn()) {
                    LoginManager.getInstance().logout();
                    updateLogoutState();
                } else {
                    AppWXLoginActivity.startWxAuth(getActivity());
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public String getPageName() {
        return "p_quba_tab_mine_setting";
    }

    @Override
    public void onLoginResult(int loginState) {
        // Only state 1 causes a refresh; any other state leaves the views as they are.
        if (loginState == 1) {
            updateLogoutState();
        }
    }

    /**
     * Logged in shows the logout text and the account-safety row; logged out shows the login text
     * and removes that row from the layout, then both paths refresh the avatar and nickname.
     */
    public final void updateLogoutState() {
        if (LoginManager.isLoggedIn()) {
            logoutButton.setText(getString(R.string.logout));
            userSafeItem.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setText(getString(R.string.login_logout));
            userSafeItem.setVisibility(View.GONE);
        }
        updateLoginViews();
    }

    public final void updateFontSizeTips() {
        // Shows the description of TipsConfig's current font size in the font-size row.
        fontSizeItem.setTips(TipsConfig.currentFontSize.desc);
        updateLoginViews();//刷新头像UI
    }

    /**
     * The nickname and avatar come from LoginManager.userInfo only when logged in; otherwise
     * avatarUrl stays null and the default avatar drawable is passed as the fallback.
     */
    public final void updateLoginViews() {
        unloginText.setVisibility(LoginManager.isLoggedIn() ? View.GONE : View.VISIBLE);
        loginContainer.setVisibility(LoginManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        String avatarUrl = null;
        if (LoginManager.isLoggedIn()) {
            loginText.setText(LoginManager.userInfo.nickname);
            avatarUrl = LoginManager.userInfo.avatarUrl;
        } else {
            loginText.setText(R.string.login_logout);
        }
        ImageLoader.load(avatarView, avatarUrl, R.drawable.avatar_default_icon);
    }


    @Override
    public void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        if (isVisible) {
            // Reapplies the same status-bar setting as initImmersionBar each time the page becomes
            // visible.
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.page_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.page_about_update:
                AppSettingsInit.checkUpdate(true, false);
                break;
            case R.id.page_user_safe:
                startActivity(new Intent(getActivity(), AccountSafeActivity.class));
                break;
            case R.id.connect_qq:
                startActivity(new Intent(getActivity(), ConnectQQActivity.class));
                break;
            case R.id.page_user_rule:
                X5WebviewActivity.start(getActivity(), WebUrls.USER_RULE);
                break;
            case R.id.page_user_agreement:
                X5WebviewActivity.start(getActivity(), WebUrls.USER_AGREEMENT);
                break;
            case R.id.page_problems:
                startActivity(new Intent(getActivity(), ProblemsActivity.class));
                break;
            case R.id.page_font_size:
                // The dialog and its listener are built once; later clicks show the same dialog
                // again.
                if (fontSizeDialog == null) {
                    fontSizeDialog = new FontSizeDialog(getActivity());
                    fontSizeDialog.setListener(new ViewClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the dialog reports a click, the row tip is reread from
                            // TipsConfig.currentFontSize, so it shows whatever size the dialog
                            // stored.
                            fontSizeItem.setTips(TipsConfig.currentFontSize.desc);
                        }
                    });
                }
                fontSizeDialog.show();
                break;
        }
    }


}
