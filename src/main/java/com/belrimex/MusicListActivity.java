/*
 * Shows a list of ranked song groups fetched from the network. onCreate inflates the layout, binds
 * the views and starts loadMusicList. That method fetches off the main thread, parses the
 * response's "data" array into RankGroup objects with fastjson, and passes them to RankAdapter on
 * the main thread. musicListLayout acts as a retry panel: it is hidden once data arrives, shown
 * again on a request failure, and a tap on it calls loadMusicList again. Each row shows a cover
 * icon and up to three song names, and tapping a row opens MusicDetailActivity for that group.
 */
package com.belrimex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belrimex.bean.RankGroup;
import com.belrimex.bean.SongItem;
import com.belrimex.network.MusicServiceFactory;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.NetworkUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicListActivity extends FiilBaseActivity {
    private ImageView settingButton, backButton;
    private TextView titleText;
    private RecyclerView recyclerView;
    /**
     * Latest parsed groups; replaced wholesale on each successful load and handed to the adapter
     * as the same list reference.
     */
    private List<RankGroup> rankList;
    /**
     * Retry panel: hidden after a successful parse or when the network is up at start, shown on a
     * request error, and clicking it reloads the list.
     */
    private RelativeLayout musicListLayout;
    private RankAdapter rankAdapter;

    /**
     * 加载音乐列表
     */
    private void loadMusicList() {
        // Sends an empty query map. The request runs on the io scheduler, while every callback,
        // including the body read in onNext, runs on the main thread so views can be touched
        // there.
        MusicServiceFactory.getMusicBeanRx(MusicListActivity.this, 148)
                .getRxjavaBody(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // Only an object holding a "data" array is used; a missing or
                            // non-array "data" gives null and leaves the current list and the
                            // panel's visibility unchanged.
                            JSONArray jsonArray = new JSONObject(responseBody.string()).optJSONArray("data");
                            if (jsonArray != null) {
                                // fastjson fills each RankGroup through its setters from keys such
                                // as icon, type, name, pic and songlist.
                                rankList = JSON.parseArray(jsonArray.toString(), RankGroup.class);
                                rankAdapter.updateAdapter((ArrayList<RankGroup>) rankList);
                                musicListLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A malformed body or a failed read is only logged here; unlike
                            // onError, the retry panel is not shown again in this case.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request itself arrive here rather than in onNext.
                        e.printStackTrace();
                        // Show the retry layout again so a tap can reload the list.
                        musicListLayout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Must run after setContentView, since it looks views up, and before loadMusicList, since the
     * callbacks use musicListLayout and rankAdapter. All three clickable views get
     * MenuClickListener instances, which branch on the clicked view's id.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_main_menu);
        // The header's menu icon is reused as a back arrow; its click finishes this screen.
        backButton.setImageResource(R.drawable.btn_back);
        backButton.setOnClickListener(new MenuClickListener());

        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.music_home_list));

        settingButton = findViewById(R.id.iv_more_setting);
        settingButton.setOnClickListener(new MenuClickListener());

        musicListLayout = findViewById(R.id.rl_music_list);
        musicListLayout.setOnClickListener(new MenuClickListener());

        recyclerView = findViewById(R.id.recycler_music_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        rankAdapter = new RankAdapter();
        recyclerView.setAdapter(rankAdapter);
        // Row changes never resize the RecyclerView itself, so it can skip relaying out itself
        // when the adapter changes.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the layout must be set before initViews finds its views, and initViews
        // must run before loadMusicList uses the adapter.
        setContentView(R.layout.activity_music_list);
        setSystem7Gray();
        setTransNavigation();
        initViews();
        // When connected, the panel is hidden up front; when not, it keeps its layout visibility
        // and the request is still attempted, and its error shows the panel.
        if (NetworkUtils.isConnected(this)) {
            musicListLayout.setVisibility(View.GONE);
        }
        loadMusicList();
    }

    /**
     * Back finishes with a slide animation, the settings icon opens a player screen, and the retry
     * panel reloads the list.
     */
    class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_main_menu:
                    finish();
                    // Called right after finish so this exit uses the slide-left-in and
                    // slide-right-out animations instead of the default.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.iv_more_setting:
                    // MusicPlayerActivity entries found in the collector are removed from its list
                    // and finished before a player screen is started.
                    List<Activity> activities = ActivityCollector.getActivities();
                    for (int i = 0; i < activities.size(); i++) {
                        Activity activity = activities.get(i);
                        if (activity instanceof MusicPlayerActivity) {
                            activities.remove(activity);
                            activity.finish();
                        }
                    }
                    // DuerSdk.isPlaying decides which player opens: DuerPlayActivity while it is
                    // true, MusicPlayerActivity otherwise.
                    if (DuerSdk.isPlaying) {
                        Intent intent = new Intent(MusicListActivity.this, DuerPlayActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MusicListActivity.this, MusicPlayerActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_music_list:
                    loadMusicList();
                    break;
            }
        }
    }

    /**
     * Holds the groups shown in the list; items stays null until the first successful load.
     */
    class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
        ArrayList<RankGroup> items;

        public RankAdapter() {
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows nothing before the first
            // load.
            return items == null ? 0 : items.size();
        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row, since no finer
         * change information is available.
         */
        public void updateAdapter(ArrayList<RankGroup> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RankViewHolder holder, int position) {
            RankGroup rankGroup = items.get(position);
            List<SongItem> songList = rankGroup.getSonglist();
            int songSize = songList.size();
            // recycled holders may still have lines hidden from a previous item
            holder.firstText.setVisibility(View.VISIBLE);
            holder.secondText.setVisibility(View.VISIBLE);
            holder.thirdText.setVisibility(View.VISIBLE);
            // For example, a group with songs A and B shows "1.A" and "2.B" and hides the third
            // line; with five songs only the first three are listed.
            if (songSize >= 3) {
                holder.firstText.setText("1." + songList.get(0).getSong());
                holder.secondText.setText("2." + songList.get(1).getSong());
                holder.thirdText.setText("3." + songList.get(2).getSong());
            } else if (songSize == 2) {
                holder.firstText.setText("1." + songList.get(0).getSong());
                holder.secondText.setText("2." + songList.get(1).getSong());
                holder.thirdText.setVisibility(View.GONE);
            } else if (songSize == 1) {
                holder.firstText.setText("1." + songList.get(0).getSong());
                holder.secondText.setVisibility(View.GONE);
                holder.thirdText.setVisibility(View.GONE);
            } else {
                holder.firstText.setVisibility(View.GONE);
                holder.secondText.setVisibility(View.GONE);
                holder.thirdText.setVisibility(View.GONE);
            }
            // Picasso loads the group's icon into the cover asynchronously; a new request on a
            // recycled ImageView replaces its earlier one.
            Picasso.with(MusicListActivity.this).load(rankGroup.getIcon()).into(holder.coverImage);

        }

        @Override
        public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself, while parent
            // still supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list_adapter, parent, false);
            return new RankViewHolder(itemView);
        }

        class RankViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView firstText, secondText, thirdText;

            /**
             * Looks each row view up once per holder; the click listener reads the holder's
             * position at click time, so it stays correct after the holder is reused.
             */
            public RankViewHolder(View itemView) {
                super(itemView);
                coverImage = (ImageView) itemView.findViewById(R.id.item_image);
                firstText = (TextView) itemView.findViewById(R.id.rank_first_txt);
                secondText = (TextView) itemView.findViewById(R.id.rank_second_txt);
                thirdText = (TextView) itemView.findViewById(R.id.rank_third_txt);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is -1 while the row is removed or awaiting layout, so
                        // such taps are ignored rather than indexing the list with -1.
                        if (getAdapterPosition() > -1) {
                            RankGroup rankGroup = outerAdapter().items.get(getAdapterPosition());
                            // The group's name, type and pic go to the detail screen, and the name
                            // is also passed to saveLog with a fixed event code.
                            MusicDetailActivity.startMusicDetail(MusicListActivity.this, rankGroup.getName(), rankGroup.getType(), rankGroup.getPic());
                            saveLog("30062", rankGroup.getName());
                        }
                    }
                });
            }

            /**
             * Gives the listener the enclosing adapter, so it reads whatever list updateAdapter
             * last stored.
             */
            final RankAdapter outerAdapter() {
                return RankAdapter.this;
            }
        }
    }


}
