/*
 * Shows a centered two-button dialog with a title and detail text, sized to 80% of the screen
 * width and a fixed height. Confirm and cancel taps are forwarded to a FiilDialogListener. Both
 * buttons act only when a listener is set; the callback then runs first and the dialog is
 * dismissed after it.
 */
package com.mitenia.main.heat_info_fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitenia.f002.R;

public class FiilDialog extends Dialog implements View.OnClickListener {

    private final TextView confirmButton;
    private Boolean checked;
    public TextView titleView;
    public TextView detailView;
    public FiilDialogListener listener;

    public FiilDialog(Context context) {
        super(context);
        this.setContentView(R.layout.fiil_dialog_view);
        this.setCanceledOnTouchOutside(true);

        titleView = (TextView) this.findViewById(R.id.title_textV);
        this.detailView = (TextView) this.findViewById(R.id.detail_textV);
        confirmButton = (TextView) this.findViewById(R.id.determine_textV);

    }


    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    public interface FiilDialogListener {
        void determineOnClickListener(Boolean checked);

        void cancelOnClickListener();
    }


    public void setOnClickListener(FiilDialogListener onClickListener) {
        this.listener = onClickListener;
    }

    public void showDialog(String title, String detail) {

        titleView.setText(title);
        this.detailView.setText(detail);

        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        this.show();

        // The size is applied after show(). The width becomes widthPixels * 0.8, truncated to int,
        // so a 1080-pixel display gives 864. The height is set to 800 pixels whatever the display
        // size.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (width * 0.8);
        p.height = 800;
        getWindow().setAttributes(p);

        // Cancel path: with a listener, cancelOnClickListener runs and then the dialog closes;
        // without one, the tap is ignored. Tapping outside still dismisses the dialog without any
        // callback.
        this.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FiilDialog.this.listener != null) {
                    FiilDialog.this.listener.cancelOnClickListener();
                    dismiss();
                }
            }
        });

        // Confirm path: passes the checked field to the listener, then dismisses.
        this.findViewById(R.id.determine_textV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FiilDialog.this.listener != null) {
                    FiilDialog.this.listener.determineOnClickListener(checked);
                    dismiss();
                }
            }
        });

    }


}
