/*
 * Coordinates up to five numbered prompts, with one slot of dialogStates per code, and shows the
 * resting heart rate prompt for code 3. A caller first supplies the host through setContext and
 * then calls dialogCanShow with a code. That method checks the slots before the code and either
 * marks the code as waiting or, for code 3, shows the prompt through DeleteDialogManager. Each
 * button on the prompt marks slot 3 done, dismisses the dialog and writes a log entry through
 * MainActivity; the confirm button also opens HeartFragmentActivity. showRestingDialog repeats the
 * same display path for a slot that was left waiting.
 */
package app.heart.dialog;

import android.content.Context;
import android.view.View;

import com.mitenia.f002.HeartFragmentActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;
import com.zaldevio.sdk.manager.FiilManager;

/**
 * dialogStates:该数组代表各对话框的显示状态，0代表没显示，1代表显示 2代表已完成不用在显示,3代表等待显示
 * */
public class HeartDialogManager {
    /**
     * The one shared instance, so the slot states and the host persist between all callers.
     */
    private static HeartDialogManager instance;
    private static int lastStatus;
    /** 对话框正在显示*/
    private static int STATE_SHOWN = 1;
    /** 对话框已完成*/
    private static int STATE_DONE = 2;
    /** 对话框等待显示*/
    private static int STATE_PENDING = 3;
    private static int STATE_SKIPPED = 4;
    /**
     * Indexed by dialog code, so valid codes run from 0 to 4; every slot starts at 0, meaning not
     * shown.
     */
    private int[] dialogStates = new int[5];
    /**
     * Must be a MainActivity for any prompt to appear; with null or another Context, a code 3
     * request does nothing.
     */
    private Context hostContext;
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static HeartDialogManager getDialogManager() {
        if (instance == null) {
            instance = new HeartDialogManager();
        }
        return instance;
    }

    /** 根据code之前的对话框状态判断code对应的对话框能否显示；code为3时展示静息心率对话框*/
    public void dialogCanShow(int code){
        // Set when any earlier slot is currently showing.
        boolean hasCodePending=false;
        // Counts earlier slots in any non-zero state, so shown, done, waiting and skipped all
        // count alike.
        int codeNum=0;
        //统计code之前的对话框状态
        for (int i=0;i<code;i++){
            if (dialogStates[i]==STATE_SHOWN){
                hasCodePending=true;
            }
            if (dialogStates[i]>0){
                codeNum++;
            }
        }
        // Two or more earlier slots in any state block this code entirely, without marking it
        // waiting; e.g. code 3 with states [2,2,0,0,0] gives codeNum 2, and slot 3 stays 0.
        if (codeNum<2) {
            if (hasCodePending){//有对话框正在显示，需等待
                // e.g. code 3 with states [0,1,0,0,0]: one earlier slot is showing and codeNum is
                // 1, so slot 3 becomes 3 and waits.
                dialogStates[code]=STATE_PENDING;
            }else {
                // Only code 3 has a display path; any other code with nothing earlier showing
                // leaves its slot unchanged.
                if (code==3){
                    if (hostContext != null && hostContext instanceof MainActivity){

                        // The prompt appears only while the activity reports it is showing and
                        // FiilManager reports a FiilCaratPro connection; otherwise slot 3 is left
                        // as it was, so a later call can try again.
                        boolean status = ((MainActivity) hostContext).getIsNowShow();
                        FiilManager.getInstance().getDeviceInfo();
                        if (status && FiilManager.getInstance().isConnectFiilCaratPro()) {
                            // Marked shown before the dialog is built, so later calls for higher
                            // codes see it as showing and wait.
                            dialogStates[3] = STATE_SHOWN;
                            //展示静息心率dialog
                            DeleteDialogManager.getInstance().showRestingHeart(hostContext, hostContext.getResources().getString(R.string.heart_resting_rate), hostContext.getString(R.string.test_static_hr_dialog), hostContext.getString(R.string.now_measure), hostContext.getString(R.string.later_measure), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.btn_reset_ok:
                                            // Either button moves slot 3 to done, which still
                                            // counts toward codeNum for later codes; only the
                                            // confirm button opens the heart activity with
                                            // argument 1.
                                            dialogStates[3] = STATE_DONE;
                                            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                                            HeartFragmentActivity.actionStart(hostContext, 1);
                                            ((MainActivity) hostContext).saveLog("22401", "现在测量");
                                            break;
                                        case R.id.btn_reset_cancel:
                                            dialogStates[3] = STATE_DONE;
                                            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                                            ((MainActivity) hostContext).saveLog("22401", "稍后");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }

                    }
                }
            }
        }
    }

    /**
     * Resumes the first waiting slot at or after index; unlike dialogCanShow, it checks the count
     * of earlier non-zero slots but not whether one of them is still showing.
     */
    private void showRestingDialog(int index){
        int pending=0;
        //从index开始查找第一个等待显示的对话框
        for (int i=index;i<5;i++){
            if (dialogStates[i]==STATE_PENDING){
                pending=i;
                break;
            }
        }
        // pending stays 0 when no slot is waiting, and a waiting slot 0 is treated the same as
        // none found.
        if (pending<=0){
            return;
        }
        int codeNum=0;
        for (int i=0;i<pending;i++){
            if (dialogStates[i]>0){
                codeNum++;
            }
        }
        if (codeNum<2){
            if (pending==3) {//假定静态心率检测只能在index==3时显示
                if (hostContext != null && hostContext instanceof MainActivity) {
                    boolean status = ((MainActivity) hostContext).getIsNowShow();
                    FiilManager.getInstance().getDeviceInfo();
                    if (status && FiilManager.getInstance().isConnectFiilCaratPro()) {
                        dialogStates[3] = STATE_SHOWN;
                        //展示静息心率dialog
                        DeleteDialogManager.getInstance().showRestingHeart(hostContext, hostContext.getResources().getString(R.string.heart_resting_rate), hostContext.getString(R.string.test_static_hr_dialog), hostContext.getString(R.string.now_measure), hostContext.getString(R.string.later_measure), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.btn_reset_ok:
                                        dialogStates[3] = STATE_DONE;
                                        DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                                        HeartFragmentActivity.actionStart(hostContext, 1);
                                        ((MainActivity) hostContext).saveLog("22401", "现在测量");
                                        break;
                                    case R.id.btn_reset_cancel:
                                        dialogStates[3] = STATE_DONE;
                                        DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                                        ((MainActivity) hostContext).saveLog("22401", "稍后");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
            }

        }

    }

    /**
     * Call this before dialogCanShow. The Context builds the dialog and, when it is a
     * MainActivity, also supplies the show flag and the logging.
     */
    public void setContext(Context context){
        this.hostContext = context;
    }
}
