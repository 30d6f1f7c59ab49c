/*
 * Drives playback and favourites on the headset through FiilManager and fills a PlayerView from
 * MusicManager callbacks. start registers playListener and, if the device is playing, asks
 * MusicManager to resolve the current playlist and index; MusicManager's later play callback sets
 * title, artist, favourite box and icon, and asks MusicApi for a cover. Transport and mode calls
 * pass null callbacks to FiilManager and set icons right away from the state read before the call.
 * Favourite clicks go setFavor, then checkEnjoyUser or addEnjoy, then updateFavor, which writes
 * MusicInfoManager, queues a DeviceCommand and posts a DeviceOperation on EventBus. destory must
 * unregister the same listener start registered.
 */
package com.mitenia.music.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.duer.DuerSdk;
import com.mitenia.duer.screen.extend.card.message.RenderPlayerInfoPayload;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.music.MusicApi;
import com.mitenia.music.contract.PlayerControls;
import com.mitenia.music.contract.PlayerView;
import com.mitenia.music.model.PictureResponse;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.MusicPlayListener;
import app.lorvara.callback.RequestCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class FiilMusicPresenter implements PlayerControls{
    /**
     * Used only by playListener to look up cover art.
     */
    private MusicApi dataSource = new MusicApi();
    private PlayerView musicView;
    public FiilMusicPresenter(PlayerView playerView){
        this.musicView = playerView;
    }
    @Override
    public void play(List<MusicFileInformation> list, int position) {

    }

    @Override
    public void playOrPause() {
        // The icon is switched before the device confirms anything, because pause and play are
        // sent with null callbacks.
        if (FiilManager.getInstance().getDeviceInfo().isPlaying()) {

            FiilManager.getInstance().pause(null);
            musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_play));
        }

        else if (FiilManager.getInstance().getDeviceInfo().isPlaying()) {

            FiilManager.getInstance().pause(null);
            musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_play));

        } else {
            FiilManager.getInstance().play(null);
            musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_pause_state));

        }
    }

    /**
     * Logs through the hosting FiilBaseActivity, so getViewContext must return such an activity or
     * the cast throws; next does the same.
     */
    @Override
    public void previour() {
         ((FiilBaseActivity)musicView.getViewContext()).saveLog("30036", "");
        FiilManager.getInstance().previouse(null);

    }

    @Override
    public void next() {
         ((FiilBaseActivity)musicView.getViewContext()).saveLog("30036", "");
        FiilManager.getInstance().next(null);
    }

    @Override
    public void setPlayMode() {

        ((FiilBaseActivity)musicView.getViewContext()).saveLog("30041", "");
        // Toggles between mode 0 (sequential icon) and 1 (random icon); any other current value,
        // such as 2, falls to the else branch and sends 0.
        if (FiilManager.getInstance().getDeviceInfo().getPlayMode() == 0) {
            FiilManager.getInstance().setPlayMode(1, null);
            musicView.getPlayMode().setImageResource(R.drawable.selector_music_random);
        } else {
            FiilManager.getInstance().setPlayMode(0, null);
            musicView.getPlayMode().setImageResource(R.drawable.selector_music_sequential);

        }

    }

    @Override
    public void destory() {
        MusicManager.getInstance().unregistHeatSetPlayMusicListener(playListener);
    }

    @Override
    public void start() {
        // MusicManager reports the resolved track through playListener.play, so registration must
        // come first; resume below runs the same lookup even when the device is idle.
        MusicManager.getInstance().registHeatSetPlayMusicListener(playListener);
        if (FiilManager.getInstance().getDeviceInfo().isPlaying()) {
            int playdex = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
            int playlis = FiilManager.getInstance().getDeviceInfo().getPlaylist();
            // The playlist number comes before the index in this call.
            MusicManager.getInstance().setPlayMusicInfo(musicView.getViewContext(), playlis, playdex);

        }
    }

    @Override
    public void resume() {

        int playdex = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
        int playlis = FiilManager.getInstance().getDeviceInfo().getPlaylist();
        MusicManager.getInstance().setPlayMusicInfo(musicView.getViewContext(), playlis, playdex);
        // Values other than 0 and 1 leave the icon unchanged.
        int playMode = FiilManager.getInstance().getDeviceInfo().getPlayMode();
        if (playMode == 0) {
            musicView.getPlayMode().setImageResource(R.drawable.selector_music_sequential);
        } else if (playMode == 1) {
            musicView.getPlayMode().setImageResource(R.drawable.selector_music_random);

        }
    }

    @Override
    public void download() {

    }

    @Override
    public void showPlayMode(int mode) {
        // Only modes 0 and 1 change the icon and show a toast; any other value is ignored here
        // even though showModeToast has text for 2.
        if (mode == 0) {
            musicView.getPlayMode().setImageResource(R.drawable.selector_music_sequential);
            showModeToast(0);
        } else if (mode == 1) {
            musicView.getPlayMode().setImageResource(R.drawable.selector_music_random);
            showModeToast(1);

        }
    }

    /**
     * Touches the checkbox only when a user id is stored and equals the device's user id. A track
     * whose isFavor is 2 is checked, and playlist 2 on the device checks the box whatever the
     * track says.
     */
    public void showFavor(MusicFileInformation musicFileInformation) {
        //判断当前有没有登录
        int userId = SpUtils.getInt(musicView.getViewContext(), "userIDforEAR");
        if (userId != 0 && userId == FiilManager.getInstance().getDeviceInfo().getUserid()) {
            if (musicFileInformation.isFavor() == 2) {
                musicView.getFavor().setChecked(true);
            } else {
                musicView.getFavor().setChecked(false);
            }
            if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                musicView.getFavor().setChecked(true);

            }
        }

    }

    @Override
    public void setPlayProgress(int progress, boolean updatePro) {

    }



    @Override
    public void setFavor(boolean isEnjoy) {
        // The argument is the box's state before the click. A guest gets a snackbar with a login
        // action and the box is put back to isEnjoy; a user other than the device's goes to
        // checkEnjoyUser and the box is also put back; only the device's own user sees the box
        // flip and addEnjoy(!isEnjoy) run.
        int userId = SpUtils.getInt(musicView.getViewContext(), "userIDforEAR");
        if (userId == 0) {
            ((FiilBaseActivity)musicView.getViewContext()).saveLog("30039", "");
            //游客状态，去登录
            ToastUtils.getInstanse(musicView.getViewContext()).showSnack(musicView.getFavor(), musicView.getViewContext().getString(R.string.add_enjoy_by_look), musicView.getViewContext().getString(R.string.login_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到登录页面
                    musicView.getViewContext().startActivity(new Intent(musicView.getViewContext(), LoginActivity.class));

                }
            });
            musicView.getFavor().setChecked(isEnjoy);

        } else if (userId != FiilManager.getInstance().getDeviceInfo().getUserid()) {
            //比较收藏的用户跟当前用户
            checkEnjoyUser(userId, isEnjoy);
            musicView.getFavor().setChecked(isEnjoy);

        } else {
            musicView.getFavor().setChecked(!isEnjoy);

            addEnjoy(!isEnjoy);

        }
    }
    private void checkEnjoyUser(final int userID, final boolean isEnjoy) {

        // If either id is 0, the only path that continues is device empty, phone user set and
        // DeviceState.oneWayPending true, which posts DeviceOperation(23, userID) and calls
        // addEnjoy; every other zero case returns with nothing changed.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (userID == 0 || deviceInfo.getUserid() == 0) {
            if(deviceInfo.getUserid()==0&&userID!=0&& DeviceState.oneWayPending){
                //耳机上没有用户时，上传userid
                EventBus.getDefault().post(new DeviceOperation(23, userID));
                addEnjoy(isEnjoy);
            }
            return;
        }
        // Both ids are non-zero here; the dialog's replace button posts the same operation and
        // calls addEnjoy with the unflipped isEnjoy, while keep only dismisses.
        if (userID != deviceInfo.getUserid()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(musicView.getViewContext(), R.style.MyDialogStyle);
            builder.setMessage(musicView.getViewContext().getString(R.string.uptate_enjoy_profit))
                    .setPositiveButton(musicView.getViewContext().getString(R.string.replace), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(new DeviceOperation(23, userID));

                            addEnjoy(isEnjoy);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(musicView.getViewContext().getString(R.string.keep), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            // Not cancelable, so the user must pick one of the two buttons.
            builder.setCancelable(false).create().show();

        }

    }

    // 用DuerOS播放信息更新界面
    private void updateDuerViews() {
        // Hides favourite and play-mode controls but, unlike DuerMusicPresenter.updateViews,
        // leaves the settings view visible; the rest mirrors that method, including the fresh
        // Content shown when no payload exists.
        musicView.getFavor().setVisibility(View.GONE);
        musicView.getPlayMode().setVisibility(View.GONE);
        musicView.getFavorLayout().setVisibility(View.GONE);
        RenderPlayerInfoPayload.Content content = new RenderPlayerInfoPayload.Content();
        RenderPlayerInfoPayload duerPlay = DuerSdk.renderPlayerInfoPayload;
        if (duerPlay != null) {
            content = duerPlay.content;
        }
        musicView.getSong().setText(content.title);
        musicView.getArtist().setText(content.titleSubtext1);
        RenderPlayerInfoPayload.ImageStructure img = content.art;
        if (img != null) {
            String url = img.src;
            if (!TextUtils.isEmpty(url)) {
                ImageOptions options = new ImageOptions.Builder()
                        .setFailureDrawableId(R.mipmap.music_default)
                        .setLoadingDrawableId(R.mipmap.music_default)
                        .setUseMemCache(true)
                        .setFadeIn(true)
                        .setConfig(Bitmap.Config.ARGB_4444)
                        .build();

                x.image().bind(musicView.getMusicPicture(), url, options);
            }
        }
        if (DuerSdk.isPlaying) {
            musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_pause_state));
        } else {
            musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_play));
        }
    }

    public void addEnjoy(boolean isEnjoy) {
        // The song is identified by the text on screen, i.e. what playListener last set; if either
        // text is empty nothing is stored.
        String song = musicView.getSong().getText().toString();
        String artist = musicView.getArtist().getText().toString();
        if(TextUtils.isEmpty(song)|| TextUtils.isEmpty(artist)){
            return;
        }
        MusicFileInformation liked = null;
        // The list is read for the device's user id, not the id stored on the phone.
        List<MusicFileInformation> deviceList = MusicInfoManager.getInstanse().setContext(musicView.getViewContext()).getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
        //先筛查收藏夹是否已达最大值
        int favorCount = 0;
        // One pass counts entries with isFavor 2 and finds the entry matching title and artist; if
        // several match, the last one is used.
        for (int i = 0; i < deviceList.size(); i++) {
            MusicFileInformation info = deviceList.get(i);
            if (info.isFavor() == 2) {
                favorCount++;
            }

            if (info.getTitle().equals(song) && info.getArtist().equals(artist) ) {
                //判断歌曲是否在播放列表中
                liked = info;

            }
        }
        //大于1000首提示用户
        if (favorCount > 1000) {
            // The check is strict and runs before either action: with 1000 favourites another add
            // still goes through, while with 1001 both adding and removing stop here and the box
            // is unchecked.
            ToastUtils.getInstanse(musicView.getViewContext()).showToast(musicView.getViewContext().getString(R.string.max_enjoy));
            musicView.getFavor().setChecked(false);
            return;
        }
        // A song missing from the device list leaves the store untouched while the box keeps its
        // new state.
        if (liked == null) {
            return;
        }
        updateFavor(liked, isEnjoy);

    }
    /**
     * Marks the track 2 when added and 1 when removed, updates MusicInfoManager under the device's
     * user id, queues DeviceCommand 8 or 5 with the track's location, then posts
     * DeviceOperation(13) in both cases.
     */
    private void updateFavor(MusicFileInformation musicFileInformation, boolean isEnjoy) {

        if (isEnjoy) {
            ((FiilBaseActivity)musicView.getViewContext()).saveLog("30040", "加入");
            musicFileInformation.setFavor(2);
            MusicInfoManager.getInstanse().addEnjoyMusicInfo(musicFileInformation, FiilManager.getInstance().getDeviceInfo().getUserid());
            // The queue gets the application context, which outlives the activity behind
            // musicView.
            MusicInfoManager.getInstanse().setContext(musicView.getViewContext().getApplicationContext()).offer(new DeviceCommand(8, FiilManager.getInstance().getDeviceInfo().getUserid(), musicFileInformation.getLocation()));

        } else {
            ((FiilBaseActivity)musicView.getViewContext()).saveLog("30040", "移出");
            musicFileInformation.setFavor(1);
            MusicInfoManager.getInstanse().removeEnjoyMusicInfo(musicFileInformation, FiilManager.getInstance().getDeviceInfo().getUserid());
            MusicInfoManager.getInstanse().setContext(musicView.getViewContext().getApplicationContext()).offer(new DeviceCommand(5, FiilManager.getInstance().getDeviceInfo().getUserid(), musicFileInformation.getLocation()));

        }

        EventBus.getDefault().post(new DeviceOperation(13));
    }
    MusicPlayListener playListener = new MusicPlayListener() {
        @Override
        public void play(MusicFileInformation musicFileInformation) {
            // MusicManager may report no track, and then the views keep their previous contents.
            if(musicFileInformation==null){
                return;
            }
            String id = String.valueOf(musicFileInformation.getId());
            String artist = musicFileInformation.getArtist();
            String titles = musicFileInformation.getTitle();
            musicView.getSong().setText(titles);
            musicView.getArtist().setText(artist);
            // Called after the texts are set; addEnjoy later reads those texts back to find the
            // song.
            showFavor(musicFileInformation);
            //设置play和pause的状态播放和播放时的切换
            if (FiilManager.getInstance().getDeviceInfo().isPlaying()) {
                musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_pause_state));
            } else {
                musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_play));
            }
            musicView.playInfo(musicFileInformation);
            // The cover request is keyed by id, title and artist; a failed request leaves the
            // current picture.
            dataSource.getImageSource(id, titles, artist, new RequestCallback() {
                @Override
                public void requestSuccess(String result) {
                    // Parsed with fastjson; only a non-null picture link is bound, with cropping
                    // added to the options DuerMusicPresenter uses.
                    PictureResponse response = JSON.parseObject(result, PictureResponse.class);

                    if (response.getData().getPic() != null) {
                        ImageOptions options = new ImageOptions.Builder()
                                .setCrop(true)
                                .setFailureDrawableId(R.mipmap.music_default)
                                .setLoadingDrawableId(R.mipmap.music_default)
                                .setUseMemCache(true)
                                .setFadeIn(true)
                                .setConfig(Bitmap.Config.ARGB_4444)
                                .build();

                        x.image().bind(musicView.getMusicPicture(), response.getData().getPic(), options);
                    }
                }

                @Override
                public void requestError() {

                }
            });
        }

        // These callbacks are ignored, so unlike DuerMusicPresenter a switchMusic event does not
        // refresh the views.
        @Override
        public void pause() {

        }

        @Override
        public void error(int errorNo) {

        }

        @Override
        public void playmode(int playMode) {

        }

        @Override
        public void switchMusic() {

        }

    };
    /**
     * 显示改变后的模式
     */
    private void showModeToast(int mode) {
        // Builds a centred short Toast from a custom layout; a mode other than 0, 1 or 2 leaves
        // content null, which TextView shows as empty text.
        LayoutInflater inflater = LayoutInflater.from(musicView.getViewContext());
        View layout = inflater.inflate(R.layout.layout_music_toast, null, false);
        TextView toast_content = (TextView) layout.findViewById(R.id.tv_music_toast_show);
        String content = null;
        switch (mode){
            case 1:
                content = musicView.getViewContext().getString(R.string.play_random);
                break;
            case 0:
                content = musicView.getViewContext().getString(R.string.play_sort);

                break;
            case 2:
                content = musicView.getViewContext().getString(R.string.play_one);

                break;
        }
        toast_content.setText(content);

        Toast toast = new Toast(musicView.getViewContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * This and the members below return fixed defaults, so getList gives null and isPlaying is
     * always false regardless of the device.
     */
    @Override
    public List<MusicFileInformation> getList() {
        return null;
    }

    @Override
    public boolean isList() {
        return false;
    }

    @Override
    public int musicSource() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void getMusicPic() {

    }
}
