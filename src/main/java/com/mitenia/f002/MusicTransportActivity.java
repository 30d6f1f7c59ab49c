/*
 * Shows the list of music files queued for transport and lets the user start, pause or delete
 * them. The list comes from getTransportMusics() on first launch, or from the saved "fileInfos"
 * bundle entry after recreation, and is sorted and bound through a CommonAdapter. The same
 * musicFiles list is shared by the adapter, the selection logic and the transfer event handler, so
 * each change to it is followed by an adapter notify. The bottom bar switches between a two-button
 * "all" mode and a three-button selection mode, and selectMode decides what those buttons do. A
 * popup menu clears the transport list and toggles the "autoTransportByConnect" preference.
 */
package com.mitenia.f002;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.view.ThreeSaveStyleView;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.QuickLookForView;

import app.database.MusicDatabase;

import java.util.ArrayList;
import java.util.Collections;

import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Relies on the MusicActivity base for setupBottomMenu, showPopupMenu, setCountText and delivery
 * of transfer events to handleMusicEvent.
 */
public class MusicTransportActivity extends MusicActivity implements View.OnClickListener {
    //界面UI组件
    @ViewInject(R.id.iv_main_menu)
    private ImageView backButton;//返回按钮
    @ViewInject(R.id.tv_title)
    private TextView titleText;//標題
    @ViewInject(R.id.iv_more_setting)
    private ImageView moreSettingButton;//更多設置
    @ViewInject(R.id.rv_music_house)
    private RecyclerView musicList;//音乐列表
    @ViewInject(R.id.fl_transport_number)
    private FrameLayout transportNumberLayout;//传输文件个数布局
    @ViewInject(R.id.tv_alread_select_music)
    private TextView selectedCountText;//已選擇音乐数量
    @ViewInject(R.id.cb_music_whole_select)
    private CheckBox selectAllCheckBox;//全部选择
    @ViewInject(R.id.qlf)
    private QuickLookForView quickLookView;//快速查找
    @ViewInject(R.id.ll_music_list)
    private LinearLayout musicListLayout;//音乐列表视图
    @ViewInject(R.id.fl_transport_option)
    private FrameLayout optionLayout;//选项视图
    @ViewInject(R.id.tstv_music_progress)
    private ThreeSaveStyleView progressView;//已使用进度
    @ViewInject(R.id.ll_music_empty)
    private LinearLayout emptyLayout;

    //音乐信息列表
    private ArrayList<MusicFileInformation> musicFiles;
    //音乐列表适配器
    private CommonAdapter<MusicFileInformation> adapter;
    /**
     * True while at least one row is selected; only updateOptionBar sets it, and onClick reads it
     * to choose between the all-files and selected-files actions.
     */
    private boolean selectMode = false;//多选模式
    //传输信息存储
    private MusicDatabase transportManager = null;
    /**
     * Receives no posted work here; onPause clears its queue and drops it when the activity
     * finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * 暂停所有音乐
     */
    private void pauseAll() {
        // Marks every file with transfer state 4 (shown as the pause text by the adapter) and
        // saves each one to the database.
        for (int i = 0; i < musicFiles.size(); i++) {
            MusicFileInformation fileInformation = musicFiles.get(i);
            fileInformation.setTransfer(4);
            //修改数据
            transportManager.updataTransportInfo(fileInformation, true);
        }
    }

    /**
     * 开始所有音乐
     */
    private void startAll() {
        // Sets every file to state 1, which the adapter shows as waiting, and saves each one.
        for (int i = 0; i < musicFiles.size(); i++) {
            MusicFileInformation fileInformation = musicFiles.get(i);
            fileInformation.setTransfer(1);
            //修改数据
            transportManager.updataTransportInfo(fileInformation, true);
        }
    }

