/*
 * Shows a progress or failure screen that other code reaches through the static instance, to read
 * its progress bar or to report failure. When the boolean extra "flag" is set, it hides the bar
 * and goes straight to the failure dialog. Touches outside do not finish it.
 */
package com.mitenia.f002;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.mitenia.utils.DeleteDialogManager;

public class AlertActivity extends FiilBaseActivity {

    private ProgressBar progressBar;

    /**
     * Set in onCreate and cleared when the dialog button closes the screen or when onPause sees it
     * finishing, so callers of getInstace must expect null.
     */
    public static AlertActivity instance;

    public static AlertActivity getInstace() {
        return instance;
    }

    public void getDataFail() {
        DeleteDialogManager.getInstance().updateHetSetFail(this, "警告",
            getString(R.string.update_fail), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                    AlertActivity.this.finish();
                    instance = null;
                }
            });
    }

    public ProgressBar getPbUpdateProgress() {
        return progressBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.layout_updata_heatset);
        instance = this;

        progressBar = (ProgressBar) findViewById(R.id.pb_update_progress);
        progressBar.setVisibility(View.VISIBLE);
        boolean isFail = getIntent().getBooleanExtra("flag", false);
        if (isFail) {
            progressBar.setVisibility(View.GONE);
            getDataFail();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key release so it never reaches the default
            // handling.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            instance = null;
        }
    }
}
