/*
 * Shows a sort menu with time and duration icons whose images reflect the sort type given to the
 * constructor. The int type is unpacked into timeSortFlag and durationSortFlag, and
 * refreshSortIcons draws from those flags. A tap computes the next type from the same flags and
 * sends it through ListSortListener before dismissing.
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

import com.mitenia.f002.R;
import com.mitenia.utils.ViewUtils;

public class ListSortDialog {
    public Dialog dialog;  // Dialog实例，负责管理显示和隐藏操作
    private final ImageView timeSortIcon;  // 时间排序按钮
    private final ImageView durationSortIcon;  // 时长排序按钮
    private final ImageView closeIcon;  // 关闭按钮

    private final ListSortListener listener;  // 排序选择监听器
    /** 录音文件时间排序 */
    boolean timeSortFlag;
    /** 录音文件时长排序 */
    boolean durationSortFlag;

    /**
     * 构造方法，初始化 ListSortDialog 对象
     *
     * @param context 上下文环境
     * @param type    排序类型
     * @param listener 排序选择回调
     */
    public ListSortDialog(Context context, int type, ListSortListener listener) {
        // 创建视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_f48_list_sort, null, false);

        // 创建 Dialog 并设置属性
        dialog = new Dialog(context, R.style.CenterDialog);
        dialog.setContentView(view);

        // 获取 Dialog 的窗口对象
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 初始化控件
        timeSortIcon = view.findViewById(R.id.ivTimeSort);
        durationSortIcon = view.findViewById(R.id.ivDurationSort);
        closeIcon = view.findViewById(R.id.ivClose);

        /* 录音文件时间排序 */
        timeSortFlag = (type == 1 || type == 2);
        /* 录音文件时长排序 */
        durationSortFlag = (type == 1 || type == 3);
        // By here type has been reduced to the two flags: 1 sets both, 2 only time, 3 only
        // duration, and 4 or any other value neither; type itself is not kept.
        this.listener = listener;

        // 初始化监听器并绑定到控件
        bindClickListeners();
        // 刷新排序图标
        refreshSortIcons();
    }

    private void bindClickListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        timeSortIcon.setOnClickListener(this::onTimeSortClick);
        durationSortIcon.setOnClickListener(this::onDurationSortClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onTimeSortClick(View view) {
        int type;
        // Both flags true means type 1, so a time tap gives 2; from 2, 3 or 4 it gives 1, so time
        // taps alternate between 1 and 2.
        if (timeSortFlag && durationSortFlag) {
            type = 2;
        } else {
            type = 1;
        }

        onSortSelected(type);
    }

    private void onDurationSortClick(View view) {
        int type;
        // Only type 3 has duration without time, giving 4; every other current type gives 3, so 3
        // goes to 4 and 4 goes back to 3.
        if (!timeSortFlag && durationSortFlag) {
            type = 4;
        } else {
            type = 3;
        }

        onSortSelected(type);
    }

    private void onSortSelected(int type) {
        if (listener != null) {
            listener.sortCallback(type);
        }
        // Icons are not refreshed after a pick, since the dialog closes right away.
        dismissDialog();
    }

    // 刷新排序图标
    private void refreshSortIcons(){
        // Time icon: type 1 picks ic_sort_desc and type 2 ic_sort_asc; timeSortFlag is false for
        // types 3 and 4, and ic_sort_no is the other choice passed.
        int timeResourceId;
        if (timeSortFlag && durationSortFlag) {
            timeResourceId = R.drawable.ic_sort_desc;
        } else {
            timeResourceId = R.drawable.ic_sort_asc;
        }
        ViewUtils.setImage(timeSortIcon, timeSortFlag, timeResourceId, R.drawable.ic_sort_no);

        int durationResourceId;
        // The duration icon is flagged by !timeSortFlag; type 3 picks ic_sort_desc, type 4
        // ic_sort_asc, and for types 1 and 2 the flag is false.
        if (timeSortFlag || !durationSortFlag) {
            durationResourceId = R.drawable.ic_sort_asc;
        } else {
            durationResourceId = R.drawable.ic_sort_desc;
        }
        ViewUtils.setImage(durationSortIcon, !timeSortFlag, durationResourceId, R.drawable.ic_sort_no);
    }
    /**
     * 隐藏 Dialog
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示 Dialog
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Receives the new type, 1 to 4, from a time or duration tap.
     */
    public interface ListSortListener {
        void sortCallback(int type);
    }
}
