/*
 * Shows the current DuerOS song, with a pager holding an artwork page and a lyrics page, and sends
 * playback commands to the SDK. onViewCreated reads the starting MusicInfo from arguments, builds
 * both child pages, fills the title labels, gets the SDK instance and then registers click and
 * directive listeners. A RenderPlayerInfo directive replaces the song info and lyric URL. Play and
 * pause follow the static DuerSdk.isPlaying flag, which this fragment reads and flips. onResume
 * restores the total time label from preferences.
 */
package com.mitenia.duer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.duer.dcs.devicemodule.form.Form;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.message.Directive;
import com.mitenia.doorstore.AlwaysMarqueeTextView;
import com.mitenia.duer.bean.MusicInfo;
import com.mitenia.duer.bean.MusicUrl;
import com.mitenia.f002.R;
import com.mitenia.music.view.bluetooth.BlueMusicFragment;
import com.mitenia.music.view.bluetooth.LrcFragment;
import com.mitenia.utils.TimeUtils;
import com.mitenia.utils.SpUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BlueDuerFragment extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.vp_blue_music)
    private ViewPager vp_blue_music;

    @ViewInject(R.id.tv_music_song)
    private AlwaysMarqueeTextView tv_music_song;

    @ViewInject(R.id.tv_music_artist)
    private TextView tv_music_artist;

    @ViewInject(R.id.sb_music_progress)
    private SeekBar sb_music_progress;

    @ViewInject(R.id.tv_music_time)
    private TextView tv_music_time;

    @ViewInject(R.id.tv_music_total_time)
    private TextView tv_music_total_time;


    @ViewInject(R.id.fl_cb_music_favor)
    private FrameLayout fl_cb_music_favor;

    @ViewInject(R.id.cb_music_favor)
    private CheckBox cb_music_favor;

    @ViewInject(R.id.iv_music_rate)
    private ImageView iv_music_rate;

    @ViewInject(R.id.iv_music_next)
    private ImageView iv_music_next;

    @ViewInject(R.id.iv_music_previous)
    private ImageView iv_music_previous;

    @ViewInject(R.id.iv_music_play_or_pause)
    private ImageView iv_music_play_or_pause;


    @ViewInject(R.id.iv_music_play_mode)
    private ImageView iv_music_play_mode;

    @ViewInject(R.id.btn_music_download)
    private Button btn_music_download;

    /**
     * Set first from the fragment arguments and replaced by each RenderPlayerInfo directive; the
     * play-mode button reads its token.
     */
    MusicInfo musicInfo;

    Gson gson = new Gson();

    /**
     * Holds the artwork and lyric pages in that order; it is cleared before refilling in
     * onViewCreated so that a recreated view does not append duplicates.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    FragmentPagerAdapter mAdapter;

    DuerSdk duerSdk;


    BlueMusicFragment blueMusicFragment;

    LrcFragment lrcFragment;

    /**
     * Total song length in milliseconds, as passed to millis2String.
     */
    long songTime;

    // 当前音乐播歌进度
    int mCurProgress;
    /**
     * Registers one SDK directive listener that routes each directive by its name.
     */
    private void initDirectiveReceivedListener() {
        duerSdk.getInternalApi().addDirectiveReceivedListener(new IDirectiveReceivedListener() {
            @Override
            public void onDirective(Directive directive) {
                String directiveName = directive.getName();
                // Directives without a name are ignored.
                if (TextUtils.isEmpty(directiveName)) {
                    return;
                }
                switch (directiveName) {
                    //语音转写回来的结果指令，不处理
                    case Constants.DUER_RENDERTEXT:
                        break;
                    case Constants.DUER_PLAY:
                        MusicUrl musicUrl =gson.fromJson(directive.rawMessage,MusicUrl.class);
                        break;
                    case Constants.DUER_PLAYINFO:
                        // Parses the raw message into a new MusicInfo, refreshes the title and
                        // artist, and points the lyric page at the new lyric URL; prefixing an
                        // empty string turns a null URL into the text null instead of throwing.
                        musicInfo =gson.fromJson(directive.rawMessage,MusicInfo.class);
                        setSongInfo(musicInfo);
                        lrcFragment.setLucUrl(""+musicInfo.getPayload().getContent().getLyric().getUrl());
                        break;

                    case Constants.DUER_FINER:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initConnectListener() {

    }
    /**
     * Wires the four playback buttons to onClick and then registers the SDK listener, so duerSdk
     * must already be set.
     */
    private void initListener(){
        iv_music_next.setOnClickListener(this);
        iv_music_previous.setOnClickListener(this);
        iv_music_play_or_pause.setOnClickListener(this);
        iv_music_play_mode.setOnClickListener(this);
        initDirectiveReceivedListener();
        initConnectListener();
    }

    @Nullable
    public View getView(@Nullable ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_blue_music,container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_music_next:
                duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedNext);
                break;
            case R.id.iv_music_previous:
                duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPrevious);
                break;
            case R.id.iv_music_play_or_pause:
                // The icon and command follow the flag's value before the toggle: when playing,
                // show the play icon and send Pause; otherwise show the pause icon and send Play.
                // The flag is then flipped locally, not from a playback report.
                if (DuerSdk.isPlaying){
                    iv_music_play_or_pause.setImageResource(R.mipmap.btn_music_play);
                    duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
                }else {
                    iv_music_play_or_pause.setImageResource(R.mipmap.btn_music_pause);
                    duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPlay);
                }
                DuerSdk.isPlaying=!DuerSdk.isPlaying;
                break;
            case R.id.iv_music_play_mode:
                // Sends a playlist button event tied to the current song token, so musicInfo must
                // be set.
                duerSdk.getInternalApi().postEvent(Form.playlistButtonClicked(musicInfo.getPayload().getToken()), null);
                break;
                default:
                    break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each getView(container) call inflates a separate view with attachToRoot false, so the
        // view checked here is not the one returned below.
        ViewGroup parent = (ViewGroup) getView(container).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        View view = getView(container);
        // xUtils fills the @ViewInject fields from this view; they stay null until this runs.
        x.view().inject(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        //初始化歌曲长度
        String time = SpUtils.getString(getContext(), Constants.SONG_TIME);
        if (!TextUtils.isEmpty(time)){
            songTime=Long.parseLong(time);
            tv_music_total_time.setText(TimeUtils.millis2String(songTime,"mm:ss"));
        }

        // Only the pause icon is set here; when not playing, the layout's existing icon is kept.
        if (DuerSdk.isPlaying){
            iv_music_play_or_pause.setImageResource(R.mipmap.btn_music_pause);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment needs arguments holding a serialized MusicInfo under MUSIC_INFO; the
        // payload chain below assumes it is present.
        musicInfo = (MusicInfo)getArguments().getSerializable(Constants.MUSIC_INFO);

        blueMusicFragment =BlueMusicFragment.getInstance();
        Bundle bundle =new Bundle();
        // The artwork URL reaches BlueMusicFragment under music_url, and the lyric URL reaches
        // LrcFragment under lrc_url.
        bundle.putString("music_url",""+ musicInfo.getPayload().getContent().getArt().getSrc());
        blueMusicFragment.setArguments(bundle);

        lrcFragment =LrcFragment.getInstance();
        Bundle lrcArgs =new Bundle();
        lrcArgs.putString("lrc_url",""+ musicInfo.getPayload().getContent().getLyric().getUrl());
        lrcFragment.setArguments(lrcArgs);

        fragmentList.clear();
        fragmentList.add(blueMusicFragment);
        fragmentList.add(lrcFragment);
        setSongInfo(musicInfo);
        // getChildFragmentManager hosts the pages inside this fragment rather than in the
        // activity.
        mAdapter = new FragmentAdapter(getChildFragmentManager(),fragmentList);
        vp_blue_music.setAdapter(mAdapter);

        // duerSdk is set only here, after the pages are built and before initListener uses it.
        duerSdk = DuerSdk.getInstance(new WeakReference<>(getActivity()));
        initListener();
    }

    /**
     * Resets the elapsed time label to 00:00 for each song; the total time label is left as it is.
     */
    public void setSongInfo(MusicInfo musicInfo){
        tv_music_song.setText(musicInfo.getPayload().getContent().getTitle());
        tv_music_artist.setText(musicInfo.getPayload().getContent().getTitleSubtext1());
        tv_music_time.setText("00:00");
    }

    /**
     * Serves pages straight from the shared list, so the list's size and order decide the pager's
     * page count and order.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> mList;

        public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mList=list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Fragment getItem(final int position) {
            return mList.get(position);
        }
    }

}
