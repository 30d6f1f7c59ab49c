/*
 * Shows a dialog for choosing the input language before recording. Tapping the original-language
 * row opens a ListPopupWindow whose list depends on the constructor's type, and picking an item
 * updates both the label and originalLanguage. Confirm, and cancel when type is 0, go through
 * startRecord, which passes originalLanguage and selectedLanguage to InputLanguageListener and
 * then dismisses; close calls closePage first. A private BaseAdapter renders the LanguageItem
 * lists for both popups.
 */
package com.mitenia.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitenia.f002.R;
import com.mitenia.utils.ViewUtils;
import com.garnevo.sdk.req.LanguageType;

import java.util.ArrayList;
import java.util.List;

public class InputLanguageDialog {
    public Dialog dialog;  // Dialog实例，负责管理显示和隐藏操作

    private final ConstraintLayout originalLanguageLayout;  // 原始语言布局
    private final TextView originalLanguageText;  // 原始语言文本
    private final TextView confirmText;  // 确认文本
    private final TextView cancelText;  // 取消文本
    private final ImageView closeIcon;  // 关闭按钮

    private final ListPopupWindow originalLanguagePopup;  // 原始语言弹出窗口
    private final ListPopupWindow selectionPopup;  // 选择语言弹出窗口

    private final InputLanguageListener listener;  // 语言变化监听器
    /**
     * Seeded from the constructor's inputLanguage and replaced each time an item is picked in
     * originalLanguagePopup.
     */
    private LanguageType originalLanguage;  // 原始语言
    /**
     * Stays null until an item in selectionPopup is clicked; startRecord passes its current value
     * as is.
     */
    private LanguageType selectedLanguage;  // 选择的语言
    /**
     * Set from the constructor's type; 0 selects the getSimuLanguageList entries for the
     * original-language list and makes cancel behave like confirm.
     */
    private int sourceType = 0;  // 语言输入来源

