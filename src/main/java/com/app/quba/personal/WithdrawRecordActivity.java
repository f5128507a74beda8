/*
 * Lists the user's withdrawal records in a vertical RecyclerView. onCreate sets up the list and
 * its adapter first, then requests the records, so the response callback always has an adapter to
 * fill. A successful response is logged, parsed with Gson into WithdrawRecordResponse, and its
 * data.list is handed to the adapter. Parse errors and request failures are both ignored, so the
 * list stays as it was.
 */
package com.app.quba.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.ApiClient;
import ad.mediation.Logger2;
import ad.mediation.ResultCallback;
import ad.mediation.WithdrawRecordAdapter;
import ad.mediation.WithdrawRecordResponse;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;
import com.google.gson.Gson;

public class WithdrawRecordActivity extends QubaBaseActivity {


    public RecyclerView recordList;
    public WithdrawRecordAdapter adapter;

    /**
     * Takes an Activity, so no NEW_TASK flag is needed to start this screen.
     */
    public static void start(Activity fromActivity){
        Intent intent=new Intent(fromActivity,WithdrawRecordActivity.class);
        fromActivity.startActivity(intent);
    }

    @Nullable
    @Override
    public String getPageName() {
        return "p_withdraw_record";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_recorde);
        initList();
        // Must come after initList: onSuccess calls adapter.setData, and the adapter is only
        // created there.
        loadRecords();
    }

    public final void loadRecords() {
        ApiClient.getInstance().getService().getWithdrawRecords().enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger2.log("withdraw","getWithdrawRecord result="+result);
                try {
                    Gson gson=new Gson();
                    WithdrawRecordResponse response=gson.fromJson(result,WithdrawRecordResponse.class);
                    // A missing data or list object throws here and falls into the catch, leaving
                    // the list unchanged.
                    adapter.setData(response.data.list);
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    public final void initList() {
        recordList=findViewById(R.id.record_recyclerview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        // Set explicitly; the records scroll top to bottom.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(linearLayoutManager);
        adapter=new WithdrawRecordAdapter(this);
        recordList.setAdapter(adapter);
    }
}
