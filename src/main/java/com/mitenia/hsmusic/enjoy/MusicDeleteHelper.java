/*
 * Helps a music list delete selected tracks. deleteWithConfirm counts selected items and, for two
 * or more, asks through a shared dialog before deleting; with one or none it deletes at once.
 * deleteSelected removes items in place and notifies the adapter per row, then queues two device
 * commands. If a handler is given, it also logs, records an analytics value and messages that
 * handler, and in every case it asks the host activity to refresh the all list. showConfirmDialog
 * posts device operations on confirm, and setHighlightedText colours the tail of a formatted
 * string. Where the helper casts, the context must be an HSMusicActivity.
 */
package com.mitenia.hsmusic.enjoy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.R;
import com.mitenia.hsmusic.HSMusicActivity;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.MusicInfoManager;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicDeleteHelper {
    /**
     * 选定删除
     */
    private void deleteSelected(Context context, List<MusicFileInformation> mBTMusicList, CommonAdapter commonAdapter, Handler handler) {
        // Number of rows removed, used as the log text and analytics value.
        int count = 0;
        for (int i = 0, size = mBTMusicList.size(); i < size; i++) {
            if (mBTMusicList.get(i).isSelect()) {
                // Removing at i shifts later items left, so i and size step back to re-check the
                // same index. For [A*, B*, C]: A goes, i returns to 0 and B goes, then C is
                // checked at 0 and kept; count ends at 2.
                mBTMusicList.remove(i);
                // The index refers to the current list, so it matches the adapter's rows after
                // earlier removals.
                commonAdapter.notifyItemRemoved(i);
                count += 1;
                i -= 1;
                size -= 1;
            }
        }
        // Both commands carry the user id and are queued after the loop whatever the count, even
        // zero.
        MusicInfoManager.getInstanse().setContext(context.getApplicationContext()).offer(new DeviceCommand(6, FiilManager.getInstance().getDeviceInfo().getUserid()));
        MusicInfoManager.getInstanse().setContext(context.getApplicationContext()).offer(new DeviceCommand(7, FiilManager.getInstance().getDeviceInfo().getUserid()));
        // Logging, analytics and the message happen only with a handler, and the cast requires the
        // context to be HSMusicActivity.
        if (handler != null) {
            ((HSMusicActivity) context).saveLog("21070", "" + count);
            // 统计删除数量
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "1");
            MobclickAgent.onEventValue(context, "21070", map, count);
            Message message = Message.obtain();
            // The handler receives what = 5 once removal and queuing are done.
            message.what = 5;
            handler.sendMessage(message);
        }
        ((HSMusicActivity) context).refalshAllList();
    }

    /**
     * 显示确认对话框
     */
    protected void showConfirmDialog(Context context, String yes, String no) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_style_one, null);
        TextView title = inflate.findViewById(R.id.tv_profit);
        Button cancel = inflate.findViewById(R.id.set_tousor);
        Button confirm = inflate.findViewById(R.id.set_line_net);
        cancel.setText(no);
        confirm.setText(yes);
        title.setText(context.getResources().getString(R.string.music_play_boole_ear));
        builder.setView(inflate);
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm always posts operation 21 first, then exactly one of two operations
                // chosen by whether playlist is 2, and dismisses last.
                EventBus.getDefault().post(new DeviceOperation(21, 2));
                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                    EventBus.getDefault().post(new DeviceOperation(15, 1));
                } else {
                    EventBus.getDefault().post(new DeviceOperation(16, 0));
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除操作
     */
    protected void deleteWithConfirm(final Context context, final List<MusicFileInformation> mBTMusicList, final Handler handler, final CommonAdapter commonAdapter) {
        // Counts selected rows only to pick the path below; the list is not changed here.
        int selectCount = 0;
        for (int i = 0; i < mBTMusicList.size(); i++) {
            if (mBTMusicList.get(i).isSelect()) {
                selectCount += 1;
            }
        }
        // Two or more selections need confirmation; one or zero go straight to deleteSelected.
        if (selectCount >= 2) {
            DeleteDialogManager.getInstance().removeEnjoyDialog(context, selectCount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons dismiss the shared dialog, and only set_name deletes, after the
                    // dismiss.
                    switch (v.getId()) {
                        case R.id.cancel:
                            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                            break;
                        case R.id.set_name:
                            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                            deleteSelected(context, mBTMusicList, commonAdapter, handler);
                            break;
                    }
                }
            });
        } else {
            deleteSelected(context, mBTMusicList, commonAdapter, handler);
        }
    }

    /**
     * 设置dialog文字点亮颜色变换
     */
    protected void setHighlightedText(TextView tv, String text, int mposition) {
        // The text is a format pattern taking one int, and everything from the first "(" to the
        // end is coloured. Example: "Delete (%d)" with 3 gives "Delete (3)", start 7, end 10, so
        // "(3)" is coloured. Without "(" start is -1 and setSpan throws IndexOutOfBoundsException.
        text = String.format(text, mposition);
        int start = text.indexOf("(");
        int end = text.length();
        SpannableString ss = new SpannableString(text);
        //设置字体前景色
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#989797")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }
}
