/*
 * Bottom-anchored dialog offering four font sizes plus cancel. Each option click stores the
 * matching FontSize through TipsConfig. The optional listener then receives the clicked view, and
 * the dialog dismisses itself. Cancel, and taps on the surrounding root view, take the same path
 * without changing the size.
 */
package ad.mediation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.quwanba.R;

public class FontSizeDialog extends Dialog implements View.OnClickListener {

    /**
     * Notified after every click has been handled, including cancel and root taps, so it has to
     * check the view id itself.
     */
    public ViewClickListener listener;
    public Context context;

    public FontSizeDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        this.context = context;
    }

    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_normal maps to FontSize.Middle. Ids not listed here, such as cancel and the root
        // view, skip the size change but still notify and dismiss.
        switch (id) {
            case R.id.tv_small:
                TipsConfig.setFontSize(FontSize.Small);
                break;
            case R.id.tv_big:
                TipsConfig.setFontSize(FontSize.Big);
                break;
            case R.id.tv_biggest:
                TipsConfig.setFontSize(FontSize.Biggest);
                break;
            case R.id.tv_normal:
                TipsConfig.setFontSize(FontSize.Middle);
                break;
        }
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(context, R.layout.dialog_font_setting, null);

        TextView tv_small = dialogView.findViewById(R.id.tv_small);
        TextView tv_normal = dialogView.findViewById(R.id.tv_normal);
        TextView tv_big = dialogView.findViewById(R.id.tv_big);
        TextView tv_biggest = dialogView.findViewById(R.id.tv_biggest);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);


        tv_small.setOnClickListener(this);
        tv_normal.setOnClickListener(this);
        tv_big.setOnClickListener(this);
        tv_biggest.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // The root view gets this listener too, and onStart stretches the window over the whole
        // screen. A tap anywhere outside the option rows therefore dismisses the dialog.
        dialogView.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        setContentView(dialogView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Filling the screen lets the root view catch taps around the options, while the
            // bottom gravity set in onCreate places the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
