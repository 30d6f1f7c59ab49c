/*
 * Runs the Duer playback page as a standalone activity, driven by a DuerMusicPresenter through the
 * PlayerView getters. onCreate sets the content view and injects the annotated fields, then
 * setupPlayer shows the title, hides the progress row, starts the presenter and attaches the click
 * listener. Each onResume starts SoundService with oper = 2 and resumes the presenter, and
 * onDestroy releases it. Unlike the fragment version, the header back button closes the page, and
 * getBackImgView returns that button.
 */
package com.mitenia.music.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.contract.PlayerControls;
import com.mitenia.music.contract.PlayerView;
import com.mitenia.music.presenter.DuerMusicPresenter;
import com.lorvinor.SoundService;
import com.lorvinor.burn.BurnState;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Duer 播放页
 */

public class DuerPlayActivity extends FiilBaseActivity implements PlayerView {

    @ViewInject(R.id.sb_music_progress)
    private SeekBar progressBar;
    @ViewInject(R.id.iv_music_pic)
    private ImageView musicPicture;
    @ViewInject(R.id.tv_music_song)
    private TextView songText;
    @ViewInject(R.id.tv_music_artist)
    private TextView artistText;
    @ViewInject(R.id.cb_music_favor)
    private CheckBox favorCheckBox;
    @ViewInject(R.id.iv_music_previous)
    private ImageView previousButton;
    @ViewInject(R.id.iv_music_play_or_pause)
    private ImageView playOrPauseButton;
    @ViewInject(R.id.iv_music_next)
    private ImageView nextButton;
    @ViewInject(R.id.iv_music_play_mode)
    private ImageView playModeButton;
    @ViewInject(R.id.rl_music_progress)
    private RelativeLayout progressLayout;
    @ViewInject(R.id.fl_cb_music_favor)
    private FrameLayout favorLayout;
    @ViewInject(R.id.btn_head_back)
    private Button backButton;
    @ViewInject(R.id.tv_head_title)
    private TextView titleText;

    private PlayerControls presenter = new DuerMusicPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duer_music_player);
        this.setSystem7Gray();
        this.setTransNavigation();
        // Injection must come after setContentView, because it looks the widget ids up in the
        // content view just set.
        x.view().inject(this);
        setupPlayer();
    }

    private void setupPlayer() {
        // The "playing" title is shown only when DuerSdk holds a render-player payload; otherwise
        // the title keeps its layout state.
        if (DuerSdk.renderPlayerInfoPayload != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.playing));
        }
        progressLayout.setVisibility(View.GONE);
        // The presenter starts before listeners are attached, so no tap can reach it earlier.
        presenter.start();
        backButton.setOnClickListener(new DuerPlayClickListener());
        // The favourite and play-mode controls get the listener but have no case in its switch, so
        // taps on them do nothing.
        favorCheckBox.setOnClickListener(new DuerPlayClickListener());
        previousButton.setOnClickListener(new DuerPlayClickListener());
        playOrPauseButton.setOnClickListener(new DuerPlayClickListener());
        nextButton.setOnClickListener(new DuerPlayClickListener());
        playModeButton.setOnClickListener(new DuerPlayClickListener());
    }

    @Override
    public int musicSource() {
        // Always returns the constant 0.
        return 0;
    }

    @Override
    public List<MusicFileInformation> getList() {
        return presenter.getList();
    }

    @Override
    public void setLrcTime(long time) {

    }

    @Override
    public void MusicImage(String path) {

    }

    @Override
    public void playMode(String playMode) {

    }

    @Override
    public void playInfo(MusicFileInformation nfo) {

    }

    @Override
    public TextView getSong() {
        return songText;
    }

    @Override
    public Button getBackImgView() {
        // The header back button is exposed here, unlike in the fragment versions, which return
        // null.
        return backButton;
    }

    @Override
    public TextView getArtist() {
        return artistText;
    }

    @Override
    public CheckBox getFavor() {
        return favorCheckBox;
    }

    @Override
    public FrameLayout getFavorLayout() {
        return favorLayout;
    }

    @Override
    public Button getDownload() {
        return null;
    }

    @Override
    public ImageView getPlay() {
        return playOrPauseButton;
    }

    @Override
    public ImageView getPlayMode() {
        return playModeButton;
    }

    @Override
    public ImageView getMusicPicture() {
        return musicPicture;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public TextView getSongTime() {
        return null;
    }

    @Override
    public TextView getSongTotalTime() {
        return null;
    }

    @Override
    public View getLrcView() {
        return null;
    }

    @Override
    public ImageView getRateView() {
        return null;
    }

    @Override
    public Activity getMActivity() {
        // The activity is its own host, so both this and getViewContext return this.
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public ImageView getSettingView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While BurnState reports burning, its playing flag is cleared before the service intent
        // is sent.
        if (BurnState.isBurning()) {
            BurnState.setPlaying(false);
        }
        // Same SoundService action and "oper" = 2 extra as the fragments send, on every resume,
        // followed by resuming the presenter.
        Intent intent = new Intent(this, SoundService.class);
        intent.setAction("com.mitenia.service.SoundService");
        intent.putExtra("oper", 2);
        startService(intent);
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released once, when the activity is destroyed.
        presenter.destory();

    }

    private class DuerPlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_head_back:
                    // The back button closes the page, which leads to onDestroy releasing the
                    // presenter.
                    finish();
                    break;
                case R.id.iv_music_previous:
                    presenter.previour();
                    break;
                case R.id.iv_music_next:
                    presenter.next();
                    break;
                case R.id.iv_music_play_or_pause:
                    presenter.playOrPause();
                    break;
            }
        }
    }
}
