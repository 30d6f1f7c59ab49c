/*
 * Shows a centered confirmation dialog with a title, detail text and an option row the user can
 * toggle. The toggle state lives in checked, which starts false for each instance. It is reported
 * to a ConnectionModeListener on every toggle and again when the confirm view is tapped. Both
 * callbacks are skipped while listener is null, so setOnClickListener must be called before the
 * user interacts.
 */
package com.mitenia.main.heat_info_fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.f002.R;

public class ConnectionModeDialog extends Dialog implements View.OnClickListener {

    private final TextView confirmButton;
    /**
     * Toggle state. Only the constructor resets it, so it carries over when showDialog is called
     * again on the same instance.
     */
    private Boolean checked;
    public TextView titleView;
    public ImageView headerImage;
    private final ImageView iconView;
    public final TextView detailView;
    public ConnectionModeListener listener;

    public ConnectionModeDialog(Context context) {
        super(context);
        this.setContentView(R.layout.bluetooth_connection_mode_dialog_view);
        this.setCanceledOnTouchOutside(true);
        checked = false;

        titleView = (TextView) this.findViewById(R.id.title_textV);
        iconView = (ImageView) this.findViewById(R.id.icon_imageV);
        confirmButton = (TextView) this.findViewById(R.id.determine_textV);
        this.detailView = (TextView) this.findViewById(R.id.detail_textV);

    }


    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    /**
     * Both callbacks receive the current toggle value: one fires on confirm, the other each time
     * the option row flips.
     */
    public interface ConnectionModeListener {
        void determineOnClickListener(Boolean checked);

        void notToastOnClickListener(Boolean checked);
    }


    public void setOnClickListener(ConnectionModeListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Fills in the text, centers the window on a transparent background, shows it, and then binds
     * the three click handlers.
     */
    public void showDialog(String title, String detail) {

        titleView.setText(title);
        this.detailView.setText(detail);

        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        this.show();

        // Flips checked and swaps the icon to match, then notifies the listener of the new value.
        // For example, false becomes true and the select drawable is shown.
        findViewById(R.id.default_LinearL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checked) {
                    iconView.setImageResource(R.drawable.t1pro_maf_unselect);
                    checked = false;
                } else {
                    iconView.setImageResource(R.drawable.t1pro_maf_select);
                    checked = true;
                }

                if (listener != null) {
                    listener.notToastOnClickListener(checked);
                }

            }
        });
        this.findViewById(R.id.dismiss).setOnClickListener(this);

        // Without a listener the confirm tap does nothing, not even dismiss. With one, the dialog
        // is dismissed before the callback runs.
        this.findViewById(R.id.determine_textV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionModeDialog.this.listener != null) {
                    dismiss();
                    ConnectionModeDialog.this.listener.determineOnClickListener(checked);

                }
            }
        });

    }


}
