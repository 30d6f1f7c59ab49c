/*
 * Runs a keyword search over recordings. Pressing Enter in the search field sends a query through
 * RecordingRepository, and its callback replaces the shared recordingList and refreshes the
 * adapter. Tapping a result opens F48RecordingDetailActivity with that item's path and type. The
 * activity also listens on the event bus for rename events and updates the matching row in place,
 * so it stays registered from onCreate until onDestroy. The progress dialog shown when a search
 * starts is dismissed only in the query callback.
 */
package com.mitenia.main.f048.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.databinding.ActivityF48SearchRecordingListBinding;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.f048.adapter.F48RecordingListAdapter;
import com.mitenia.main.recording.view.RecordRename;
import com.mitenia.main.recording.view.RecordingRepository;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class F48SearchRecordingListActivity extends FiilBaseActivity {


    private ActivityF48SearchRecordingListBinding binding;

    /**
     * Backing list owned by this activity and handed to the adapter by reference, so it is changed
     * in place with clear and addAll, followed by notify calls, and is never reassigned.
     */
    private final List<F48RecordingListBean> recordingList = new ArrayList<>();

    private F48RecordingListAdapter recordingAdapter;

    /**
     * Null until initView runs; startSearch checks for that before querying.
     */
    private RecordingRepository presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48SearchRecordingListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering lets onUnlockSuccess receive rename events; onDestroy unregisters so the bus
        // no longer holds this activity once it is destroyed.
        EventBusHelper.getInstance().register(this);
        binding.cancel.setOnClickListener(this::onBackClick);
        initView();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    // 录音文件重命名成功后更新文件名
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockSuccess(RecordRename event) {
        // Linear scan by id that stops at the first match, so only one row is refreshed; an id
        // that is not in the current results changes nothing.
        for (int i = 0; i < recordingList.size(); i++) {
            F48RecordingListBean bean = recordingList.get(i);
            if (bean.getId() == event.getId()) {
                bean.setRecordingTitle(event.getRename());
                recordingAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    private void initView() {
        // Focuses the field and opens the keyboard 500 ms after setup instead of in the same
        // frame.
        binding.search.postDelayed(this::showSearchInput, 500);
        binding.search.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of Enter is handled, so one press triggers one search;
            // returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String input = binding.search.getText().toString().trim();
                if (input.isEmpty()) {
                    ToastUtils.showToast(this, "请输入搜索内容");
                }
                startSearch(input);
                return true;
            }
            return false;
        });
        binding.search.setOnTouchListener((v, event) -> handleTouch(v, event));
        presenter = new RecordingRepository(this, new RecordingRepository.QueryCallback() {
            @Override
            public void queryList(List<F48RecordingListBean> list) {
                ProgressDialogFragment.myDismiss();
                // The list is cleared first, so an empty result empties the screen and then shows
                // the no-results toast below.
                recordingList.clear();
                if (!list.isEmpty()) {
                    recordingList.addAll(list);
                }
                recordingAdapter.notifyDataSetChanged();
                if (recordingList.isEmpty()) {
                    ToastUtils.showToast(F48SearchRecordingListActivity.this, "暂无搜索内容");
                }
                // Jumps back to the first row so a new result set is not shown at the old scroll
                // position.
                ViewUtils.scroll2Position(binding.list, 0, 0);
            }
        });
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        recordingAdapter = new F48RecordingListAdapter(recordingList);
        binding.list.setAdapter(recordingAdapter);
        recordingAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes recordingList directly, which stays in step with the adapter because
        // both use the same list.
        F48RecordingListBean bean = recordingList.get(position);
        F48RecordingDetailActivity.start(this, bean.getPath(), bean.getType());
    }

    /**
     * @noinspection unused
     */
    private void onBackClick(View view) {
        ViewUtils.hideKeyboard(binding.search);
        finish();
    }

    // 搜索
    private void startSearch(String inputKeyword) {
        ProgressDialogFragment.showProgress("正在搜索中...", this);
        ViewUtils.hideKeyboard(binding.search);
        // Hides the cursor while results are shown; showSearchInput turns it back on when the
        // field is touched.
        binding.search.setCursorVisible(false);
        if (presenter != null) {
            presenter.searchKeyWord(inputKeyword);
        }
    }

    // 显示输入框
    private void showSearchInput() {
        binding.search.requestFocus();
        binding.search.setCursorVisible(true);
        ViewUtils.showKeyboard(binding.search);
    }

    private boolean handleTouch(View v, MotionEvent event) {
        // performClick lets the touch listener also count as a click for accessibility; a
        // press-down then reopens the input.
        v.performClick();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showSearchInput();
        }
        return super.onTouchEvent(event);
    }
}
