/*
 * Dialog that shows the report-link guide layout and dismisses itself when its button is tapped.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.quwanba.R;

import java.util.List;

public class ReportLinkDialog extends BaseDialog {

    public TextView knownButton;

    public ReportLinkDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_report_dialog_link_guide);
        // findViewById runs after setContentView, which it needs to find the button.
        knownButton = (TextView) findViewById(R.id.ttdp_report_link_guide_btn_known);
        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DimenUtil.expandTouchArea(knownButton, DimenUtil.dp2px(10.0F));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }

}
