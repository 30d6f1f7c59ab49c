/*
 * Shows a centered dialog listing the languages from LanguageItem.getLanguageList and marks the
 * row whose position id equals the one passed in. A tap updates the adapter's selection, saves the
 * item's position id under DEFAULT_LANGUAGE_POSITION, reports its text and id to the callback,
 * then dismisses. The adapter works in position ids, not list indexes, and the click handler
 * bridges the two through the shared languageList.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ViewUtils;

import java.util.List;

public class DefaultLanguageDialog {

    public Dialog dialog;
    private final ImageView closeIcon;

    /**
     * positionId is a LanguageItem position id such as 0 or 4; if it matches no item, no row
     * starts out marked as selected.
     */
    public DefaultLanguageDialog(Context context, int positionId, DefaultLanguageCallback callback) {
        // 获取主view
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_f48_defaule_language, null, false);
        this.dialog = new Dialog(context, R.style.AlertDialogTranslucent_Width90);
        this.dialog.setContentView(mainView);
        Window win = this.dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        closeIcon = mainView.findViewById(R.id.ivClose);

        List<LanguageItem> languageList = LanguageItem.getLanguageList();
        RecyclerView listView = mainView.findViewById(R.id.rvList);
        listView.setLayoutManager(new LinearLayoutManager(context));
        LanguageAdapter adapter = new LanguageAdapter(languageList, positionId);
        listView.setAdapter(adapter);
        // position is the adapter index, so it is mapped back through languageList; for example
        // index 1 yields the item with position id 4, and 4 is what gets saved and reported.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            LanguageItem item = languageList.get(position);
            adapter.setSelect(item.getPositionId());
            SpUtils.setInt(context,"DEFAULT_LANGUAGE_POSITION", item.getPositionId());
            if(callback != null){
                callback.defaultLanguage(item.getLanguageText(), item.getPositionId());
            }
            dismissDialog();
        });

        bindListeners();
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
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

    public interface DefaultLanguageCallback{
        void defaultLanguage(String text, int id);
    }



    private static class LanguageAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {
        /**
         * Holds a position id rather than an index, because the ids in the list skip values (0,
         * then 4 to 12).
         */
        private int selectedPosition;

        public LanguageAdapter(@Nullable List<LanguageItem> data, int positionId) {
            super(R.layout.item_f48_language_text, data);
            this.selectedPosition = positionId;
        }

        @Override
        protected void convert(BaseViewHolder helper, LanguageItem item) {
            TextView textView = helper.getView(R.id.tvLanguageText);

            textView.setText(item.getLanguageText());
            // The match flag is passed along with the selected and unselected icon resources, so
            // only the row whose id equals selectedPosition gets the selected icon at the left of
            // its text.
            ViewUtils.setTextDrawableLeft(textView, 10, item.getPositionId() ==  this.selectedPosition, R.drawable.ic_f48_recording_list_item_selelct,R.drawable.ic_f48_recording_list_item_unselelct);

        }

        /**
         * Redraws only the rows whose id equals the old or new selection instead of the whole
         * list. Example: moving from id 0 to id 4 notifies indexes 0 and 1, then the count reaches
         * 2 and the loop stops early; if the old id is absent, the loop scans every row and
         * notifies only one.
         */
        public void setSelect(int positionId) {
            if (this.selectedPosition == positionId) { // 避免重复选择时触发刷新
                return;
            }
            int preSelect = selectedPosition;
            selectedPosition = positionId;
            // 只更新前一个和当前的item
            int lastIndex = 0;
            for (int i   = 0; i < getItemCount(); i++) {
                if (mData.get(i).getPositionId() == preSelect || mData.get(i).getPositionId() == selectedPosition) {
                    lastIndex++;
                    notifyItemChanged(i);
                    if(lastIndex == 2){
                        break;
                    }
                }
            }
        }

    }

}
