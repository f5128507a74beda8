/*
 * Shows a subscription screen whose QR image can be saved to the gallery and whose subscription
 * name can be copied to the clipboard. initViews binds the views from
 * activity_article_subscription and makes the activity the single click listener for the image,
 * the download text and the copy row; onClick then picks the action by view id.
 */
package com.app.quba;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.ImageSaver;
import ad.mediation.ToastUtil;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class ArticleSubscriptionActivity extends QubaBaseActivity implements View.OnClickListener {
    public ImageView qrImageView;
    public TextView downloadWxButton;
    public LinearLayout copyLayout;
    public TextView subscriptionNameView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_subscription);
        initViews();
    }

    public final void initViews() {
        qrImageView = (ImageView) findViewById(R.id.iv_wx_subscription);
        downloadWxButton = (TextView) findViewById(R.id.tv_download_wx);
        copyLayout = (LinearLayout) findViewById(R.id.ll_copy);
        subscriptionNameView = (TextView) findViewById(R.id.tv_subscription_name);

        qrImageView.setOnClickListener(this);
        downloadWxButton.setOnClickListener(this);
        copyLayout.setOnClickListener(this);

    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Copies the text shown in subscriptionNameView as plain text under the label
     * qubaSubscription, replacing the current primary clip, then confirms with a toast.
     */
    public final void copyWxName() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("qubaSubscription", subscriptionNameView.getText().toString());
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(this, "已复制到剪贴板，打开微信搜索吧");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the image itself and tapping the download text share the same save path.
            case R.id.iv_wx_subscription:
            case R.id.tv_download_wx:
                // Save the QR code image to the gallery
                BitmapDrawable drawable = (BitmapDrawable) qrImageView.getDrawable();
                // The cast above requires the image view to hold a BitmapDrawable; the toast
                // appears only when ImageSaver.saveBitmap returns true, so a failed save shows
                // nothing.
                Bitmap bitmap = drawable.getBitmap();
                if (ImageSaver.saveBitmap(this, bitmap)) {
                    ToastUtil.show(this, "已保存至相册，打开微信扫描关注吧");
                }
                break;
            case R.id.ll_copy:
                copyWxName();
                break;
        }
    }
}