    /**
     * 构造方法，初始化 InputLanguageDialog 对象
     *
     * @param context  上下文环境
     * @param listener 语言变化回调
     */
    public InputLanguageDialog(Context context, int type, LanguageType inputLanguage, InputLanguageListener listener) {
        // 创建视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_f48_input_language, null, false);

        // 创建 Dialog 并设置属性
        dialog = new Dialog(context, R.style.AlertDialogTranslucent_Width95);
        dialog.setContentView(view);
        // Outside touches no longer cancel the dialog; setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);

        // 获取 Dialog 的窗口对象
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 初始化控件
        originalLanguageLayout = view.findViewById(R.id.clOriginalLanguage);
        originalLanguageText = view.findViewById(R.id.tvOriginalLanguage);
        confirmText = view.findViewById(R.id.tvConfirm);
        cancelText = view.findViewById(R.id.tvCancel);
        closeIcon = view.findViewById(R.id.ivClose);

        // 初始化变量
        sourceType = type;
        this.listener = listener;
        originalLanguage = inputLanguage;

        // 设置原始语言
        originalLanguageText.setText(LanguageItem.getLanguageText(inputLanguage));

        // 初始化语言列表
        List<LanguageItem> items;
        // The same list object is given to the adapter and read by the item-click lambda, so a
        // click's position indexes straight into it.
        if (type == 0) {
            items = LanguageItem.getSimuLanguageList();
        } else {
            items = LanguageItem.getLanguageList();
        }
        originalLanguagePopup = new ListPopupWindow(context);
        originalLanguagePopup.setAdapter(new InputLanguageAdapter(context, items));
        originalLanguagePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        originalLanguagePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        originalLanguagePopup.setAnchorView(originalLanguageLayout);
        // The popup opens 5 dp below the anchor row; modal mode below lets it take all input and
        // closes it on an outside touch.
        originalLanguagePopup.setVerticalOffset(ViewUtils.dp2px(5));
        originalLanguagePopup.setModal(true);
        originalLanguagePopup.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.shape_solid_2e2e2e_stroke_debb72_radius_8));
        // 当用户选择列表项时，更新原始语言文本，并隐藏弹出窗口
        originalLanguagePopup.setOnItemClickListener((parent, view1, position, id) -> {
            // position follows the adapter's order, e.g. position 2 reads the third LanguageItem
            // of items.
            LanguageItem selectedItem = items.get(position);
            originalLanguageText.setText(selectedItem.getLanguageText());
            originalLanguage = selectedItem.getLanguageType();
            // Picking an item does not close a ListPopupWindow by itself, so it is dismissed
            // explicitly.
            originalLanguagePopup.dismiss();
        });

        // Always the full getLanguageList, whatever sourceType is.
        List<LanguageItem> languageList = LanguageItem.getLanguageList();
        selectionPopup = new ListPopupWindow(context);
        selectionPopup.setAdapter(new InputLanguageAdapter(context, languageList));
        selectionPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        selectionPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        selectionPopup.setVerticalOffset(ViewUtils.dp2px(5));
        selectionPopup.setModal(true);
        selectionPopup.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.shape_solid_2e2e2e_stroke_debb72_radius_8));
        // 当用户选择列表项时，更新选择的语言，并隐藏弹出窗口
        selectionPopup.setOnItemClickListener((parent, view1, position, id) -> {
            LanguageItem selectedItem = languageList.get(position);
            selectedLanguage = selectedItem.getLanguageType();
            selectionPopup.dismiss();
        });

        // 初始化监听器并绑定到控件
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        confirmText.setOnClickListener(this::onConfirmClick);
        cancelText.setOnClickListener(this::onCancelClick);
        originalLanguageLayout.setOnClickListener(this::onOriginalLanguageClick);
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            // closePage is reported before dismissal, and no languages are passed on this path.
            listener.closePage();
        }
        dismissDialog();
    }

    private void onConfirmClick(View view) {
        startRecord();
    }

    private void onCancelClick(View view) {
        // Worked case: with sourceType 1 cancel just dismisses; with sourceType 0 it still calls
        // languageType with the current picks, the same as confirm.
        if (sourceType != 0) {
            dismissDialog();
        } else {
            startRecord();
        }
    }

    private void onOriginalLanguageClick(View view) {
        // Each tap reshows the popup anchored under originalLanguageLayout.
        originalLanguagePopup.show();
    }

    /**
     * 隐藏 Dialog
     */
    public void dismissDialog() {
        // Skips dismissing a dialog that is not showing, so callers may call this repeatedly.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示 Dialog
     */
    public void showDialog() {
        // Same guard in reverse: a second showDialog while the dialog is visible does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Public so outside code can trigger the same report-then-dismiss step as the confirm
        // button; the listener sees the languages before the dialog closes.
        if (listener != null) {
            listener.languageType(originalLanguage, selectedLanguage);
        }
        dismissDialog();
    }

    /**
     * Holds the given list by reference and maps each row to one LanguageItem; a null list becomes
     * an empty one, so getCount returns 0 and the popup shows nothing.
     */
    private static class InputLanguageAdapter extends BaseAdapter {
        private final List<LanguageItem> items;  // 语言项目列表
        private final LayoutInflater inflater;  // LayoutInflater 对象

        /**
         * 构造方法，初始化 InputLanguageAdapter 对象
         *
         * @param context 上下文环境
         * @param items   语言项目列表
         */
        private InputLanguageAdapter(Context context, List<LanguageItem> items) {
            // 从上下文获取 LayoutInflater 对象
            this.inflater = LayoutInflater.from(context);
            // 如果语言项目列表为 null，初始化一个空的语言项目列表，否则使用传入的语言项目列表
            if (items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items = items;
            }
        }

        /**
         * 获取语言项目数量
         *
         * @return 语言项目数量
         */
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * 获取语言项目
         *
         * @param position 项目位置
         * @return 语言项目
         */
        @Override
        public LanguageItem getItem(int position) {
            return items.get(position);
        }

        /**
         * 获取语言项目 ID
         *
         * @param position 项目位置
         * @return 语言项目 ID
         */
        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        /**
         * 获取视图对象
         *
         * @param position    列表项位置
         * @param convertView 视图对象
         * @param parent      父容器
         * @return 视图对象
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one and inflates item_f48_language_text only
            // otherwise; attachToRoot is false because the list view attaches rows itself.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_f48_language_text, parent, false);
            }
            // 获取要显示的列表项
            LanguageItem item = getItem(position);
            TextView text = convertView.findViewById(R.id.tvLanguageText);
            text.setText(item.getLanguageText());
            return convertView;
        }
    }

    public interface InputLanguageListener {
        void languageType(LanguageType originalLanguage, LanguageType selectedLanguage);

        void closePage();
    }
}
