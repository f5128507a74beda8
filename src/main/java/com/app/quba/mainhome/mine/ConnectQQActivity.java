/*
 * Contact page whose copy button puts a fixed number on the clipboard and confirms with a toast.
 */
package com.app.quba.mainhome.mine;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.ToastUtil;

import com.app.quba.base.QubaBaseActivity;
import com.app.quwanba.R;

public class ConnectQQActivity extends QubaBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_qq);
        TextView copy = findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The legacy ClipboardManager.setText stores the value as plain text and replaces
                // whatever was on the clipboard before.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText("123456789");
                ToastUtil.show(ConnectQQActivity.this, "已复制到粘贴板");

            }
        });
    }

    @Override
    public String getPageName() {
        return "p_app_problems";
    }
}
