/*
 * Shows Duer playback as a fragment and hands control to a DuerMusicPresenter, held through the
 * PlayerControls interface. onActivityCreated hides the progress row, starts the presenter and
 * attaches one click listener class to the controls. Each onResume starts SoundService with oper =
 * 2 and resumes the presenter, and onDestroy releases the presenter. The presenter is therefore
 * started once per view creation but destroyed only with the fragment. Most PlayerView callbacks
 * are empty, and getters for widgets not used on this screen return null.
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
import com.mitenia.music.presenter.DuerMusicPresenter;
import com.lorvinor.SoundService;
import com.lorvinor.burn.BurnState;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Duer 播放fragment
 */

public class DuerFragmemt extends Fragment implements PlayerView {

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

    private PlayerControls presenter = new DuerMusicPresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each getView call inflates a fresh unattached hierarchy, so this instance differs from
        // the one injected and returned below.
        ViewGroup parent = (ViewGroup) getView(container).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        View rootView = getView(container);
        // Binds the @ViewInject fields to rootView's widgets; onActivityCreated uses them.
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress row is hidden, although getProgressBar still hands its seek bar to the
        // presenter.
        progressLayout.setVisibility(View.GONE);
        // The presenter starts before any listener is attached, so taps cannot reach it before
        // start has run.
        presenter.start();
        // The favourite and play-mode controls get this listener, but its switch has no case for
        // their ids, so taps on them do nothing.
        favorCheckBox.setOnClickListener(new DuerFragmentClickListener());
        previousButton.setOnClickListener(new DuerFragmentClickListener());
        playOrPauseButton.setOnClickListener(new DuerFragmentClickListener());
        nextButton.setOnClickListener(new DuerFragmentClickListener());
        playModeButton.setOnClickListener(new DuerFragmentClickListener());
    }

    private class DuerFragmentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only previous, next and play/pause are forwarded to the presenter.
            switch (v.getId()) {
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

    @Override
    public int musicSource() {
        // Always returns the constant 0, with no presenter involved.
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
        return null;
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
        return getActivity();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public ImageView getSettingView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While BurnState reports burning, its playing flag is cleared before the service intent
        // is sent.
        if (BurnState.isBurning()) {
            BurnState.setPlaying(false);
        }
        // Sends SoundService the same action and "oper" = 2 extra on every resume, then resumes
        // the presenter.
        Intent intent = new Intent(getActivity(), SoundService.class);
        intent.setAction("com.mitenia.service.SoundService");
        intent.putExtra("oper", 2);
        getActivity().startService(intent);
        presenter.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Has no body, so callers get no effect.
     */
    public void stop() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released here, not in onDestroyView, so it outlives the view between
        // those two callbacks.
        presenter.destory();

    }

    @Nullable
    public View getView(ViewGroup container) {
        // Inflates layout_music_player, the same layout ids that the DuerPlayActivity fields use.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player, container, false);
    }
}
