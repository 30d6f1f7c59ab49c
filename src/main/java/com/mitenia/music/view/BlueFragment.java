/*
 * Shows Bluetooth audio playback as a fragment and drives it through a MusicPlayPresenter, which
 * reads and updates the widgets through the PlayerView getters below. onCreateView inflates the
 * layout and injects the annotated fields. onActivityCreated then wires a two-page ViewPager
 * (track page and lyrics page), the control buttons and the seek bar to the presenter. The
 * presenter is started in onStart and torn down in onStop, so it is active only between those two
 * callbacks. Getters for widgets this layout lacks return null.
 */
package com.mitenia.music.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.bean.MusicFileInformation;
import com.mitenia.doorstore.AlwaysMarqueeTextView;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.contract.PlayerView;
import com.mitenia.music.presenter.MusicPlayPresenter;
import com.mitenia.music.view.bluetooth.BlueMusicFragment;
import com.mitenia.music.view.bluetooth.LrcFragment;
import com.lorvinor.SoundService;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 蓝牙音频播放fragment
 */

public class BlueFragment extends Fragment implements PlayerView {

    @ViewInject(R.id.vp_blue_music)
    private ViewPager musicPager;
    @ViewInject(R.id.tv_music_song)
    private AlwaysMarqueeTextView songText;
    @ViewInject(R.id.tv_music_artist)
    private TextView artistText;
    @ViewInject(R.id.sb_music_progress)
    private SeekBar progressBar;
    @ViewInject(R.id.tv_music_time)
    private TextView timeText;
    @ViewInject(R.id.tv_music_total_time)
    private TextView totalTimeText;
    @ViewInject(R.id.cb_music_favor)
    private CheckBox favorCheckBox;
    @ViewInject(R.id.btn_music_download)
    private Button downloadButton;
    @ViewInject(R.id.iv_music_previous)
    private ImageView previousButton;
    @ViewInject(R.id.iv_music_play_or_pause)
    private ImageView playOrPauseButton;
    @ViewInject(R.id.iv_music_next)
    private ImageView nextButton;
    @ViewInject(R.id.iv_music_play_mode)
    private ImageView playModeButton;
    @ViewInject(R.id.fl_cb_music_favor)
    private FrameLayout favorLayout;
    @ViewInject(R.id.iv_music_rate)
    private ImageView rateView;

