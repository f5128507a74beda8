/*
 * Home tab page that keeps one inflated root across view re-creation, starts the ladder reward
 * timer, fetches a category list when hosted by QubaHomeActivity, embeds a FeedFragment as a child
 * and handles a login prompt image for signed-out users. It registers with the host activity for
 * touch events and with LoginManager for login results, and removes only the LoginManager listener
 * in onDestroy. Visibility changes pause or resume the timer and release playing videos, and a
 * login result of 1 reloads the feed.
 */
package ad.mediation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.JZVideoPlayer;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.view.LadderRewardView;
import com.app.quba.view.TopCategoryView;
import com.app.quwanba.R;
import com.gyf.immersionbar.ImmersionBar;

import common.CategoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFeedFragment extends ContentPageFragment implements QubaBaseActivity.TouchListener,
        LoginManager.LoginResultListener {
    public LadderRewardView rewardView;
    public FeedFragment feedFragment;
    public TopCategoryView categoryView;
    public List<CategoryItem> mList;
    public ImageView redLoginImage;




    /**
     * The bar is shown before parsing and hidden again on any failure: a missing data or
     * categoryList object throws on the null call, and a missing categoryId makes getString throw.
     * Items parsed before a failure stay in mList but are not passed to the view.
     */
    public final void parseCategories(String response ){
        try{
            categoryView.setVisibility(View.VISIBLE);
            JSONObject cObj = new JSONObject(response);
            JSONObject dataObj = cObj.optJSONObject("data");
            JSONArray array = dataObj.optJSONArray("categoryList");
            for (int i = 0;i < array.length(); i++){
                JSONObject obj = array.getJSONObject(i);
                CategoryItem item = new CategoryItem();
                item.setDesc(obj.optString("desc"));
                item.setImageUrl(obj.optString("imageUrl"));
                item.setType(obj.optInt("type"));
                item.setPath(obj.optString("path"));
                item.setCategoryId(obj.getString("categoryId"));
                item.setLabel(obj.optString("label"));
                mList.add(item);
            }
            categoryView.setData(mList);

        }catch (Exception e){
            hideCategoryView();
            e.printStackTrace();
        }
    }

    public final void hideCategoryView(){
        categoryView.setVisibility(View.GONE);
    }


    @Override
    public String getPageName() {
        return "p_quba_tab_home";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated once and kept, so returning to this fragment reuses the same views;
        // the lookups and setup below still run on every call.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.ks_home_layout,null);
        }

        redLoginImage = rootView.findViewById(R.id.img_red_login);

        rewardView = rootView.findViewById(R.id.ladder_reward_view);
        rewardView.setPage(HomeFeedFragment.class.getSimpleName());
        rewardView.startTiming(LadderRewardView.DEFAULT_MODE);


        // Touch events are registered only with QubaBaseActivity hosts, and dispatchTouch ignores
        // them.
        if (getActivity() instanceof QubaBaseActivity) {
            ((QubaBaseActivity) getActivity()).addTouchListener(this);

        }
        loadCategories();
        attachFeedFragment();
        updateRedLogin();
        LoginManager.getInstance().addListener(this);
        return rootView;
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        LoginManager.getInstance().removeListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }



    public final void updateRedLogin(){
        // Skipped until the view exists and while the page is not user-visible; becoming visible
        // calls it again.
        if (redLoginImage == null || !getUserVisibleHint()) return;
        if (LoginManager.isLoggedIn()) {
            redLoginImage.setVisibility(View.GONE);
        } else {
            redLoginImage.setVisibility(View.GONE);
            redLoginImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginLauncher.showLoginGuideDialog(getActivity());
                }
            });
            ViewShowHelper.showView(redLoginImage, 5);
        }
    }







    public final void attachFeedFragment(){
        // Each call creates a new FeedFragment and replaces whatever fills fl_feed in the child
        // manager, so feedFragment always points to the latest; commit requires that the state has
        // not been saved yet.
        feedFragment = new FeedFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_feed, feedFragment);
        transaction.commit();
    }



    /**
     * Both arguments are unused: the feed reloads if one is attached, and any exception from
     * reload is swallowed.
     */
    public void refreshFeed(boolean isSwitchRefresh, String path) {

        try {

            if (feedFragment != null) feedFragment.reload();

        } catch (Exception e) {
        }
    }

    @Override
    public void dispatchTouch(MotionEvent ev) {
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        super.onFragmentVisibilityChanged(visible);
        // Hiding releases every video player and stops the reward timer; showing restarts the
        // timer in default mode and checks the login prompt again.
        if(!visible){
            JZVideoPlayer.releaseAllVideos();
            if (rewardView != null) {
                rewardView.stopTiming();
            }
        } else {
            if (rewardView != null) {
                rewardView.startTiming(LadderRewardView.DEFAULT_MODE);
            }
            updateRedLogin();
        }

    }

    @Override
    public void onLoginResult(int result) {
        // Only a result of 1 reloads the feed.
        if (result == 1) {
            refreshFeed(true, "bottom_tab");
        }
    }

    @Override
    public void onLoginSuccess() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    public final void loadCategories(){
        // Categories load only under QubaHomeActivity; elsewhere no request is made and
        // categoryView and mList stay unset.
        if(!(this.getActivity() instanceof QubaHomeActivity))  return;
        mList = new ArrayList<CategoryItem>();
        categoryView = rootView.findViewById(R.id.top_category_view);
        // The response arrives asynchronously: success parses it, failure hides the bar.
        ApiClient.getInstance().getService().fetchCategories().enqueue(new ResultCallback<String>(){

            @Override
            public void onSuccess(String response) {
                parseCategories(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideCategoryView();
            }
        });

    }










}
