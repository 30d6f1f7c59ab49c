/*
 * Shows the music area screen: onCreate sets the title, wires a back icon and a player icon, and
 * places MusicHomeFragment in the container. Device commands arrive as CommandRequest events on
 * the main thread. Command 30 opens a full-screen progress dialog and feeds it the read progress
 * from BluetoothDataManager, and 31 closes that dialog. Command 29 closes it, resets the stored
 * progress and size to 0, and shows a failure dialog. showUpdateDialog creates progressBar, so
 * updateProgress is only called after it.
 */
package com.belrimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mitenia.bean.CommandRequest;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.MusicHomeFragment;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.DeleteDialogManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicHomeActivity extends FiilBaseActivity {
    private TextView titleView, progressText;
    private ImageView backIcon, settingIcon;
    private ProgressBar progressBar;
    /**
     * Null until the first command 30 that carries a non-zero progress. It is checked before every
     * show or dismiss.
     */
    private AlertDialog updateDialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MusicHomeActivity.class);
        context.startActivity(intent);
    }

    private void updateProgress(Context context, int progress) {
        // Values above 100 are clamped, so 130 becomes 100. Lower values pass through unchanged.
        if (progress > 100)
            progress = 100;
        progressBar.setProgress(progress);
    }

    protected void showUpdateDialog(Context context) {
        // An open dialog is reused, so repeated progress events update one bar instead of
        // rebuilding the view.
        if (updateDialog != null && updateDialog.isShowing())
            return;
        View cview = LayoutInflater.from(context).inflate(R.layout.layout_heatset_update, null);
        progressText = cview.findViewById(R.id.tv_music_pro);
        progressText.setVisibility(View.VISIBLE);
        progressBar = cview.findViewById(R.id.pb_update_progress);
        progressBar.setProgress(0);

        // Not cancelable, so only command 31 or 29 closes it.
        updateDialog = new AlertDialog.Builder(context, R.style.MyDialog).
                setView(cview).setCancelable(false).show();
        cview.setVisibility(View.VISIBLE);
        // The cast requires the context to be an Activity. The dialog is then sized to the full
        // display with 0.8 alpha.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // 设置alertDialog的大小
        WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
        Point wPoint = new Point();
        display.getSize(wPoint);
        params.width = wPoint.x;
        params.height = wPoint.y;
        params.alpha = 0.8f;
        updateDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_home);
        setTransNavigation();
        setSystem7Gray();
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.music_zone));
        backIcon = findViewById(R.id.iv_main_menu);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            }
        });
        settingIcon = findViewById(R.id.iv_more_setting);
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static isPlaying flag picks DuerPlayActivity when it is true,
                // MusicPlayerActivity otherwise.
                if (DuerSdk.isPlaying) {
                    Intent intent = new Intent(MusicHomeActivity.this, DuerPlayActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MusicHomeActivity.this, MusicPlayerActivity.class);
                    startActivity(intent);
                }
            }
        });
        backIcon.setImageResource(R.drawable.btn_back);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The home fragment is added on every onCreate, into fl_music_activity.
        fragmentTransaction.add(R.id.fl_music_activity, new MusicHomeFragment());
        fragmentTransaction.commit();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // After the switch, every command, known or not, is also passed to the parent handler.
        switch (noticeCommand.getCommand()) {
            case 30:
                int x = BluetoothDataManager.getInstance().getReadPro();
                // A progress of 0 opens no dialog and skips the parent handler.
                if (x == 0) {
                    return;
                }

                showUpdateDialog(this);
                updateProgress(this, x);

                break;
            case 31:
                if (updateDialog != null && updateDialog.isShowing())
                    updateDialog.dismiss();
                break;
            case 29:
                if (updateDialog != null && updateDialog.isShowing())
                    updateDialog.dismiss();
                // Progress and size are both reset to 0, so a later command 30 stays silent until
                // new progress is read.
                BluetoothDataManager.getInstance().setReadPro(0);
                BluetoothDataManager.getInstance().setReadSize(0);
                String message = getString(R.string.update_fail);
                // The failure dialog uses a fixed title with the update_fail message.
                DeleteDialogManager.getInstance().updateHetSetFail(this, "警告", message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                        // Closing the failure dialog also clears the read-error flag.
                        BluetoothDataManager.getInstance().setReadError(false);
                    }
                });
                break;
        }
        super.onEventMainThread(noticeCommand);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up, ending with the same slide as the back icon; returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
