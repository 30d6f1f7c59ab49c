/*
 * Shows a bottom-anchored dialog with an option row the user can toggle and a confirm view that
 * reports the toggle state to a MovieModeListener. Flipping the row only updates the icon and the
 * checked field. The value leaves the dialog only on confirm.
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

public class MovieModeDialog extends Dialog implements View.OnClickListener {

    private final TextView confirmButton;
    /**
     * Starts false in the constructor and is not reset by showDialog, so showing the same instance
     * again keeps the last choice.
     */
    private Boolean checked;
    public TextView titleView;
    /**
     * These views are public, so callers can change the header image and text directly.
     */
    public ImageView titleImage;
    private final ImageView iconView;
    public final TextView detailView;
    public MovieModeListener listener;

    public MovieModeDialog(Context context) {
        super(context);
        this.setContentView(R.layout.movie_mode_dialog_view);
        this.setCanceledOnTouchOutside(true);
        checked = false;

        titleView = (TextView) this.findViewById(R.id.textV);
        titleImage = (ImageView) this.findViewById(R.id.title_imageV);
        iconView = (ImageView) this.findViewById(R.id.icon_imageV);
        confirmButton = (TextView) this.findViewById(R.id.determine_textV);
        detailView = (TextView) this.findViewById(R.id.detailV);
    }


    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    public interface MovieModeListener {
        void determineOnClickListener(Boolean checked);

    }


    public void setOnClickListener(MovieModeListener onClickListener) {
        this.listener = onClickListener;
    }

    public void showDialog() {

        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        this.show();

        // Each tap inverts checked and sets the matching select or unselect drawable. No callback
        // fires here.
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

            }
        });
        this.findViewById(R.id.dismiss).setOnClickListener(this);

        // Confirm is ignored while no listener is set. Otherwise the dialog closes first, and then
        // the listener receives the current checked value.
        this.findViewById(R.id.determine_textV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MovieModeDialog.this.listener != null) {
                    dismiss();
                    MovieModeDialog.this.listener.determineOnClickListener(checked);
                }
            }
        });

    }


}
