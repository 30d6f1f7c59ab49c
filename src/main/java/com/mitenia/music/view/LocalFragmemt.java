/*
 * Shows the local-playback player controls and implements PlayerView, so its presenter can reach
 * the injected widgets and the host activity. The presenter is built with this fragment at
 * construction, before any view exists. Views are inflated and injected in onCreateView. The
 * control listeners and presenter.start() follow in onActivityCreated. Each control click goes
 * through one listener class to a presenter call, while onResume and onDestroy pass lifecycle
 * steps on to the presenter.
 */
package com.mitenia.music.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.R;
import com.mitenia.music.contract.PlayerControls;
import com.mitenia.music.contract.PlayerView;
import com.mitenia.music.presenter.FiilMusicPresenter;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.SoundService;
import com.lorvinor.burn.BurnState;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LocalFragmemt extends Fragment implements PlayerView {

    @ViewInject(R.id.iv_music_pic)
    private ImageView musicPicture;
    @ViewInject(R.id.tv_music_song)
    private TextView song;
    @ViewInject(R.id.tv_music_artist)
    private TextView artist;
    @ViewInject(R.id.cb_music_favor)
    private CheckBox favor;

    @ViewInject(R.id.iv_music_previous)
    private ImageView previous;
    @ViewInject(R.id.iv_music_play_or_pause)
    private ImageView play;
    @ViewInject(R.id.iv_music_next)
    private ImageView next;
    @ViewInject(R.id.iv_music_play_mode)
    private ImageView playMode;
    @ViewInject(R.id.sb_music_progress)
    private SeekBar progressBar;
    @ViewInject(R.id.rl_music_progress)
    private RelativeLayout progressLayout;
    @ViewInject(R.id.fl_cb_music_favor)
    private FrameLayout favorLayout;

    /**
     * Holds this fragment before onCreateView has injected any view field, so those fields are
     * null until then.
     */
    private PlayerControls presenter = new FiilMusicPresenter(this);

    @Override
    public TextView getArtist() {
        return artist;
    }

    @Override
    public CheckBox getFavor() {
        return favor;
    }

    @Override
    public FrameLayout getFavorLayout() {
        return favorLayout;
    }

    /**
     * Returns null, as no field here holds such a label; the other getters below that return null
     * follow the same pattern.
     */
    @Override
    public TextView getSongTotalTime() {
        return null;
    }

    @Override
    public TextView getSongTime() {
        return null;
    }

    @Override
    public Button getDownload() {
        return null;
    }

    /**
     * Delegates to the presenter, so the list comes from the presenter's state rather than from
     * this view.
     */
    @Override
    public List<MusicFileInformation> getList() {
        return presenter.getList();
    }

    @Override
    public Activity getMActivity() {
        return getActivity();
    }

    @Override
    public ImageView getMusicPicture() {
        return musicPicture;
    }

    @Override
    public ImageView getPlay() {
        return play;
    }

    @Override
    public void MusicImage(String url) {

    }

    @Override
    public ImageView getPlayMode() {
        return playMode;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public TextView getSong() {
        return song;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public int musicSource() {
        return 0;
    }

    @Override
    public void playMode(String mode) {
    }

    /**
     * Reads the current play mode from the device info held by FiilManager and hands it to the
     * presenter to display.
     */
    public void showPlayMode() {
        presenter.showPlayMode(FiilManager.getInstance().getDeviceInfo().getPlayMode());
    }

    public void stop() {
    }

    @Override
    public View getLrcView() {
        return null;
    }

    @Override
    public void setLrcTime(long time) {

    }

    @Override
    public void playInfo(MusicFileInformation baseBean) {

    }

    @Override
    public Button getBackImgView() {
        return null;
    }

    @Override
    public ImageView getSettingView() {
        return null;
    }

    @Override
    public ImageView getRateView() {
        return null;
    }

    /**
     * Inflates a fresh, unattached copy of the player layout on each call, because attachToRoot is
     * false.
     */
    @Nullable
    public View getView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player, container, false);
    }

    /**
     * Runs after onCreateView, so the injected fields are set here. The progress row is hidden and
     * the presenter is started before the control listeners are attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressLayout.setVisibility(View.GONE);
        presenter.start();
        favor.setOnClickListener(new PlayerControlClickListener());
        previous.setOnClickListener(new PlayerControlClickListener());
        play.setOnClickListener(new PlayerControlClickListener());
        next.setOnClickListener(new PlayerControlClickListener());
        playMode.setOnClickListener(new PlayerControlClickListener());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates one copy only to read its parent and clear that parent when present; a second
        // inflation becomes the returned content.
        ViewGroup parent = (ViewGroup) getView(container).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        View content = getView(container);
        // Fills the @ViewInject fields from the inflated content; every field lookup in this class
        // depends on it.
        x.view().inject(this, content);
        return content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment itself is destroyed, not when only its view is
        // torn down.
        presenter.destory();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the burn playing flag whenever a burn is in progress, before local playback
        // resumes.
        if (BurnState.isBurning()) {
            BurnState.setPlaying(false);
        }
        // Sends the sound service an intent with the fixed action and an "oper" extra of 2, then
        // lets the presenter resume.
        Intent intent = new Intent(getActivity(), SoundService.class);
        intent.setAction("com.mitenia.service.SoundService");
        intent.putExtra("oper", 2);
        getActivity().startService(intent);
        presenter.resume();

    }

    /**
     * Each control gets its own instance, and the view id selects the presenter call; ids not
     * listed are ignored.
     */
    private class PlayerControlClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_music_favor:
                    // CompoundButton flips its checked state before onClick runs, so negating
                    // isChecked() passes the state from before this tap.
                    presenter.setFavor(!favor.isChecked());
                    break;
                case R.id.iv_music_next:
                    presenter.next();
                    break;
                case R.id.iv_music_play_mode:
                    presenter.setPlayMode();
                    break;
                case R.id.iv_music_play_or_pause:
                    //暂停或者播放
                    presenter.playOrPause();
                    break;
                case R.id.iv_music_previous:
                    presenter.previour();
                    break;
            }
        }
    }
}
