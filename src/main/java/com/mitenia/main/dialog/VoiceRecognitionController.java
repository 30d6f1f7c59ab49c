/*
 * Wires the exit, select all, export and delete buttons of a fragment's layoutWindow panel to
 * VoiceRecognitionListener and switches the panel's visibility. Select all flips an allSelected
 * flag and reports it, and callers can resync the flag with setAllState.
 */
package com.mitenia.main.dialog;

import android.view.View;

import com.mitenia.f002.databinding.FragmentF48VoiceRecognitionBinding;

public class VoiceRecognitionController {
    private final FragmentF48VoiceRecognitionBinding binding;  // 视图对象
    private boolean allSelected = false;  // 全选状态

    /**
     * 构造方法，初始化 VoiceRecognitionController 对象
     *
     * @param binding  视图对象
     * @param listener 按钮点击回调
     */
    public VoiceRecognitionController(FragmentF48VoiceRecognitionBinding binding, VoiceRecognitionListener listener) {
        this.binding = binding;
        // With a null binding no click listeners are set, and showWindow and dismissWindow do
        // nothing.
        if (binding != null) {
            binding.tvExit.setOnClickListener(view -> onExitClick(listener, view));
            binding.tvSelectAll.setOnClickListener(view -> onSelectAllClick(listener, view));
            // Export and delete only report the tap; the panel stays visible.
            binding.tvExportFile.setOnClickListener(view -> {
                if (listener != null) {
                    listener.exportFile();
                }
            });
            binding.tvDelete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.delete();
                }
            });
        }
    }

    private void onExitClick(VoiceRecognitionListener listener, View view) {
        if (listener != null) {
            listener.exit();
        }
        // Exit reports first, then hides the panel.
        dismissWindow();
    }

    private void onSelectAllClick(VoiceRecognitionListener listener, View view) {
        // E.g. false becomes true and selectAll(true) is sent; a second tap sends
        // selectAll(false).
        allSelected = !allSelected;
        if (listener != null) {
            listener.selectAll(allSelected);
        }
    }

    /**
     * 隐藏窗口
     */
    public void dismissWindow() {
        if (binding != null) {
            binding.layoutWindow.setVisibility(View.GONE);
        }
    }

    /**
     * 设置全选状态
     *
     * @param selected 全选状态
     */
    public void setAllState(boolean selected) {
        // Changes the flag without calling the listener, so the next tap flips from this value;
        // after setAllState(true), a tap sends false.
        allSelected = selected;
    }

    /**
     * 显示窗口
     */
    public void showWindow() {
        if (binding != null) {
            binding.layoutWindow.setVisibility(View.VISIBLE);
        }
    }

    public interface VoiceRecognitionListener {
        void exit();

        void selectAll(boolean selected);

        void exportFile();

        void delete();
    }
}
