/*
 * Shows an upgrade dialog driven by the Bugly Beta upgrade module: it fills the title, feature
 * text and version code from Beta.getUpgradeInfo, and keeps the confirm button's label matching
 * the download task's status. The label is set once from the strategy task, again after each
 * confirm tap, and on every failed, completed or progress callback from the download listener
 * registered in onCreate and unregistered in onDestroy.
 */
package com.app.quba;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.quwanba.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {
    public TextView titleView;
    public TextView infoView;
    public TextView featureView;
    public TextView cancelButton;
    public TextView confirmButton;

    @SuppressWarnings("unchecked")
    public <T extends View> T findTypedView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upgrade_dialog);

        titleView = findTypedView(R.id.beta_title);
        infoView = findTypedView(R.id.beta_upgrade_info);
        featureView = findTypedView(R.id.beta_upgrade_feature);
        cancelButton = findTypedView(R.id.beta_cancel_button);
        confirmButton = findTypedView(R.id.beta_confirm_button);
        this.updateButtonText(Beta.getStrategyTask());
        // Appends the upgrade title to whatever text the layout gives beta_title.
        titleView.setText(titleView.getText().toString() + Beta.getUpgradeInfo().title);
        featureView.setText(Beta.getUpgradeInfo().newFeature);
        infoView.setText(String.valueOf(Beta.getUpgradeInfo().versionCode));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls Beta.startDownload and relabels from the task it returns.
                DownloadTask task = Beta.startDownload();
                updateButtonText(task);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.cancelDownload();
                UpgradeActivity.this.finish();
            }
        });
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onFailed(DownloadTask task, int reasonCode, String reason) {
                updateButtonText(task);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateButtonText(task);
            }

            @Override
            public void onReceive(DownloadTask task) {
                updateButtonText(task);
            }
        });

    }

    public void updateButtonText(DownloadTask task) {
        // INIT, DELETED and FAILED all offer to start, PAUSED offers to continue, DOWNLOADING
        // offers to pause and COMPLETE offers to install; any other status leaves the label
        // unchanged.
        switch (task.getStatus()) {
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED:
                confirmButton.setText("开始下载");
                break;
            case DownloadTask.PAUSED:
                confirmButton.setText("继续下载");
                break;
            case DownloadTask.DOWNLOADING:
                confirmButton.setText("暂停");
                break;
            case DownloadTask.COMPLETE:
                confirmButton.setText("安装");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerDownloadListener in onCreate so no further callbacks reach this
        // finished activity.
        Beta.unregisterDownloadListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
