/*
 * Shows the track that DuerSdk's static render payload describes in a PlayerView and forwards
 * transport buttons to DuerSdk's internal API. start registers playListener with MusicManager and
 * fills the views if a payload already exists, and destory removes the same listener, so the two
 * calls should be paired. The listener refreshes every view on switchMusic but takes the
 * play/pause icon on play from FiilManager's device state. Previous, next and play/pause do
 * nothing while DuerSdk.renderPlayerInfoPayload is null, and the list, mode, favourite and
 * progress members are empty or return defaults.
 */
package com.mitenia.music.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.duer.dcs.devicemodule.form.Form;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.DuerSdk;
import com.mitenia.duer.screen.extend.card.message.RenderPlayerInfoPayload;
import com.mitenia.f002.R;
import com.mitenia.music.contract.PlayerControls;
import com.mitenia.music.contract.PlayerView;
import com.mitenia.utils.MusicManager;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.MusicPlayListener;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class DuerMusicPresenter implements PlayerControls {
    private PlayerView musicView;
    public DuerMusicPresenter(PlayerView musicView){
        this.musicView = musicView;
    }
    /**
     * Only play and switchMusic react: play sets just the icon, switchMusic reloads title, artist,
     * cover and icon through updateViews.
     */
    MusicPlayListener playListener = new MusicPlayListener() {
        @Override
        public void play(MusicFileInformation musicFileInformation) {

            if(FiilManager.getInstance().getDeviceInfo().isPlaying()){
                musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_pause_state));
            }else {
                musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_play));
            }
        }

        @Override
        public void switchMusic() {
            updateViews();
        }

        @Override
        public void pause() {

        }

        @Override
        public void error(int errorNo) {

        }

        @Override
        public void playmode(int playMode) {

        }

    };

    @Override
    @SuppressLint("NewApi")
    public void start() {

        // The listener is registered before the first refresh, so a track switch after this call
        // reaches updateViews.
        MusicManager.getInstance().registHeatSetPlayMusicListener(playListener);
        if(DuerSdk.renderPlayerInfoPayload!=null){
            updateViews();
        }
    }

    @SuppressLint("NewApi")
    private void updateViews() {
        // These controls are hidden because setFavor and setPlayMode do nothing in this presenter.
        musicView.getSettingView().setVisibility(View.INVISIBLE);
        musicView.getFavor().setVisibility(View.GONE);
        musicView.getPlayMode().setVisibility(View.GONE);
        musicView.getFavorLayout().setVisibility(View.GONE);
        // 更新数据
        //1.更新歌曲信息
        RenderPlayerInfoPayload.Content  content = new RenderPlayerInfoPayload.Content();
        // If no payload exists, the fields of a new Content are shown, so the previous title and
        // artist are replaced by that object's values.
        RenderPlayerInfoPayload duerPlay = DuerSdk.renderPlayerInfoPayload;
        if(duerPlay!=null){
            content = duerPlay.content;
        }
        musicView.getSong().setText(content.title);
        musicView.getArtist().setText(content.titleSubtext1);
        // The cover changes only when art exists and its src is non-empty; otherwise the previous
        // picture stays.
        RenderPlayerInfoPayload.ImageStructure img = content.art;
        if(img!=null){
            String url = img.src;
            if(!TextUtils.isEmpty(url)){
                // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 300×300 cover
                // takes 180,000 bytes rather than 360,000.
                ImageOptions options = new ImageOptions.Builder()
                        .setFailureDrawableId(R.mipmap.music_default)
                        .setLoadingDrawableId(R.mipmap.music_default)
                        .setUseMemCache(true)
                        .setFadeIn(true)
                        .setConfig(Bitmap.Config.ARGB_4444)
                        .build();

                x.image().bind(musicView.getMusicPicture(),url,options);
            }
        }
       // This icon follows DuerSdk.isPlaying, while playListener.play reads FiilManager's device
       // state instead.
       if(DuerSdk.isPlaying){
           musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_pause_state));
       }else {
           musicView.getPlay().setImageDrawable(musicView.getViewContext().getResources().getDrawable(R.drawable.selector_music_play));
       }
    }

    @Override
    public void destory() {
        MusicManager.getInstance().unregistHeatSetPlayMusicListener(playListener);

    }

    @Override
    public void play(List<MusicFileInformation> list, int position) {

    }
    @Override
    public void playOrPause() {
        // The event carries the current payload's token; with no payload there is no token, so the
        // click is dropped.
        if(DuerSdk.renderPlayerInfoPayload!=null){
            DuerSdk.duerSdk.getInternalApi().postEvent(Form.playPauseButtonClicked(DuerSdk.renderPlayerInfoPayload.token),null);
        }
    }

    @Override
    public void previour() {
        if(DuerSdk.renderPlayerInfoPayload!=null){
            // Previous and next go out as plain commands without a token, but the payload check
            // still blocks them when nothing has been rendered.
            DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPrevious);
        }
    }

    @Override
    public void next() {
        if(DuerSdk.renderPlayerInfoPayload!=null){
            DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedNext);
        }
    }

    @Override
    public void setPlayMode() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void download() {

    }

    @Override
    public void showPlayMode(int mode) {

    }

    @Override
    public void setPlayProgress(int mode, boolean updatePro) {

    }

    @Override
    public void setFavor(boolean isFavor) {

    }

    /**
     * Like the other members below, this returns a fixed default, so callers get null here and
     * must not iterate the result.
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
