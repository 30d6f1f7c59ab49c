/*
 * Presenter for the music screen that decides which fragment fills the container and which list
 * screen to open. initFragment shows the phone and ear buttons when either Pro device is connected
 * and lets initShowFragment choose by connection and ear mode; otherwise it shows the blue
 * fragment alone. replaceFragment always calls topButton first, which sets the buttons' enabled
 * state, pauses playback when switching to the local fragment, and yields the transaction tag.
 * comeInList reads ear mode and music source, finishes stale copies of the target activity and
 * starts it.
 */
package com.mitenia.music.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.duer.dcs.devicemodule.form.Form;
import com.belrimex.MusicDetailActivity;
import com.belrimex.MusicDownActivity;
import com.belrimex.MusicSearchActivity;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.BlueDuerFragment;
import com.mitenia.duer.DuerSdk;
import com.mitenia.duer.MusicListActivity;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MusicWarehouseActivity;
import com.mitenia.f002.R;
import com.mitenia.hsmusic.HSMusicActivity;
import com.mitenia.music.contract.FragmentController;
import com.mitenia.music.contract.MusicViewProvider;
import com.mitenia.music.view.BlueFragment;
import com.mitenia.music.view.LocalFragmemt;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class MusicPresenterImpl implements FragmentController {
    /**
     * Also cast to Activity and FiilBaseActivity below, so the provider must be both.
     */
    private MusicViewProvider view;

    public MusicPresenterImpl(MusicViewProvider activity) {
        this.view = activity;
    }

    /**
     * Ear mode 2 opens headset storage. Otherwise musicSource picks the screen: 2 opens playlist
     * search (or MusicListActivity for Baidu items), 3 opens downloads, 4 opens search, and any
     * other value opens the phone library.
     */
    @Override
    public void comeInList() {
        Intent intent;
        List<Activity> list = ActivityCollector.getActivities();

        int queue = FiilManager.getInstance().getDeviceInfo().getEarMode();
        if (queue == 2) {
            // Without a Gaia connection it only shows a toast and starts nothing.
            if (!FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                ToastUtils.getInstanse(view.getContext()).showToast(view.getContext().getString(R.string.please_conn_heatset));
                return;
            }
            intent = new Intent(view.getContext(), HSMusicActivity.class);
            // Removes and finishes any HSMusicActivity found in the collector list before a new
            // one is started.
            for (int i = 0; i < list.size(); i++) {
                Activity activity = list.get(i);
                if (activity instanceof HSMusicActivity) {
                    list.remove(activity);
                    activity.finish();
                }
            }
            ((FiilBaseActivity) view).saveLog("30045", "耳机存储");
        } else {
            if (view.getBlueFragment().musicSource() == 2) {
                // Only the first item is checked. When it is a Baidu item, the playlist event is
                // posted and MusicListActivity opens, returning before the search screen or the
                // log entry.
                if (view.getBlueFragment().getList() != null && view.getBlueFragment().getList().size() > 0 && view.getBlueFragment().getList().get(0).isBaidu) {
                    String token = DuerSdk.getInstance(new WeakReference<Activity>((Activity) view)).token;
                    DuerSdk.getInstance(new WeakReference<Activity>((Activity) view)).getInternalApi()
                            .postEvent(Form.playlistButtonClicked(token), null);
                    MusicListActivity.startActivity(view.getContext());
                    return;
                }
                intent = new Intent(view.getContext(), MusicSearchActivity.class);
                // comeType is 0 here and 1 in the source 4 branch, so MusicSearchActivity can tell
                // the two entries apart.
                intent.putExtra("comeType", 0);
                for (int i = 0; i < list.size(); i++) {
                    Activity activity = list.get(i);
                    if (activity instanceof MusicDetailActivity) {
                        list.remove(activity);
                        activity.finish();
                        // Stepping i back after a removal keeps the next element from being
                        // skipped.
                        i--;
                    }
                    if (activity != null && activity instanceof MusicSearchActivity) {
                        list.remove(activity);
                        activity.finish();
                        i--;

                    }
                }
                ((FiilBaseActivity) view).saveLog("30045", "歌单");
            } else if (view.getBlueFragment().musicSource() == 3) {
                intent = new Intent(view.getContext(), MusicDownActivity.class);
                intent.putExtra("come", 1);
                for (int i = 0; i < list.size(); i++) {
                    Activity activity = list.get(i);
                    if (activity instanceof MusicDownActivity) {
                        list.remove(activity);
                        activity.finish();
                    }
                }
                ((FiilBaseActivity) view).saveLog("30045", "手机下载");
            } else if (view.getBlueFragment().musicSource() == 4) {
                // 搜索
                intent = new Intent(view.getContext(), MusicSearchActivity.class);
                intent.putExtra("comeType", 1);
                for (int i = 0; i < list.size(); i++) {
                    Activity activity = list.get(i);
                    if (activity instanceof MusicSearchActivity) {
                        list.remove(activity);
                        activity.finish();
                    }
                }
                ((FiilBaseActivity) view).saveLog("30045", "搜歌");
            } else {
                intent = new Intent(view.getContext(), MusicWarehouseActivity.class);
                for (int i = 0; i < list.size(); i++) {
                    Activity activity = list.get(i);
                    if (activity instanceof MusicWarehouseActivity) {
                        list.remove(activity);
                        activity.finish();
                    }
                }
                ((FiilBaseActivity) view).saveLog("30045", "手机全部");
            }
        }
        // Every branch that reaches here has assigned intent; the two early returns start nothing.
        view.getContext().startActivity(intent);
    }


    @Override
    public void initFragment(Activity context) {
        // The two mode buttons replace the title only for these two devices.
        if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCaratPro()) {

            view.getLeftButton().setVisibility(View.VISIBLE);
            view.getRightButton().setVisibility(View.VISIBLE);
            view.getLeftButton().setText(context.getString(R.string.mode_phone));
            view.getRightButton().setText(context.getString(R.string.mode_ear));
            view.getMusicTitle().setVisibility(View.GONE);
            initShowFragment(context);

        } else {
            view.getLeftButton().setVisibility(View.GONE);
            view.getRightButton().setVisibility(View.GONE);
            view.getMusicTitle().setVisibility(View.VISIBLE);
            replaceFragment(context, view.getBlueFragment());
        }

    }

    /**
     * 当前activity显示时调用
     */
    @Override
    public void onResume() {

    }

    /**
     * activity 不可见时调用
     */
    @Override
    public void onStop(Context context) {

    }


    /**
     * 初始化显示fragment
     */
    public void initShowFragment(Context context) {

        // When connected, ear mode 1 shows the blue fragment and any other mode shows the local
        // one; without a Gaia connection the blue fragment is always shown.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {

            if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                replaceFragment(context, view.getBlueFragment());
            } else {
                replaceFragment(context, view.getLocalFragment());
            }

        } else {
            replaceFragment(context, view.getBlueFragment());

        }
    }


    /**
     * 显示音乐fragment
     */
    @Override

    public void replaceFragment(Context context, Fragment fragment) {

        // topButton runs first for its side effects and supplies the tag, which is null for other
        // fragment types.
        String tag = topButton(fragment);
        // The context must be a MusicPlayerActivity, since its support fragment manager is used.
        FragmentManager manager = ((MusicPlayerActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_music_contanin, fragment, tag);
        // commitAllowingStateLoss avoids the exception after onSaveInstanceState, at the cost of
        // losing this change if state is restored.
        transaction.commitAllowingStateLoss();


    }

    /**
     * 顶部切换按钮监听
     */
    public String topButton(Fragment fragment) {

        // The button for the mode being shown is disabled and the other is enabled; switching to
        // local also pauses the blue fragment's playback.
        if (fragment instanceof LocalFragmemt) {
            view.getBlueFragment().pause();
            view.getRightButton().setEnabled(false);
            view.getLeftButton().setEnabled(true);
            return "LOCAL_FLAG";
        } else if (fragment instanceof BlueFragment) {
            view.getLeftButton().setEnabled(false);
            view.getRightButton().setEnabled(true);
            return "BLUE_FLAG";
        } else if (fragment instanceof BlueDuerFragment) {
            // BlueDuerFragment and any other fragment get a null tag and leave the buttons as they
            // are.
            return null;
        } else {
            return null;
        }
    }

}
