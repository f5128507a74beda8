/*
 * Shows a single-field screen for editing a name passed in through the "username" extra. onCreate
 * reads the extra, wires the views in initViews, then prefills the field in fillName. A text
 * watcher keeps a character counter and a clear icon in step with the field's contents. The
 * title-bar Save button only closes the activity, and start() builds the launching intent from any
 * Context.
 */
package com.app.quba.personal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.mediation.DensityUtil;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.view.TitleBar;
import com.app.quwanba.R;

public class EditUserNameActivity extends QubaBaseActivity {

    /**
     * Name taken from the launching intent; fillName reads its length, so it must be set before
     * fillName runs.
     */
    public String username;
    public TitleBar titleBar;
    public EditText nameEdit;
    public TextView countText;
    public ImageView cleanIcon;


    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_username);
        username = getIntent().getStringExtra("username");
        initViews();
        // Must follow initViews: the watcher is already attached, so setting the prefilled text
        // also updates the counter and the clear icon.
        fillName();
    }

    public final void addSaveButton(){
        TextView saveButton=new TextView(this);
        saveButton.setTextColor(Color.parseColor("#606060"));
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
        // Left padding only, converted from 12dp so the gap from the neighbouring title-bar view
        // scales with screen density.
        saveButton.setPadding(DensityUtil.dp2px(this,12f),0,0,0);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.addRightView(saveButton);
    }

    public final void fillName() {
        nameEdit.setText(username);
        // Puts the cursor after the last character so typing continues the existing name.
        nameEdit.setSelection(username.length());
    }

    public final void initViews() {
        titleBar =findViewById(R.id.titlebar);
        nameEdit=findViewById(R.id.edit_name);
        countText=findViewById(R.id.tv_count);
        cleanIcon=findViewById(R.id.iv_clean);
        addSaveButton();
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length over a fixed 30, e.g. 7 characters gives "7/30";
                // this code only displays the figure.
                int count = editable.length();
                // GONE rather than INVISIBLE, so an empty field also frees the icon's space.
                cleanIcon.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                countText.setText(count + "/30");
            }
        });

        cleanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through setText, so the watcher fires and hides the icon and shows
                // "0/30".
                nameEdit.setText("");
            }
        });
    }

    public static void start(Context context, String username) {
        Intent intent = new Intent(context, EditUserNameActivity.class);
        // A non-Activity Context such as the Application has no task to start into, so Android
        // needs NEW_TASK there.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("username", username);
        context.startActivity(intent);
    }
}
