/*
 * Shows a bottom-anchored dialog built from the box_power_view layout, holding one image that
 * callers can replace. Callers may call setImg before or after showDialog. Tapping the dismiss
 * view or anywhere outside the dialog closes it.
 */
package com.mitenia.main.heat_info_fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mitenia.f002.R;

public class BoxPowerDialog extends Dialog implements View.OnClickListener {


    private final ImageView iconView;

    public BoxPowerDialog(Context context) {
        super(context);
        this.setContentView(R.layout.box_power_view);
        this.setCanceledOnTouchOutside(true);

        iconView = (ImageView) findViewById(R.id.imgV);
    }

    @Override
    public void onClick(View v) {

        this.dismiss();
    }

    public void setImg(int image) {
        iconView.setImageResource(image);
    }


    /**
     * Makes the window background transparent and anchors the window to the bottom before show().
     * The dismiss view's click listener is attached after show(), so it is bound again on each
     * call.
     */
    public void showDialog() {

        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        this.show();
        this.findViewById(R.id.dismiss).setOnClickListener(this);

    }
}
