/*
 * Gives music-list screens their shared behaviour: subclasses implement handleMusicEvent, which
 * gets each TransportMusicBean from the EventBus subscriber on the main thread, and may override
 * the empty hooks. Most list helpers work from the isSelect flag of MusicFileInformation rows.
 * They remove selected rows, toggle favourites on a background task, mark rows for transfer and
 * write transfer records to MusicDatabase. UI helpers show a bottom popup over a dimmed window,
 * fill a three-slot bottom bar, colour the count suffix and spin the transfer badge. The badge
 * animator is the one animation kept in a field, so updateBadge can reuse it and onDestroy can
 * cancel it.
 */
package com.mitenia.f002;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.TransportMusicBean;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import app.database.MusicDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * Abstract, so each concrete screen must supply handleMusicEvent; the other hooks here do nothing
 * unless overridden.
 */
public abstract class MusicActivity extends FiilBaseActivity {

    /**
     * Called from onEventMainThread with the bean's flag and file information, always on the main
     * thread.
     */
    protected abstract void handleMusicEvent(int flag, MusicFileInformation musicFileInformation);

    public void deleteMusicProgress(int current, int total) {
    }

    protected void refreshData() {
    }

    protected void bindItemView(final View view, View view1) {
    }

    /**
     * Replaced by every showPopupMenu call, so it refers to the most recently shown popup.
     */
    protected PopupWindow popupWindow;
    private AlertDialog alertDialog;
    /**
     * Animator spinning the transfer badge image; null whenever no badge rotation is running,
     * which updateBadge uses to decide whether to start one.
     */
    private ObjectAnimator badgeAnimator;

    /**
     * Cancels and forgets the badge animator; when no animator is held the call does nothing.
     */
    private void stopBadgeRotation() {
        if (badgeAnimator != null) {
            badgeAnimator.cancel();
            badgeAnimator = null;
        }
    }

    protected void initData() {
    }

    /**
     * Called by showPopupMenu with the freshly inflated content before the new PopupWindow is
     * created, so overrides can bind views and listeners, but popupWindow still holds the previous
     * popup or null at this point.
     */
    protected void onPopupCreated(View popupContent) {
    }