    private MusicPlayPresenter presenter = new MusicPlayPresenter(this);
    private BlueMusicFragment blueMusicFragment = null;
    private LrcFragment lrcFragment = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getView(container) inflates a new hierarchy on every call, so the view checked here is a
        // separate instance from the one built and returned below.
        ViewGroup parent = (ViewGroup) getView(container).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        // This is the instance that is injected and returned, so every @ViewInject field points
        // into it.
        View rootView = getView(container);
        // xUtils fills each @ViewInject field with the widget of the same id in rootView;
        // onActivityCreated depends on this having run first.
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager nests the two page fragments inside this fragment rather than
        // in the host activity.
        PlayPagerAdapter playPagerAdapter = new PlayPagerAdapter(getChildFragmentManager());
        musicPager.setAdapter(playPagerAdapter);
        // The favourite container is hidden and the download button shown, so getFavorLayout
        // returning null matches a control this screen does not use.
        favorLayout.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
        // Each button gets its own listener instance, but they all dispatch on the clicked view's
        // id, so one shared instance would behave the same.
        downloadButton.setOnClickListener(new ControlClickListener());
        nextButton.setOnClickListener(new ControlClickListener());
        playModeButton.setOnClickListener(new ControlClickListener());
        playOrPauseButton.setOnClickListener(new ControlClickListener());
        previousButton.setOnClickListener(new ControlClickListener());
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires on every progress change, including programmatic ones, and passes
                // false as the second argument; only the release in onStopTrackingTouch passes
                // true.
                presenter.setPlayProgress(seekBar.getProgress(), false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After the final seek is sent, the event "30044" is logged through the host,
                // which must be a FiilBaseActivity or the cast throws.
                presenter.setPlayProgress(seekBar.getProgress(), true);
                ((FiilBaseActivity) getActivity()).saveLog("30044", "");
            }
        });
        // The listener is registered here and removed in onDestroy.
        musicPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * Starts SoundService with an explicit intent carrying the action string and the extra "oper"
     * = 2; the play/pause click calls this before toggling playback.
     */
    private void startSoundService() {
        Intent i = new Intent(getActivity(), SoundService.class);
        i.setAction("com.mitenia.service.SoundService");
        i.putExtra("oper", 2);
        getActivity().startService(i);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 1 is the lyrics page created by getItem, so event "30043" is logged whenever
            // the user lands on it.
            if (position == 1) {
                ((FiilBaseActivity) getActivity()).saveLog("30043", "");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Supplies the two pages and keeps the created fragments in blueMusicFragment and lrcFragment,
     * which MusicImage, setLrcTime and getLrcView use. Those fields stay null until the pager
     * requests each page.
     */
    private class PlayPagerAdapter extends FragmentPagerAdapter {

        public PlayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    blueMusicFragment = BlueMusicFragment.getInstance();
                    return blueMusicFragment;
                case 1:
                    lrcFragment = LrcFragment.getInstance();
                    return lrcFragment;
                default:
                    // Unreachable while getCount returns 2, because only positions 0 and 1 are
                    // requested.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is started on every onStart and released on every onStop, so its lifecycle
        // follows visibility rather than view creation.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.destory();
    }

    /**
     * Delegates to the presenter. This class does not set any picture itself; that happens only in
     * MusicImage.
     */
    public void showMusicImage() {
        presenter.getMusicPic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Inflates layout_blue_music without attaching it (attachToRoot false), so the result has no
     * parent until the framework adds it.
     */
    @Nullable
    public View getView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_blue_music, container, false);
    }

    private class ControlClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // The favourite checkbox and the seek bar are not handled here; only the five
            // registered controls reach this switch.
            switch (v.getId()) {
                case R.id.btn_music_download:
                    presenter.download();
                    break;
                case R.id.iv_music_play_mode:
                    presenter.setPlayMode();

                    break;
                case R.id.iv_music_previous:
                    presenter.previour();
                    break;
                case R.id.iv_music_play_or_pause:
                    // The sound service is started before toggling, so every play/pause tap also
                    // sends the oper = 2 intent.
                    startSoundService();
                    presenter.playOrPause();
                    break;
                case R.id.iv_music_next:
                    presenter.next();
                    break;
            }

        }
    }

    @Override
    public Activity getMActivity() {
        return getActivity();
    }

    /**
     * Only toggles while playing, so calling this when already paused never starts playback.
     */
    public void pause() {
        if (presenter != null && presenter.isPlaying()) {
            presenter.playOrPause();
        }
    }

    @Override
    public void playMode(String mode) {

    }

    @Override
    public int musicSource() {
        return presenter.musicSource();
    }

    @Override
    public List<MusicFileInformation> getList() {
        return presenter.getList();
    }

    @Override
    public void setLrcTime(long time) {
        // Until the lyrics page has been created, lrcFragment is null and the time is dropped.
        if (lrcFragment != null)
            lrcFragment.getLrcView().seekLrcToTime(time);
    }

    @Override
    public void MusicImage(String path) {
        try {
            // A null path shows the default artwork immediately instead of going through the image
            // loader.
            if (path == null) {
                blueMusicFragment.getImageView().setImageResource(R.mipmap.music_default);
                return;
            }
            // Circular crop, with the default artwork shown while loading and on failure, memory
            // caching, ARGB_4444 bitmaps and a fade-in.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setCircular(true)
                    .setFailureDrawableId(R.mipmap.music_default)
                    .setLoadingDrawableId(R.mipmap.music_default)
                    .setUseMemCache(true)
                    .setConfig(Bitmap.Config.ARGB_4444)
                    .setFadeIn(true)
                    .build();
            x.image().bind(blueMusicFragment.getImageView(), path, imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playInfo(MusicFileInformation mode) {

    }

    @Override
    public TextView getSong() {
        return songText;
    }

    /**
     * This layout has no back button, so the presenter receives null here.
     */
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
        return null;
    }

    @Override
    public Button getDownload() {
        return downloadButton;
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
        return null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public TextView getSongTime() {
        return timeText;
    }

    @Override
    public TextView getSongTotalTime() {
        return totalTimeText;
    }

    @Override
    public View getLrcView() {
        // Returns null until the pager has created the lyrics page.
        if (lrcFragment != null)
            return lrcFragment.getLrcView();
        return null;
    }

    @Override
    public ImageView getRateView() {
        return rateView;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public ImageView getSettingView() {
        return null;
    }
}
