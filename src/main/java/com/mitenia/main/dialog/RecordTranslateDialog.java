/*
 * Shows a dialog for picking source and target languages before a translated recording. Two
 * anchored ListPopupWindows update originalLanguage and translateLanguage along with their labels.
 * The source list depends on the constructor's type, while the target list is always the full
 * language list. Confirm, and cancel when type is 0, go through startRecord, which hands both
 * languages to RecordTranslateListener and dismisses; close calls closePage first. A private
 * BaseAdapter draws the LanguageItem rows.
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

public class RecordTranslateDialog {
    public Dialog dialog;  // Dialog实例，负责管理显示和隐藏操作

    private final ConstraintLayout originalLanguageLayout;  // 原始语言布局
    private final TextView originalLanguageText;  // 原始语言文本
    private final ConstraintLayout translateLanguageLayout;  // 翻译语言布局
    private final TextView translateLanguageText;  // 翻译语言文本
    private final TextView confirmText;  // 确认文本
    private final TextView cancelText;  // 取消文本
    private final ImageView closeIcon;  // 关闭按钮

    private final ListPopupWindow originalLanguagePopup;  // 原始语言弹出窗口
    private final ListPopupWindow translateLanguagePopup;  // 翻译语言弹出窗口

    private final RecordTranslateListener listener;  // 语言变化监听器
    /**
     * Seeded from inputLanguage and replaced on each pick in originalLanguagePopup.
     */
    private LanguageType originalLanguage;  // 原始语言
    /**
     * Seeded from outputLanguage and replaced on each pick in translateLanguagePopup.
     */
    private LanguageType translateLanguage;  // 翻译语言
    /**
     * 0 selects the getSimuLanguageList source list and makes cancel act like confirm; other
     * values use the full list, and cancel just closes.
     */
    private int sourceType = 0;  // 语言输入来源

    /**
     * 构造方法，初始化 RecordTranslateDialog 对象
     *
     * @param context  上下文环境
     * @param listener 语言变化回调
     */
    public RecordTranslateDialog(Context context, int type, LanguageType inputLanguage, LanguageType outputLanguage, RecordTranslateListener listener) {
        // 创建视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_f48_recording_translate, null, false);

        // 创建 Dialog 并设置属性
        dialog = new Dialog(context, R.style.AlertDialogTranslucent_Width95);
        dialog.setContentView(view);
        // Outside touches no longer cancel the dialog; other cancelling is left at the Dialog
        // default.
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
        translateLanguageLayout = view.findViewById(R.id.clTranslateLanguage);
        translateLanguageText = view.findViewById(R.id.tvTranslateLanguage);
        confirmText = view.findViewById(R.id.tvConfirm);
        cancelText = view.findViewById(R.id.tvCancel);
        closeIcon = view.findViewById(R.id.ivClose);

        // 初始化变量
        sourceType = type;
        this.listener = listener;
        translateLanguage = outputLanguage;
        originalLanguage = inputLanguage;

        // 设置原始语言和翻译语言
        originalLanguageText.setText(LanguageItem.getLanguageText(inputLanguage));
        // Both labels start from the constructor arguments, so with no popup picks startRecord
        // reports inputLanguage and outputLanguage unchanged.
        translateLanguageText.setText(LanguageItem.getLanguageText(outputLanguage));

        // 初始化语言列表
        List<LanguageItem> items;
        // The list object chosen here is shared by the adapter and the click lambda, so a click's
        // position indexes the same entry that was drawn.
        if (type == 0) {
            items = LanguageItem.getSimuLanguageList();
        } else {
            items = LanguageItem.getLanguageList();
        }
        originalLanguagePopup = new ListPopupWindow(context);
        originalLanguagePopup.setAdapter(new RecordTranslateLanguageAdapter(context, items));
        originalLanguagePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        originalLanguagePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        originalLanguagePopup.setAnchorView(originalLanguageLayout);
        // Each popup opens 5 dp below its anchor row; modal mode makes it take input and close on
        // an outside touch.
        originalLanguagePopup.setVerticalOffset(ViewUtils.dp2px(5));
        originalLanguagePopup.setModal(true);
        originalLanguagePopup.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.shape_solid_2e2e2e_stroke_debb72_radius_8));
        // 当用户选择列表项时，更新原始语言文本，并隐藏弹出窗口
        originalLanguagePopup.setOnItemClickListener((parent, view1, position, id) -> {
            // E.g. picking position 0 sets both the label and originalLanguage from the first
            // entry of items, keeping the text and the value in step.
            LanguageItem selectedItem = items.get(position);
            originalLanguageText.setText(selectedItem.getLanguageText());
            originalLanguage = selectedItem.getLanguageType();
            // A ListPopupWindow does not close itself on item click, so it is dismissed here.
            originalLanguagePopup.dismiss();
        });

        // Built from getLanguageList whatever type is, so targets never come from the
        // getSimuLanguageList entries.
        List<LanguageItem> languageList = LanguageItem.getLanguageList();
        translateLanguagePopup = new ListPopupWindow(context);
        translateLanguagePopup.setAdapter(new RecordTranslateLanguageAdapter(context, languageList));
        translateLanguagePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        translateLanguagePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Anchored to its own row, so the two popups open under different fields.
        translateLanguagePopup.setAnchorView(translateLanguageLayout);
        translateLanguagePopup.setVerticalOffset(ViewUtils.dp2px(5));
        translateLanguagePopup.setModal(true);
        translateLanguagePopup.setBackgroundDrawable(ViewUtils.getDrawable(R.drawable.shape_solid_2e2e2e_stroke_debb72_radius_8));
        // 当用户选择列表项时，更新翻译语言文本，并隐藏弹出窗口
        translateLanguagePopup.setOnItemClickListener((parent, view1, position, id) -> {
            LanguageItem selectedItem = languageList.get(position);
            translateLanguageText.setText(selectedItem.getLanguageText());
            translateLanguage = selectedItem.getLanguageType();
            translateLanguagePopup.dismiss();
        });

        // 初始化监听器并绑定到控件
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        confirmText.setOnClickListener(this::onConfirmClick);
        cancelText.setOnClickListener(this::onCancelClick);
        originalLanguageLayout.setOnClickListener(this::onOriginalLanguageClick);
        translateLanguageLayout.setOnClickListener(this::onTranslateLanguageClick);
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            // closePage is sent before dismissal and carries no language values.
            listener.closePage();
        }
        dismissDialog();
    }

    private void onConfirmClick(View view) {
        startRecord();
    }

    private void onCancelClick(View view) {
        // Worked case: with sourceType 2, cancel only dismisses; with sourceType 0 it calls
        // languageType with the current pair, exactly as confirm does.
        if (sourceType != 0) {
            dismissDialog();
        } else {
            startRecord();
        }
    }

    private void onOriginalLanguageClick(View view) {
        // Each tap reopens the popup; a previous pick stays in originalLanguage until it is
        // replaced.
        originalLanguagePopup.show();
    }

    private void onTranslateLanguageClick(View view) {
        // Same for the target list under translateLanguageLayout.
        translateLanguagePopup.show();
    }

    /**
     * 隐藏 Dialog
     */
    public void dismissDialog() {
        // Dismiss is skipped when the dialog is not showing, so repeated calls are no-ops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示 Dialog
     */
    public void showDialog() {
        // A show while already visible is skipped.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Argument order is source then target, matching languageType(type, language) in the
        // listener.
        if (listener != null) {
            listener.languageType(originalLanguage, translateLanguage);
        }
        // The listener runs before the dialog closes.
        dismissDialog();
    }

    /**
     * Keeps the passed list by reference; a null list becomes an empty one, giving getCount 0 and
     * an empty popup.
     */
    private static class RecordTranslateLanguageAdapter extends BaseAdapter {
        private final List<LanguageItem> items;  // 语言项目列表
        private final LayoutInflater inflater;  // LayoutInflater 对象

        /**
         * 构造方法，初始化 RecordTranslateLanguageAdapter 对象
         *
         * @param context 上下文环境
         * @param items   语言项目列表
         */
        private RecordTranslateLanguageAdapter(Context context, List<LanguageItem> items) {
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
            // The row position is used as the id.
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
            // Reuses a recycled row when offered and inflates item_f48_language_text only
            // otherwise; attachToRoot is false because the list view adds rows itself.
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

    public interface RecordTranslateListener {
        /**
         * Gets the source language and then the target; either may be the value the constructor
         * received if no pick was made.
         */
        void languageType(LanguageType type, LanguageType language);

        void closePage();
    }
}