    /**
     * 改变列表的可视化
     */
    private void refreshList() {
        // Handles both a null list and an empty list: it shows the empty layout and returns before
        // any adapter or select-all listener is set.
        if (null == musicFiles || musicFiles.size() == 0) {
            //显示空布局
            moreSettingButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            musicListLayout.setVisibility(View.GONE);
            // The empty layout's children at indexes 1 to 3 are cast to TextView, so that layout
            // must keep text views at those positions.
            TextView title =  (TextView)emptyLayout.getChildAt(1);
            TextView hitF =  (TextView)emptyLayout.getChildAt(2);
            TextView hit =  (TextView)emptyLayout.getChildAt(3);
            hitF.setVisibility(View.GONE);
            hit.setVisibility(View.GONE);
            title.setText(R.string.burnpager_empty);

            return;
        }
        // With nothing selected yet, the counter shows the total; for example, 7 files give the
        // music_all text with 7.
        setCountText(selectedCountText, getString(R.string.music_all), musicFiles.size());
        emptyLayout.setVisibility(View.GONE);
        musicListLayout.setVisibility(View.VISIBLE);
        //排序数据
        Collections.sort(musicFiles);
        // Turns the more-settings button into a 15x25 dp icon, right-aligned, vertically centred,
        // with a 10 dp right margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(15), DensityUtil.dip2px(25));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        layoutParams.rightMargin = DensityUtil.dip2px(10);
        moreSettingButton.setLayoutParams(layoutParams);
        moreSettingButton.setImageResource(R.mipmap.music_more_info);
        //设置布局
        musicList.setLayoutManager(new LinearLayoutManager(MusicTransportActivity.this, RecyclerView.VERTICAL, false));
        musicList.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();

        // Select-all copies the checkbox state onto every file, redraws all rows, then recounts so
        // the bottom bar switches mode.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < musicFiles.size(); i++) {
                    MusicFileInformation fileInformation = musicFiles.get(i);
                    fileInformation.setSelect(b);
                }
                adapter.notifyDataSetChanged();
                updateOptionBar();
            }
        });

    }

    /**
     * 根据选项删除文件
     */
    private void deleteSelected() {
        // Removes selected files while walking forward. After each removal, count and i both step
        // back so the item that moved into slot i is checked next. Example [A selected, B, C
        // selected]: A is removed at i=0, B is checked at i=0, then C is removed at i=1.
        int count = musicFiles.size();
        for (int i = 0; i < count; i++) {
            MusicFileInformation fileInformation = musicFiles.get(i);
            if (fileInformation.isSelect()) {
                //删除该数据
                transportManager.deleteTransportInfo(fileInformation, true);
                musicFiles.remove(fileInformation);
                count--;
                i--;
            }
        }
        adapter.notifyDataSetChanged();
        updateOptionBar();
    }

    /**
     * 更新选项栏
     */
    private void updateOptionBar() {
        // Counts selected rows to decide which bottom bar to show.
        int count = 0;
        for (int i = 0; i < musicFiles.size(); i++) {
            MusicFileInformation music = musicFiles.get(i);
            if (music.isSelect()) {
                count++;
            }
        }
        if (count > 0) {
            // Selection mode: three buttons (delete, start, pause) and a counter of selected
            // files. The two trailing arrays hold one dp-converted size per button.
            setCountText(selectedCountText, getString(R.string.alread_select_music_number), count);
            setupBottomMenu(3, optionLayout, new int[]{R.mipmap.music_delete_tab, R.mipmap.music_start_transport, R.mipmap.music_pause_transport}, new String[]{getString(R.string.music_delete), getString(R.string.music_start), getString(R.string.music_pause)},
                    new int[]{DensityUtil.dip2px(16), DensityUtil.dip2px(10), DensityUtil.dip2px(9)}, new int[]{DensityUtil.dip2px(15), DensityUtil.dip2px(13), DensityUtil.dip2px(11)}, this);
            selectMode = true;
        } else {
            // No selection: the counter falls back to the total, and the bar shows only "start
            // all" and "pause all".
            setCountText(selectedCountText, getString(R.string.music_all), musicFiles.size());
            setupBottomMenu(2, optionLayout, new int[]{R.mipmap.music_start_transport, R.mipmap.music_pause_transport}, new String[]{getString(R.string.music_all_start), getString(R.string.music_all_pause)}, new int[]{DensityUtil.dip2px(10), DensityUtil.dip2px(9)},
                    new int[]{DensityUtil.dip2px(13), DensityUtil.dip2px(11)}, this);
            selectMode = false;
        }
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // The adapter wraps the same musicFiles list, so removals and state changes made elsewhere
        // only appear after a notify call.
        adapter = new CommonAdapter<MusicFileInformation>(MusicTransportActivity.this, musicFiles, R.layout.item_music_info) {
            @Override
            public void conver(final CommonViewHolder holder, MusicFileInformation MusicFileInformation) {
                // Holders are reused, so every optional view is first hidden and reset, and then
                // shown again only when the current file needs it.
                holder.getView(R.id.ll_music_alread_transport).setVisibility(View.GONE);
                holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                holder.getView(R.id.tv_process).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_transport_profit).setVisibility(View.GONE);
                ((TextView)holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#2d2d2d"));
                ((TextView)holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#888888"));
                ((TextView)holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#888888"));

                // Favor value 0 hides the like checkbox, 1 shows it unchecked, and 2 shows it
                // checked.
                if (MusicFileInformation.isFavor() == 0) {//不显示喜欢
                    holder.getView(R.id.cb_music_like).setVisibility(View.GONE);
                } else if (MusicFileInformation.isFavor() == 2){//符合，已经喜欢
                    holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(true);
                } else if(MusicFileInformation.isFavor() == 1){//符合，还没有喜欢
                    holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(false);
                }
                //设置传输状态
                if (MusicFileInformation.isTransfer() == 0) {//还没有传
                    holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                } else if (MusicFileInformation.isTransfer() == 1) {//等待传
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, getString(R.string.music_wait));
                } else if (MusicFileInformation.isTransfer() == 2) {
                    holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_process, MusicFileInformation.getProcess() + "%");
                    ((ProgressBar) holder.getView(R.id.music_progress)).setProgress(MusicFileInformation.getProcess());
                } else if (MusicFileInformation.isTransfer() == 3) {
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, getString(R.string.alread_transport));
                } else if (MusicFileInformation.isTransfer() == 4) {
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, getString(R.string.pause));
                } else if(MusicFileInformation.isTransfer()==5){
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message,getString(R.string.music_deal_with));
                }
                // Picks the quality badge from the rate: 192 or less shows none, 193 to 320 shows
                // hq, and above 320 shows sq. For example, 256 gives hq and 1411 gives sq.
                if (MusicFileInformation.getRate() <= 192) {//普通品质
                    holder.getView(R.id.iv_music_rate).setVisibility(View.GONE);
                } else if (192 < MusicFileInformation.getRate() && MusicFileInformation.getRate() <= 320) {//高品质
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.hq);
                } else if (MusicFileInformation.getRate() > 320) {//无损品质
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.sq);
                }
                ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(MusicFileInformation.isSelect());
                holder.setText(R.id.tv_music_name, MusicFileInformation.getTitle());
                // A size of 0 hides the size text instead of formatting it.
                if (MusicFileInformation.getSize() != 0) {
                    holder.getView(R.id.tv_music_size).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_music_size, MusicManager.getInstance().FormetFileSize(MusicFileInformation.getSize()));
                } else {
                    holder.getView(R.id.tv_music_size).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_music_author, MusicFileInformation.getArtist());
                ((CheckBox) holder.getView(R.id.cb_item_music_option)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Looks up the row by the holder's current adapter position when the box
                        // is toggled, not by the file bound earlier, then recounts the selection.
                        musicFiles.get(holder.getAdapterPosition()).setSelect(b);
                        updateOptionBar();
                    }
                });
            }

            @Override
            public void onClickListener(CommonViewHolder holder, View view) {

            }

            @Override
            public void viewRecycle(CommonViewHolder holder) {

            }
        };
        musicList.setAdapter(adapter);
    }

    /**
     * 根据选项开始音乐
     */
    private void startSelected() {
        // Sets only the selected files to state 1 (waiting) and saves each; the selection itself
        // is kept.
        for (int i = 0; i < musicFiles.size(); i++) {
            MusicFileInformation fileInformation = musicFiles.get(i);
            if (fileInformation.isSelect()) {
                fileInformation.setTransfer(1);
                //更新数据
                transportManager.updataTransportInfo(fileInformation, true);
            }
        }
    }

    /**
     * 根据选项暂停音乐
     */
    private void pause() {
        // Sets only the selected files to state 4 and saves each one.
        for (int i = 0; i < musicFiles.size(); i++) {
            MusicFileInformation fileInformation = musicFiles.get(i);
            if (fileInformation.isSelect()) {
                fileInformation.setTransfer(4);
                //修改数据
                transportManager.updataTransportInfo(fileInformation, true);
            }
        }
    }
    /**
     * Updates the in-memory list from transfer events and redraws only the matching row. Files are
     * matched by title, and only the first match is changed. Null information and events other
     * than 2, 3 and 4 are ignored.
     */
    @Override
    protected void handleMusicEvent(int event, MusicFileInformation information) {
        if (information==null){
            return;
        }
        if (event == 2) {//传输进度
            for (int i = 0; i < musicFiles.size(); i++) {
                MusicFileInformation fileInformation = musicFiles.get(i);
                if (fileInformation.getTitle().equals(information.getTitle())) {//修改传输进度和时间
                    // Progress below 100 copies both the transfer state and the percentage.
                    // Exactly 100 switches the row to state 5, so it shows the music_deal_with
                    // text instead of a full bar.
                    if (information.getProcess()!=100){
                        musicFiles.get(i).setTransfer(information.isTransfer());
                        musicFiles.get(i).setProcess(information.getProcess());
                    }else{
                        musicFiles.get(i).setTransfer(5);
                    }
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (event == 3) {//传输成功
            for (int i = 0; i < musicFiles.size(); i++) {
                MusicFileInformation fileInformation = musicFiles.get(i);
                if (fileInformation.getTitle().equals(information.getTitle())) {
                    // Success marks the file as state 3, which shows the transported text.
                    musicFiles.get(i).setTransfer(3);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (event == 4) {//传输失败
            for (int i = 0; i < musicFiles.size(); i++) {
                MusicFileInformation fileInformation = musicFiles.get(i);
                if (fileInformation.getTitle().equals(information.getTitle())) {
                    // Failure resets the file to state 0, so no status label shows, and flags it
                    // as existing.
                    musicFiles.get(i).setTransfer(0);
                    musicFiles.get(i).setExist(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup's scan row is reused as "clear all". It empties the in-memory list and
            // asks MusicManager to clear the stored transport table.
            case R.id.rl_menu_warehouse_scan://清空传输列表
                musicFiles.clear();
                adapter.notifyDataSetChanged();
                MusicManager.getInstance().cleanTransportTable(MusicTransportActivity.this);
                break;
            case R.id.iv_main_menu:
                finish();
                // Sets the exit slide animation right after finish().
                overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
                break;
            case R.id.iv_more_setting:
                showPopupMenu(R.layout.layout_music_menu,view);
                break;
            case R.id.fl_warehouse_short:
                //改变状态，是否自动开始传
                if (SpUtils.getBoolean(MusicTransportActivity.this, "autoTransportByConnect")) {
                    SpUtils.setBoolean(MusicTransportActivity.this, "autoTransportByConnect", false);
                    ((ImageView) view.getTag()).setEnabled(false);
                } else {
                    SpUtils.setBoolean(MusicTransportActivity.this, "autoTransportByConnect", true);
                    ((ImageView) view.getTag()).setEnabled(true);
                }
                break;
            // The first button starts every file in "all" mode, but deletes the selected files in
            // selection mode.
            case R.id.ll_musiclist_option1:
                if (!selectMode) {
                    startAll();
                } else {
                    deleteSelected();
                }
                break;
            // The second button starts the selected files only in selection mode; otherwise it
            // shows a fixed toast.
            case R.id.ll_musiclist_option2:
                if (selectMode) {
                        startSelected();
                } else {
                    ToastUtils.showToast(MusicTransportActivity.this,"\u6682\u4e0d\u652f\u6301\u8be5\u64cd\u4f5c");
                }
                break;
            // The third button always shows the same fixed toast.
            case R.id.ll_musiclist_option3:
                ToastUtils.showToast(MusicTransportActivity.this,"\u6682\u4e0d\u652f\u6301\u8be5\u64cd\u4f5c");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before x.view().inject(this), because injection looks up
        // the annotated fields in that layout.
        setContentView(R.layout.activity_music_transport);
        setTransNavigation();
        setSystem7Gray();
        x.view().inject(this);
        titleText.setText(R.string.music_transporting);
        backButton.setImageResource(R.drawable.btn_back);
        quickLookView.setVisibility(View.GONE);
        // The database helper is created before refreshList runs, because the start, pause and
        // delete actions write through it.
        transportManager=new MusicDatabase(MusicTransportActivity.this);
        // Starts in the two-button "all" mode, matching the fact that no row is selected yet.
        setupBottomMenu(2, optionLayout, new int[]{R.mipmap.music_start_transport, R.mipmap.music_pause_transport}, new String[]{getString(R.string.music_all_start), getString(R.string.music_all_pause)}, new int[]{DensityUtil.dip2px(10), DensityUtil.dip2px(9)},
                new int[]{DensityUtil.dip2px(13), DensityUtil.dip2px(11)}, this);
        if (savedInstanceState == null) {
            musicFiles = getTransportMusics();
        } else {
            // Restores the list written by onSaveInstanceState under the same "fileInfos" key,
            // keeping selection and transfer state across recreation.
            musicFiles = savedInstanceState.getParcelableArrayList("fileInfos");
        }
        backButton.setOnClickListener(this);
        moreSettingButton.setOnClickListener(this);
        refreshList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing activity drops its handler; a plain pause keeps it.
        if (isFinishing()) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current list, with its selection and transfer flags, for onCreate to read
        // back.
        outState.putParcelableArrayList("fileInfos", musicFiles);

    }
    @Override
    protected void onPopupCreated(View view){
        super.onPopupCreated(view);
        RelativeLayout rl_menu_warehouse_trans= (RelativeLayout)view.findViewById(R.id.rl_menu_warehouse_trans);
        RelativeLayout rl_menu_warehouse_scan= (RelativeLayout)view.findViewById(R.id.rl_menu_warehouse_scan);
        RelativeLayout rl_menu_warehouse_short= (RelativeLayout)view.findViewById(R.id.rl_menu_warehouse_short);
        RelativeLayout rl_menu_warehouse_sort= (RelativeLayout)view.findViewById(R.id.rl_menu_warehouse_sort);
        // The shared menu layout is trimmed to two rows: transfer and sort are hidden, scan
        // becomes "clear all", and short becomes the auto-transport toggle.
        rl_menu_warehouse_trans.setVisibility(View.GONE);
        rl_menu_warehouse_sort.setVisibility(View.GONE);
        TextView tv_scan=(TextView) view.findViewById(R.id.tv_scan);
        TextView tv_short=(TextView) view.findViewById(R.id.tv_short);
        tv_scan.setText(R.string.clean_all_item);
        tv_short.setText(R.string.auto_transport_by_connect);
        ImageView iv_music_warehouse_sort= (ImageView) view.findViewById(R.id.iv_music_warehouse_sort);
        FrameLayout fl_warehouse_short= (FrameLayout)view.findViewById(R.id.fl_warehouse_short);
        // Stores the icon as the row's tag so onClick can update it without a separate field.
        fl_warehouse_short.setTag(iv_music_warehouse_sort);
        // The icon starts enabled and is disabled only when the preference is off, so it matches
        // the stored setting.
        if (!SpUtils.getBoolean(MusicTransportActivity.this, "autoTransportByConnect")){
            iv_music_warehouse_sort.setEnabled(false);
        }
        // Ripple backgrounds are applied only on Lollipop (API 21) and newer.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            rl_menu_warehouse_trans.setBackgroundResource(R.drawable.ripple_bg);
            rl_menu_warehouse_scan.setBackgroundResource(R.drawable.ripple_bg);
            rl_menu_warehouse_short.setBackgroundResource(R.drawable.ripple_bg);
            rl_menu_warehouse_sort.setBackgroundResource(R.drawable.ripple_bg);
        }
        // Only the clear-all row and the auto-transport toggle get click handling; onClick handles
        // both of them.
        rl_menu_warehouse_scan.setOnClickListener(this);
        fl_warehouse_short.setOnClickListener(this);
    }
}
