/*
 * Shows a single on/off toggle for recommendations, where 1 means on and 0 means off. onResume
 * loads the state from preferences (defaulting to 1) and sets the icon to match. Each tap flips
 * the state, swaps the icon, writes the new value under "reco_switch", and sends it to the server
 * as "0" or "1". Both server callbacks are empty, so the local state does not depend on the
 * request's outcome.
 */
package com.app.quba.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ad.mediation.ApiClient;
import ad.mediation.PrefsHelper;
import ad.mediation.ResultCallback;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class RecommendSwitchActivity extends QubaBaseActivity {

    public ImageView checkIcon;
    /**
     * Overwritten in onResume from preferences, so this initial 1 only matters until the first
     * resume.
     */
    public int switchState =1;

    @Nullable
    @Override
    public String getPageName() {
        return "p_recommend_switch";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_swicth);
        checkIcon=findViewById(R.id.checkbox_icon);
        bindClickListener();
    }

    public final void bindClickListener() {
        findViewById(R.id.checkbox_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Tap on state 1 switches off and any other value switches on, e.g. 1 becomes 0 and
               // shows the closed drawable.
               if(switchState ==1){
                   checkIcon.setBackgroundResource(R.drawable.close_persion);
                   PrefsHelper.put(RecommendSwitchActivity.this, "reco_switch", 0);
                   switchState =0;
               }else{
                   checkIcon.setBackgroundResource(R.drawable.open_persion);
                   PrefsHelper.put(RecommendSwitchActivity.this, "reco_switch", 1);
                   switchState =1;
               }
                // Sent after the preference write, so the saved value and the request carry the
                // same state.
                ApiClient.getInstance().getService()
                        .updateRecommendSwitch(""+ switchState)
                        .enqueue(new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String result) {

                            }

                            @Override
                            public void onFailure(int code, String message) {

                            }
                        });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so a value changed elsewhere while this screen was in the
        // background is picked up.
        switchState =(int) PrefsHelper.get(this, "reco_switch", 1);
        if(switchState ==1){
            checkIcon.setBackgroundResource(R.drawable.open_persion);
        }else{
            checkIcon.setBackgroundResource(R.drawable.close_persion);
        }
    }
}
