/*
 * Shows a cancelable confirmation dialog. Tapping its background or its cancel button just closes
 * it, while the confirm button first notifies an optional listener. show() builds and displays the
 * dialog with the listener attached, views are looked up in onCreate, and dismiss always drops the
 * listener.
 */
package ad.mediation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.quwanba.R;

public class InvalidFavDialog extends Dialog {

    public View bgView;
    public TextView cancelView;
    public TextView confirmView;

    public OnConfirmListener listener;

    public InvalidFavDialog(@NonNull Context context) {
        super(context, R.style.ttdp_fav_invalid_dialog_style);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_fav_invalid_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        bindViews();
    }

    public static InvalidFavDialog show(Context context, OnConfirmListener listener) {
        InvalidFavDialog dialog = new InvalidFavDialog(context);
        // Attached before show(); it is read only when confirm is clicked.
        dialog.listener = listener;
        dialog.show();
        return dialog;
    }

    public final void bindViews() {
        bgView = findViewById(R.id.ttdp_fav_invalid_layout_bg);
        cancelView = findViewById(R.id.ttdp_fav_invalid_layout_cancel);
        confirmView = findViewById(R.id.ttdp_fav_invalid_layout_yes);

        // Shared by the background and the cancel button: both only close the dialog and never
        // reach the listener.
        View.OnClickListener cancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        bgView.setOnClickListener(cancelClick);
        cancelView.setOnClickListener(cancelClick);
        // The listener runs before dismiss, because dismiss clears it.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Once dismissed, the dialog holds no reference to the caller's listener.
        listener = null;
    }

    public interface OnConfirmListener {
        void onConfirm(View confirmView);
    }

}
