/*
 * Shows a bottom-anchored dialog offering three text sizes, 12, 14 and 17, and highlights the one
 * currently saved under F48_AUDIO_TEXT_SIZE. The highlight is computed once, in the constructor,
 * by reading the saved value. A tap saves the chosen size under the same key, passes it to the
 * callback and dismisses. Reads and writes go through SpUtils with the same key, so the value
 * saved by one dialog instance is what the next instance highlights.
 */
package com.mitenia.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ViewUtils;

public class TextSizeDialog {

    public Dialog dialog;
    private final LinearLayout smallLayout;
    private final ImageView smallIcon;
    private final TextView smallText;
    private final LinearLayout standardLayout;
    private final ImageView standardIcon;
    private final TextView standardText;
    private final LinearLayout bigLayout;
    private final ImageView bigIcon;
    private final TextView bigText;
    private final ImageView closeIcon;
    private final TextSizeCallback callback;
    /**
     * Used only to read the saved size in refreshSelection; the write in selectTextSize uses the
     * dialog's own context.
     */
    private Context context;

    public TextSizeDialog(Context context, TextSizeCallback callback) {
        // 获取主view
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_f48_text_type_size, null, false);
        this.dialog = new Dialog(context, R.style.AlertDialogTranslucent_Width95);
        this.dialog.setContentView(mainView);
        this.context = context;
        Window win = this.dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        smallLayout = mainView.findViewById(R.id.layoutSmall);
        smallIcon = mainView.findViewById(R.id.ivSmall);
        smallText = mainView.findViewById(R.id.tvSmall);

        standardLayout = mainView.findViewById(R.id.layoutStandard);
        standardIcon = mainView.findViewById(R.id.ivStandard);
        standardText = mainView.findViewById(R.id.tvStandard);

        bigLayout = mainView.findViewById(R.id.layoutBig);
        bigIcon = mainView.findViewById(R.id.ivBig);
        bigText = mainView.findViewById(R.id.tvBig);

        closeIcon = mainView.findViewById(R.id.ivClose);


        this.callback = callback;
        bindListeners();
        // Called after the views are looked up because it reads and resizes them.
        refreshSelection();
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        smallLayout.setOnClickListener(this::onSmallClick);
        standardLayout.setOnClickListener(this::onStandardClick);
        bigLayout.setOnClickListener(this::onBigClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onSmallClick(View view) {
        selectTextSize(12);
    }

    private void onStandardClick(View view) {
        selectTextSize(14);
    }

    private void onBigClick(View view) {
        selectTextSize(17);
    }

    /**
     * The size is saved before the callback runs, so a callback that reads F48_AUDIO_TEXT_SIZE
     * already sees the new value.
     */
    private void selectTextSize(int size){
        SpUtils.setInt(dialog.getContext(),"F48_AUDIO_TEXT_SIZE", size);
        if(this.callback != null){
            this.callback.textSize(size);
        }
        dismissDialog();
    }

    /**
     * Gives each of the three rows its selected or unselected look: text colour, text size (15
     * when selected, 14 otherwise), the circle icon, and the icon's dimensions.
     */
    private void refreshSelection() {
        int textSize = SpUtils.getInt(context,"F48_AUDIO_TEXT_SIZE");
        // A saved value of zero or below falls back to 14, so the standard row is highlighted; a
        // positive value other than 12, 14 or 17 highlights no row.
        if(textSize <= 0){
            textSize = 14;
        }
        ViewUtils.setTextSelectColor(smallText, textSize == 12, R.color.color_DEBB72,R.color.color8a);
        ViewUtils.setTextSelectColor(standardText, textSize == 14, R.color.color_DEBB72,R.color.color8a);
        ViewUtils.setTextSelectColor(bigText, textSize == 17, R.color.color_DEBB72,R.color.color8a);

        ViewUtils.setTextSelectSize(smallText, textSize == 12, 15,14);
        ViewUtils.setTextSelectSize(standardText, textSize == 14, 15,14);
        ViewUtils.setTextSelectSize(bigText, textSize == 17, 15,14);

        ViewUtils.setImage(smallIcon, textSize == 12, R.drawable.ic_f048_select_circle,R.drawable.ic_f048_unselect_circle);
        ViewUtils.setImage(standardIcon, textSize == 14, R.drawable.ic_f048_select_circle,R.drawable.ic_f048_unselect_circle);
        ViewUtils.setImage(bigIcon, textSize == 17, R.drawable.ic_f048_select_circle,R.drawable.ic_f048_unselect_circle);

        LinearLayout.LayoutParams smallImageParams = (LinearLayout.LayoutParams) smallIcon.getLayoutParams();
        // The selected row's icon is 26 dp square and the others are 25 dp, converted to pixels;
        // for example, with a saved size of 12 only the small icon grows to 26 dp.
        int smallImageWidthDp = textSize == 12 ? 26 : 25;
        smallImageParams.width = ViewUtils.dp2px(smallImageWidthDp);
        smallImageParams.height = ViewUtils.dp2px(smallImageWidthDp);
        // Setting the params again makes the view lay out with the changed width and height.
        smallIcon.setLayoutParams(smallImageParams);

        LinearLayout.LayoutParams standardImageParams = (LinearLayout.LayoutParams) standardIcon.getLayoutParams();
        int standardImageWidthDp = textSize == 14 ? 26 : 25;
        standardImageParams.width = ViewUtils.dp2px(standardImageWidthDp);
        standardImageParams.height = ViewUtils.dp2px(standardImageWidthDp);
        standardIcon.setLayoutParams(standardImageParams);

        LinearLayout.LayoutParams bigImageParams = (LinearLayout.LayoutParams) bigIcon.getLayoutParams();
        int bigImageWidthDp = textSize == 17 ? 26 : 25;
        bigImageParams.width = ViewUtils.dp2px(bigImageWidthDp);
        bigImageParams.height = ViewUtils.dp2px(bigImageWidthDp);
        bigIcon.setLayoutParams(bigImageParams);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Receives the chosen size, one of 12, 14 or 17.
     */
    public interface TextSizeCallback {
        void textSize(int size);
    }
}