    /**
     * 开启环绕动画
     */
    @SuppressLint("StaticFieldLeak")
    protected void startOrbitAnimation(final View target, int duration) {
        // getAnimation only reports legacy view animations. Most animators started in this class
        // are not kept, so this check does not stop them.
        if (target.getAnimation() != null && target.getAnimation().hasStarted()) {
            target.clearAnimation();
        }
        // Reads declared layout sizes, not measured ones, so MATCH_PARENT or WRAP_CONTENT params
        // yield -1 or -2 here; the parent must be a FrameLayout or the cast throws.
        final int x = ((FrameLayout) target.getParent()).getLayoutParams().width;
        final int y = ((FrameLayout) target.getParent()).getLayoutParams().height;
        final int width = target.getLayoutParams().width;
        final int height = target.getLayoutParams().height;
        // Orbit radius: 10 dp converted to pixels for the current screen density.
        final int radius = DensityUtil.dip2px(10);
        ValueAnimator objectAnimator = ValueAnimator.ofFloat(0f, 360f).setDuration(duration);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is in degrees and is converted to radians, so one pass from
                // 0 to 360 sweeps one full circle.
                float progress = (float) animation.getAnimatedValue();
                // Worked example: at 90 degrees cos is 0 and sin is 1, so with a 30 px radius and
                // a 200 by 200 parent the offset is (0, 30) and the margins become (100, 130).
                int cx = (int) (radius * Math.cos(Math.toRadians(progress)));
                int cy = (int) (radius * Math.sin(Math.toRadians(progress)));
                int nx = cx + x / 2;
                int ny = cy + y / 2;
                // FrameLayout adds the left and top margins to the centred position, so the view
                // shifts by the computed offset on each frame; width and height are copied back so
                // its size stays fixed.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(target.getLayoutParams());
                marginLayoutParams.setMargins(nx, ny, 0, 0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(marginLayoutParams);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.height = height;
                layoutParams.width = width;

                target.setLayoutParams(layoutParams);
            }
        });
        // Infinite repeat with a linear interpolator gives a constant-speed orbit, one lap per
        // duration milliseconds.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * 清空动画
     */
    protected void clearViewAnimation(final View target) {
        // clearAnimation acts only on a view Animation set on the target; animators from
        // startOrbitAnimation and startRotation are stopped through their own objects, as
        // stopBadgeRotation does for badgeAnimator.
        target.clearAnimation();
    }

    /**
     * 移除选中的项
     */
    private void removeSelected(final ArrayList<MusicFileInformation> musicFileInformationList, final CommonAdapter musicAdapter, Handler handler) {
        // Walks by index and, on each removal, shrinks the bound and steps i back so the row that
        // slid into slot i is checked next; notifyItemRemoved gets the index at that moment,
        // matching the adapter's shifting positions. Example: flags [true, false, true] remove
        // index 0, then the old third row at index 1, leaving one row and selectcount 2.
        int allcount = musicFileInformationList.size();
        int selectcount = 0;
        for (int i = 0; i < allcount; i++) {
            if (musicFileInformationList.get(i).isSelect()) {
                musicFileInformationList.remove(i);
                musicAdapter.notifyItemRemoved(i);
                allcount--;
                i--;
                selectcount++;
            }
        }
        // After the removal, a clean command and then an insert command for the current device
        // user id are queued, in that order.
        MusicInfoManager.getInstanse().setContext(getApplicationContext()).offer(new DeviceCommand(MusicInfoManager.CMD_CLEAN_ENJOY_LIST, FiilManager.getInstance().getDeviceInfo().getUserid()));
        MusicInfoManager.getInstanse().setContext(getApplicationContext()).offer(new DeviceCommand(MusicInfoManager.CMD_INSERT_ENJOY_LIST, FiilManager.getInstance().getDeviceInfo().getUserid()));
        // The analytics event 21070 with the removed count and the message with what 5 are sent
        // only when a handler is passed.
        if (handler != null) {
            saveLog("21070", selectcount + "");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("isLog", "1");
            MobclickAgent.onEventValue(MusicActivity.this, "21070", map, selectcount);

            Message message = Message.obtain();
            message.what = 5;
            handler.sendMessage(message);
        }
    }

    /**
     * For each selected song transportInfoIsExsit decides: -1 inserts a record with transport type
     * 2 and transfer 1, 1 updates the existing record with type 2, and 2 ends the whole method, so
     * later selected songs are left unprocessed. Any other result does nothing for that song.
     */
    protected void saveTransportInfo(List<MusicFileInformation> allMusics) {
        MusicDatabase musicInfoStorageHelper = new MusicDatabase(MusicActivity.this);
        for (int i = 0; i < allMusics.size(); i++) {
            MusicFileInformation musicFileInformation = allMusics.get(i);
            if (musicFileInformation.isSelect()) {
                int result = musicInfoStorageHelper.transportInfoIsExsit(musicFileInformation);
                if (result == -1) {
                    musicFileInformation.setTransportType(2);
                    musicFileInformation.setTransfer(1);
                    musicInfoStorageHelper.inserTransportInfo(musicFileInformation, false);
                } else if (result == 1) {
                    musicFileInformation.setTransportType(2);
                    musicInfoStorageHelper.updataTransportInfo(musicFileInformation, false);
                } else if (result == 2) {
                    return;
                }
            }
        }
    }

    /**
     * Only songs with transfer flag 1, as set by markTransfer, and no existing record (-1) get a
     * new record with transport type 1; existing records are left unchanged, so a second call
     * inserts nothing more for the same songs.
     */
    protected void insertNewTransportInfo(List<MusicFileInformation> alltransmusics) {
        MusicDatabase musicInfoStorageHelper = new MusicDatabase(MusicActivity.this);
        for (int i = 0; i < alltransmusics.size(); i++) {
            MusicFileInformation musicFileInformation = alltransmusics.get(i);
            if (musicFileInformation.isTransfer() == 1) {
                if (musicInfoStorageHelper.transportInfoIsExsit(musicFileInformation) == -1) {
                    //不存在这条传输记录，新增一条
                    musicFileInformation.setTransportType(1);
                    musicInfoStorageHelper.inserTransportInfo(musicFileInformation, false);
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    protected void savefavorMusic(final ArrayList<MusicFileInformation> musichistoryList, final CommonAdapter musicAdapter) {
        // Counting and the favourite change run in doInBackground, and onPostExecute refreshes the
        // adapter and posts DeviceOperation(13) on the main thread. The list and its items are
        // read and changed on the worker thread, so the UI must not change the list while the task
        // runs.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                int allcount = musichistoryList.size();
                // isAllEnjoy stays true only if every selected song already has favour 2; with
                // nothing selected it also stays true, so the removal branch runs over no songs.
                boolean isAllEnjoy = true;
                int selectcount = 0;
                int enjoyCount = 0;
                for (int i = 0; i < allcount; i++) {
                    if (musichistoryList.get(i).isFavor() == 2) {
                        enjoyCount++;
                    }
                    if (musichistoryList.get(i).isSelect()) {
                        selectcount++;
                        if (musichistoryList.get(i).isFavor() != 2) {
                            isAllEnjoy = false;
                        }
                    }
                }
                // The limit counts the songs already marked 2, as the per-row like button does,
                // and applies only when favourites are added.
                if (!isAllEnjoy && enjoyCount > 1000) {
                    ToastUtils.getInstanse(MusicActivity.this).showToast(getString(R.string.max_enjoy));
                    return null;
                }
                // Toggle rule: if every selected song is 2, all are set to 1 and removed;
                // otherwise every selected song is set to 2 and added, including those already at
                // 2. Example: selected favour values [2, 1] give isAllEnjoy false, so both become
                // 2 and both pass through addEnjoyMusicInfo.
                if (isAllEnjoy) {
                    saveLog("21064", selectcount + "");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("isLog", "1");
                    MobclickAgent.onEventValue(MusicActivity.this, "21064", map, selectcount);
                    for (int i = 0; i < allcount; i++) {
                        if (musichistoryList.get(i).isSelect()) {
                            MusicFileInformation musicFileInformation1 = musichistoryList.get(i);
                            musicFileInformation1.setFavor(1);
                            MusicInfoManager.getInstanse().removeEnjoyMusicInfo(musicFileInformation1, FiilManager.getInstance().getDeviceInfo().getUserid());
                        }
                    }
                } else {
                    saveLog("21062", selectcount + "");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("isLog", "1");
                    MobclickAgent.onEventValue(MusicActivity.this, "21062", map, selectcount);
                    for (int i = 0; i < allcount; i++) {
                        if (musichistoryList.get(i).isSelect()) {
                            MusicFileInformation musicFileInformation1 = musichistoryList.get(i);
                            musicFileInformation1.setFavor(2);
                            MusicInfoManager.getInstanse().addEnjoyMusicInfo(musicFileInformation1, FiilManager.getInstance().getDeviceInfo().getUserid());

                        }
                    }
                }
                // Queued after either branch; the limit case returns earlier and queues nothing.
                MusicInfoManager.getInstanse().setContext(getApplicationContext()).offer(new DeviceCommand(MusicInfoManager.CMD_INSERT_ENJOY_LIST, FiilManager.getInstance().getDeviceInfo().getUserid()));
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // The adapter is optional; null skips the refresh but the DeviceOperation event is
                // still posted.
                if (musicAdapter != null) {
                    musicAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new DeviceOperation(13));//修改收藏,in UI Thread

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute();
    }

    /**
     * Inflates the layout, lets the subclass wire it, then shows a full-width popup at the bottom
     * of parent's window and dims the activity to alpha 0.7 until dismissal sets alpha back to 1.
     */
    protected void showPopupMenu(int layout, View parent) {
        final View popupContent = LayoutInflater.from(this).inflate(layout, null);
        onPopupCreated(popupContent);

        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupContent);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable lets touches outside the focusable popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Below Lollipop a style animation is used; from Lollipop on, a circular reveal waits for
        // the first global layout, because createCircularReveal needs the content's laid-out
        // bounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        } else {
            popupContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The reveal grows from the bottom-right corner out to the diagonal, e.g.
                        // right 1080 and bottom 600 give a final radius of about 1235.5 px, enough
                        // to reach the opposite corner.
                        Animator animator = ViewAnimationUtils.createCircularReveal(
                                popupContent,
                                popupContent.getRight(),
                                popupContent.getBottom(),
                                0,
                                (float) Math.hypot(popupContent.getRight(), popupContent.getBottom()));
                        animator.setDuration(500);
                        animator.start();
                    }
                    // The listener removes itself so the reveal plays on the first layout pass
                    // only, not on every later relayout.
                    popupContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dimming is applied after the popup is shown; the dismiss listener below is the only
        // place that restores full opacity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 确认删除
     */
    protected void confirmRemove(final ArrayList<MusicFileInformation> musicFileInformations, final Handler handler, final CommonAdapter commonAdapter) {
        // Two or more selected songs need confirmation through the delete dialog; zero or one
        // removes at once, so with nothing selected removeSelected still runs, queues the list
        // commands and messages the handler.
        int selectCount = 0;
        for (int i = 0; i < musicFileInformations.size(); i++) {
            if (musicFileInformations.get(i).isSelect()) {
                selectCount++;
            }
        }
        if (selectCount >= 2) {
            DeleteDialogManager.getInstance().removeEnjoyDialog(MusicActivity.this, selectCount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the clicked view id: cancel only dismisses, set_name dismisses
                    // and then removes; other ids do nothing.
                    switch (v.getId()) {
                        case R.id.cancel:
                            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                            break;
                        case R.id.set_name:
                            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                            removeSelected(musicFileInformations, commonAdapter, handler);
                            break;
                    }
                }
            });
        } else removeSelected(musicFileInformations, commonAdapter, handler);
    }

    /**
     * 标示传输类型
     *
     * @param isAll true：全部标记  false：只标记选中项
     */
    protected void markTransfer(List<MusicFileInformation> musicFileInformations, RecyclerView.Adapter adapter, boolean isAll) {
        // Only sets the in-memory transfer flag to 1 and never clears it; nothing is written to
        // the database here, which insertNewTransportInfo does for flagged rows.
        if (isAll)
            markAllForTransfer(musicFileInformations, adapter);
        else markSelectedForTransfer(musicFileInformations, adapter);
    }

    //全选，加入全部传输列表
    private void markAllForTransfer(List<MusicFileInformation> musicFileInformations, RecyclerView.Adapter adapter) {
        // Every row gets transfer 1 whatever its selection state.
        for (int i = 0, size = musicFileInformations.size(); i < size; i++) {
            musicFileInformations.get(i).setTransfer(1);
        }
    }

    //只将选中的歌曲加入传输列表
    private void markSelectedForTransfer(List<MusicFileInformation> musicFileInformations, RecyclerView.Adapter adapter) {
        for (int i = 0, size = musicFileInformations.size(); i < size; i++) {
            if (musicFileInformations.get(i).isSelect()) {
                musicFileInformations.get(i).setTransfer(1);
            }
        }
    }

    protected int getTransportCount() {
        return MusicManager.getInstance().getTransportCount(this);
    }

    protected ArrayList<MusicFileInformation> getEnjoyMusics() {
        return MusicManager.getInstance().getEnjoyMusicList(this);
    }

    /**
     * Expects bottomMenu's second child to hold item, divider, item, divider, item in that order;
     * menuNum 1, 2 or 3 shows that many items with the dividers between them, and any other value
     * only sets listeners and backgrounds. icons, titles, widths and heights need at least menuNum
     * entries, used from index 0.
     */
    protected void setupBottomMenu(int menuNum, ViewGroup bottomMenu, int[] icons, String[] titles, int[] widths, int[] heights,
                                   View.OnClickListener listener) {
        // A missing or childless container ends the call before any view is touched.
        if (bottomMenu == null || bottomMenu.getChildCount() == 0) return;
        ViewGroup vg_menu = (ViewGroup) bottomMenu.getChildAt(1);
        LinearLayout one = (LinearLayout) vg_menu.getChildAt(0);
        View line1 = vg_menu.getChildAt(1);
        LinearLayout two = (LinearLayout) vg_menu.getChildAt(2);
        View line2 = vg_menu.getChildAt(3);
        LinearLayout three = (LinearLayout) vg_menu.getChildAt(4);

        one.setOnClickListener(listener);
        two.setOnClickListener(listener);
        three.setOnClickListener(listener);
        // The ripple background applies only from Lollipop on; older versions keep the background
        // from the layout.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            one.setBackgroundResource(R.drawable.ripple_bg);
            two.setBackgroundResource(R.drawable.ripple_bg);
            three.setBackgroundResource(R.drawable.ripple_bg);
        }

        if (menuNum == 1) {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);

            ImageView icon1 = (ImageView) one.getChildAt(0);
            // Each icon gets new LinearLayout params sized in pixels from its slot, which replaces
            // any margins or weight the layout gave it.
            icon1.setLayoutParams(new LinearLayout.LayoutParams(widths[0], heights[0]));
            TextView text1 = (TextView) one.getChildAt(1);
            icon1.setBackgroundResource(icons[0]);
            text1.setText(titles[0]);
        } else if (menuNum == 2) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.GONE);

            ImageView icon1 = (ImageView) one.getChildAt(0);
            icon1.setLayoutParams(new LinearLayout.LayoutParams(widths[0], heights[0]));
            TextView text1 = (TextView) one.getChildAt(1);
            icon1.setBackgroundResource(icons[0]);
            text1.setText(titles[0]);

            ImageView icon2 = (ImageView) two.getChildAt(0);
            icon2.setLayoutParams(new LinearLayout.LayoutParams(widths[1], heights[1]));
            TextView text2 = (TextView) two.getChildAt(1);
            icon2.setBackgroundResource(icons[1]);
            text2.setText(titles[1]);

        } else if (menuNum == 3) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);

            ImageView icon1 = (ImageView) one.getChildAt(0);
            icon1.setLayoutParams(new LinearLayout.LayoutParams(widths[0], heights[0]));
            TextView text1 = (TextView) one.getChildAt(1);
            icon1.setBackgroundResource(icons[0]);
            text1.setText(titles[0]);

            ImageView icon2 = (ImageView) two.getChildAt(0);
            icon2.setLayoutParams(new LinearLayout.LayoutParams(widths[1], heights[1]));
            TextView text2 = (TextView) two.getChildAt(1);
            icon2.setBackgroundResource(icons[1]);
            text2.setText(titles[1]);

            ImageView icon3 = (ImageView) three.getChildAt(0);
            icon3.setLayoutParams(new LinearLayout.LayoutParams(widths[2], heights[2]));
            TextView text3 = (TextView) three.getChildAt(1);
            icon3.setBackgroundResource(icons[2]);
            text3.setText(titles[2]);
        }
    }

    /**
     * all_music_text must be a format string taking one integer, and the text from its first '('
     * to the end is coloured grey. Example: 'All songs (%d)' with 42 gives 'All songs (42)', grey
     * from index 10 to 14. Without a '(' indexOf returns -1 and setSpan throws on the negative
     * start.
     */
    protected void setCountText(TextView countText, String all_music_text, int musicsize) {
        String musicnum = String.format(all_music_text, musicsize);
        int beginPos = musicnum.indexOf("(");
        SpannableString spanString = new SpannableString(musicnum);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#989797"));
        spanString.setSpan(span, beginPos, musicnum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(spanString);
    }

    /**
     * Spins the view about its pivot through the rotation property, one full turn per duration
     * milliseconds, forever; the returned animator is the only handle that can stop it, which is
     * why updateBadge keeps it.
     */
    protected ObjectAnimator startRotation(View target, int duration) {
        if (target.getAnimation() != null && target.getAnimation().hasStarted()) {
            target.clearAnimation();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", new float[]{0f, 360f})
                .setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /**
     * Hides the badge and stops its spin when the container is missing, empty or the transfer
     * count is 0; otherwise shows the count in the second child and spins the first.
     */
    protected void updateBadge(ViewGroup badgeContainer) {
        int count = getTransportCount();
        if (badgeContainer == null || badgeContainer.getChildCount() == 0 || count == 0) {
            if (badgeContainer != null) {
                badgeContainer.setVisibility(View.GONE);
            }
            stopBadgeRotation();
            return;
        }
        ImageView badgeImage = (ImageView) badgeContainer.getChildAt(0);
        TextView badgeCount = (TextView) badgeContainer.getChildAt(1);
        if (count > 0) {
            badgeContainer.setVisibility(View.VISIBLE);
            if (count == 0) {
                badgeContainer.setVisibility(View.GONE);
            } else {
                FrameLayout.LayoutParams p;
                // The count label gets a fixed width by digit count: 11 dp below 10, 14 dp up to
                // 99, and 15 dp above that with the text capped at '99+'. Example: 150 shows '99+'
                // at 15 dp.
                if (count < 10) {
                    p = new FrameLayout.LayoutParams(DensityUtil.dip2px(11), ViewGroup.LayoutParams.WRAP_CONTENT);
                    badgeCount.setText(count + "");
                } else if (count <= 99) {
                    p = new FrameLayout.LayoutParams(DensityUtil.dip2px(14), ViewGroup.LayoutParams.WRAP_CONTENT);
                    badgeCount.setText(count + "");
                } else {
                    p = new FrameLayout.LayoutParams(DensityUtil.dip2px(15), ViewGroup.LayoutParams.WRAP_CONTENT);
                    badgeCount.setText("99+");
                }
                p.gravity = Gravity.RIGHT;
                badgeCount.setGravity(Gravity.CENTER);
                badgeCount.setLayoutParams(p);
                // A new spin starts only when none is running on this same image, so repeated
                // refreshes keep one rotation going instead of restarting it; a different badge
                // image cancels the old animator first.
                if (badgeAnimator == null || !badgeAnimator.isStarted() || badgeAnimator.getTarget() != badgeImage) {
                    stopBadgeRotation();
                    badgeAnimator = startRotation(badgeImage, 500);
                }
            }
        } else {
            // Reached only with a negative count; the container is hidden.
            badgeContainer.setVisibility(View.GONE);
            badgeImage.clearAnimation();
        }
    }

    /**
     * Stamps the same sort type on every row; no reordering happens here.
     */
    protected void setSortType(List<MusicFileInformation> musicFileInformations, int type) {
        for (int i = 0, size = musicFileInformations.size(); i < size; i++) {
            musicFileInformations.get(i).setSort(type);
        }
    }

    private void init2() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancels the infinite badge spin so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        stopBadgeRotation();
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted TransportMusicBean once the activity
     * is registered; the bean is unpacked for the subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TransportMusicBean transportMusicBean) {
        handleMusicEvent(transportMusicBean.getFlag(), transportMusicBean.getMusicFileInformation());
    }

    /**
     * Back is handled on key release: the activity finishes with a slide transition, and returning
     * true consumes the key so the default handling does not run as well.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * An absent or empty stored address under bind_heatset_info gives false; otherwise the result
     * is true as soon as any bound entry for that address has type 5 or 7.
     */
    protected boolean isHeadsetBound() {
        String strDeviceAddress = SpUtils.getString(this, "bind_heatset_info");
        if (strDeviceAddress != null && !"".equals(strDeviceAddress)) {
            ArrayList<BoundSingle> list = BoundDeviceManager.getInstance(this).getBoundList(strDeviceAddress);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 5 || list.get(i).getType() == 7) {
                    return true;
                }
            }
        }
        return false;
    }

    protected ArrayList<MusicFileInformation> getTransportMusics() {
        return MusicManager.getInstance().getTransportMusicList(this);
    }

    protected ArrayList<MusicFileInformation> getAllMusics() {
        return MusicManager.getInstance().getAllMusicList(this);
    }

    /**
     * Removes, in place, every song whose tag is not 1, stepping i back after each removal so the
     * next row is not skipped, and returns the same list. The removed count is the analytics
     * value, under 21069 when isAll is true and 21077 otherwise. Example: tags [1, 3, 1, 2] leave
     * two songs and report 2.
     */
    protected ArrayList<MusicFileInformation> filterByTag(ArrayList<MusicFileInformation> historyList,boolean isAll) {
        int mp3More=0;
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getTag()!=1){
                mp3More++;
                historyList.remove(i);
                i--;
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("isLog", "1");
        if (isAll){
            saveLog("21069", "");
            MobclickAgent.onEventValue(MusicActivity.this, "21069", map, mp3More);
        }else{
            saveLog("21077", "");
            MobclickAgent.onEventValue(MusicActivity.this, "21077", map, mp3More);
        }
        return historyList;
    }
}
