/*
 * Collects free-text feedback of up to 500 characters and sends it to the server. onCreate must
 * bind views before anything else: createSaveButton adds a hidden save button to the title bar,
 * the watcher keeps the counter and the button's visibility in step with the text, and the
 * button's click posts the text through ApiClient and closes the screen on success.
 */
package com.app.quba;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.ClickGuard;
import ad.mediation.Logger2;
import ad.mediation.ToastUtil;
import ad.mediation.ResultCallback;
import ad.mediation.ApiClient;
import ad.mediation.DensityUtil;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.TitleBar;
import com.app.quwanba.R;

public class ProblemsActivity extends QubaBaseActivity {

    public TitleBar titleBar;
    public EditText problemEdit;
    public TextView countText;
    /**
     * Holds a character count, not a word count, shown as count/500 by updateCountText.
     */
    public int wordCount = 0;
    public TextView saveButton;

    public class WordCountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s.length() counts characters, so typing 501 characters shows 501/500 while
            // afterTextChanged hides the save button.
            wordCount = s.length();
            updateCountText();
        }

        @SuppressLint("NewApi")
        @Override
        public void afterTextChanged(Editable s) {
            String content = s == null ? "" : s.toString();
            // Only 1 to 500 characters show the button; an empty field or 501 characters hides it,
            // so neither can be sent.
            if (content.length() > 0 && content.length() <= 500) {
                saveButton.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getPageName() {
        return "p_app_problems";
    }

    public final void bindViews() {
        titleBar = findViewById(R.id.titlebar);
        problemEdit = (EditText) findViewById(R.id.problem_edit);
        countText = (TextView) findViewById(R.id.tv_num);
        // createSaveButton runs here because it needs titleBar, found just above, to attach the
        // button.
        createSaveButton();
    }

    public final void bindListeners() {
        problemEdit.addTextChangedListener(new WordCountWatcher());
        // This listener replaces the one set in createSaveButton, since a view keeps only one
        // click listener.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are dropped so the same feedback is not posted twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The request is queued asynchronously; the screen closes only in onSuccess, so on
                // failure the typed text stays for another try.
                ApiClient.getInstance().getService().sendProblems(problemEdit.getText().toString()).enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger2.log("quba", "sendProblems success ：" + result);
                        ToastUtil.show(ProblemsActivity.this, "反馈成功!");
                        ProblemsActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger2.log("quba", "sendProblems success ：" + errorMsg);
                    }
                });
            }
        });
    }

    public final void createSaveButton() {
        saveButton = new TextView(this);
        saveButton.setTextColor(Color.parseColor("#606060"));
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        saveButton.setPadding(DensityUtil.dp2px(this, 12), 0, 0, 0);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setText("保存");
        // Hidden until the watcher sees 1 to 500 characters.
        saveButton.setVisibility(View.GONE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addRightView(saveButton);
    }

    public final void updateCountText() {
        countText.setText(wordCount + "/500");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problems);
        bindViews();
        // Sets the counter to 0/500 before the watcher exists, since nothing else writes it until
        // the text first changes.
        updateCountText();
        bindListeners();
    }
}
