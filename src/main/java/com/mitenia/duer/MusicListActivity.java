/*
 * Lists the songs from voice search, taken from DuerSdk's shared audioItems, and marks the track
 * the music player service is playing. When the service connects, mediaplayerConnect registers
 * this activity as a ServiceCallback, highlights the current title and artist and scrolls to the
 * current index. setMusicInfomation keeps the highlight in step after that. Tapping the current
 * song just closes the screen. Tapping any other row posts a LinkClicked event with that item's
 * URL and asks the player to play that position. A CommandRequest of MUSIC_LIST reloads the list;
 * any other command shows the empty view.
 */
package com.mitenia.duer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.framework.message.MessageIdHeader;
import com.baidu.duer.dcs.oauth.api.grant.BaiduOauthImplicitGrantIml;
import com.baidu.duer.dcs.systeminterface.IOauth;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.screen.ApiConstants;
import com.mitenia.duer.screen.extend.card.message.RenderAudioListPlayload;
import com.mitenia.duer.screen.message.LinkClickedPayload;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.contract.ServiceCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicListActivity extends FiilBaseActivity implements ServiceCallback {
    private RecyclerView recyclerView;

    private ImageView ivBack, ivLogo;
    private ImageView iv_more_setting;
    private TextView tvTittle;
    /**
     * The playing track's identity, compared with a tapped row. Both stay null until the player
     * reports information.
     */
    String songTitle, songArt;
    MusicListAdapter musicListAdapter;
    List<RenderAudioListPlayload.AudioItemsBean> audioItems = new ArrayList<>();
    private LinearLayout ll_music_empty;
    DuerSdk duerSdk;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, MusicListActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void mediaplayerConnect() {
        super.mediaplayerConnect();
        mMusicPlayer.setView2Server(this);
        MusicFileInformation information = mMusicPlayer.getInforMation();
        if (information == null)
            return;

        musicListAdapter.showView(information.getTitle(), information.getArtist());
        int currentIndex = mMusicPlayer.getCurrentIndex();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Puts the current index at the top with zero offset. This assumes the player's index
        // matches the position in this list.
        layoutManager.scrollToPositionWithOffset(currentIndex, 0);
        songTitle = information.getTitle();
        songArt = information.getArtist();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duer_music_list);
        ivBack = findViewById(R.id.iv_main_menu);
        iv_more_setting = findViewById(R.id.iv_more_setting);
        ivBack.setImageResource(R.drawable.btn_back);
        tvTittle = findViewById(R.id.tv_title);

        ivLogo = findViewById(R.id.iv_music_detailed);
        recyclerView = findViewById(R.id.rv_music_detailed);
        ll_music_empty = findViewById(R.id.ll_music_empty);
        ll_music_empty.setVisibility(View.GONE);
        findViewById(R.id.tv_scan_try).setVisibility(View.GONE);
        findViewById(R.id.btn_scan_whole).setVisibility(View.GONE);
        tvTittle.setText("语音搜歌");

        // Takes the same list object as DuerSdk.audioItems, not a copy. If no SDK exists yet, this
        // call creates it with this activity.
        audioItems = DuerSdk.getInstance(new WeakReference<Activity>(this)).audioItems;
        duerSdk = DuerSdk.getInstance(new WeakReference<Activity>(this));
        // Rebinds the OAuth login UI to this screen, using the same check as
        // DuerSdk.setOauthActivity.
        IOauth oauth = duerSdk.getInternalApi().getOauth();
        if(oauth!=null && oauth instanceof  BaiduOauthImplicitGrantIml){
            ((BaiduOauthImplicitGrantIml) oauth).setActivity(this);
        }

        // Empty title and artist mean no row is highlighted until showView runs.
        musicListAdapter = new MusicListAdapter(R.layout.music_detail_item, audioItems, "", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(musicListAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    RenderAudioListPlayload.AudioItemsBean audioItemsBean = audioItems.get(position);
                    // When the tapped row is already playing, the screen closes without sending
                    // any event.
                    if (audioItemsBean.getTitle().equals(songTitle) && audioItemsBean.getTitleSubtext1().equals(songArt)) {
                        finish();
                        return;
                    }
                    String name = ApiConstants.Events.LinkClicked.NAME;
                    MessageIdHeader header = new MessageIdHeader("ai.dueros.device_interface.screen", name);
                    // Concatenating with "" turns a null URL into the text "null" instead of
                    // throwing.
                    LinkClickedPayload linkClicked = new LinkClickedPayload(audioItems.get(position).getUrl() + "");
                    Event event = new Event(header, linkClicked);
                    // The empty reference would be read only if no instance existed; onCreate
                    // creates one before any row can be tapped.
                    DuerSdk.getInstance(new WeakReference<Activity>(null)).getInternalApi().postEvent(event, null);
                    // finish() only schedules destruction, so play(position) still runs
                    // afterwards.
                    finish();
                    mMusicPlayer.play(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_more_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the setView2Server registration made in mediaplayerConnect.
        mMusicPlayer.removeView2Server(this);
    }

    @Override
    public void onEventMainThread(CommandRequest mbody) {
        super.onEventMainThread(mbody);
        switch (mbody.getCommand()) {
            case Constants.MUSIC_LIST:
                ll_music_empty.setVisibility(View.GONE);
                // Re-fetches the shared list, so the adapter and the click handler index into the
                // same data.
                audioItems = DuerSdk.getInstance(new WeakReference<Activity>(this)).audioItems;
                musicListAdapter.setNewData(audioItems);
                musicListAdapter.notifyDataSetChanged();
                break;
            default:
                // Every command other than MUSIC_LIST shows the empty view and leaves the list as
                // it is.
                ll_music_empty.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setTime(long time) {
    }

    @Override
    public void completion() {
    }

    @Override
    public void setMusicInfomation(MusicFileInformation info) {
        // Moves the highlight to the newly reported track and updates the identity used for the
        // current-song check.
        musicListAdapter.showView(info.getTitle(), info.getArtist());
        songTitle = info.getTitle();
        songArt = info.getArtist();


    }

    @Override
    public void failer(int errorCode) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setTotalTime(long time) {
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void onSeek(int currentPosition, int percent) {
    }

    @Override
    public void onBufferCompter(String message) {
    }

    @Override
    public void onBufferPercent(int percent) {
    }
}
