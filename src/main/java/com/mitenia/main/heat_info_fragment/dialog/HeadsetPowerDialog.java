/*
 * Shows a bottom-anchored information dialog with an icon, a title and a detail line. Callers fill
 * it through one of three setters and then call showDialog. Two setters choose between fixed text
 * pairs by a status flag; the third takes arbitrary text. Tapping the dismiss view or outside the
 * dialog closes it.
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

public class HeadsetPowerDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final ImageView iconView;
    private final TextView detailView;

    public HeadsetPowerDialog(Context context) {
        super(context);
        this.setContentView(R.layout.headset_power_view);
        this.setCanceledOnTouchOutside(true);

        iconView = (ImageView) findViewById(R.id.imgV);
        titleView = (TextView) findViewById(R.id.textV);
        detailView = (TextView) findViewById(R.id.detailV);
    }

    @Override
    public void onClick(View v) {

        this.dismiss();
    }


    /**
     * Status 1 selects the first fixed detail text; any other value, including 0 or a negative,
     * selects the second. The title and the supplied image resource are the same in both branches.
     */
    public void setNotConnectUI(int status,int mImag) {
        if (status == 1) {
            iconView.setImageResource(mImag);
            titleView.setText("\"未连接\"说明");
            detailView.setText("Ⓛ耳机未连接，可能正在充电或已关机。耳机电量和佩戴状态将在取出连接后更新。");
        } else {
            iconView.setImageResource(mImag);
            titleView.setText("\"未连接\"说明");
            detailView.setText("Ⓡ耳机未连接，可能正在充电或已关机。耳机电量和佩戴状态将在取出连接后更新。");
        }
    }


    /**
     * Follows the same status rule as setNotConnectUI: 1 picks the first detail text, anything
     * else the second.
     */
    public void setNotWearUI(int status,int mImag) {
        if (status == 1) {
            iconView.setImageResource(mImag);
            titleView.setText("\"未佩戴\"说明");
            detailView.setText("Ⓛ耳机佩戴状态未知，可能未正确佩戴。如需调整耳机佩戴感应，请前往“更多设置”。");
        } else {
            iconView.setImageResource(mImag);
            titleView.setText("\"未佩戴\"说明");
            detailView.setText("Ⓡ耳机佩戴状态未知，可能未正确佩戴。如需调整耳机佩戴感应，请前往“更多设置”。");
        }
    }

    /**
     * Sets all three views from the caller's values, for content outside the two fixed cases.
     */
    public void setUI(int mImag,String title,String detail){
        iconView.setImageResource(mImag);
        titleView.setText(title);
        detailView.setText(detail);
    }

    /**
     * Only the dismiss listener is bound here, after show(). The setters work before or after this
     * call because they write to views found in the constructor.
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
