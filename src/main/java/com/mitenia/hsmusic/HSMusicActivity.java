/*
 * Hosts the music screen: a tab strip and a two-page pager holding an all list fragment at index 0
 * and an enjoy list fragment at index 1. It implements HSMusicView so its presenter can reach the
 * widgets. The presenter is created at field setup, started once the pager has an adapter and
 * released in onDestroy. While a deletion runs, deleteMusicProgress shows a shaded overlay with
 * progress and sets intercepting, which makes onKeyDown swallow the back key until
 * setIntercepter(false) clears it. Bus commands delivered on the main thread can close the screen
 * or restart the enjoy fragment.
 */
package com.mitenia.hsmusic;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.hsmusic.contract.HSMusicPresenter;
import com.mitenia.hsmusic.contract.HSMusicView;
import com.mitenia.hsmusic.enjoy.HSMusicPresenterImpl;
import com.mitenia.hsmusic.view.AllListFragment;
import com.mitenia.hsmusic.view.EnjoyListFragment;
import com.mitenia.view.MusicFrameLayout;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HSMusicActivity extends FiilBaseActivity implements HSMusicView {
    @ViewInject(R.id.tab_layout_heatset_music)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_heat_set_music)
    private ViewPager viewPager;
    @ViewInject(R.id.iv_heat_set_setting)
    private ImageView settingButton;
    @ViewInject(R.id.iv_heat_set_music_back)
    private ImageView backButton;
    @ViewInject(R.id.all_sfl)
    private MusicFrameLayout parentView;
    @ViewInject(R.id.fl_update_bg)
    private FrameLayout shaderView;
    @ViewInject(R.id.tv_music_pro)
    private TextView progressText;
    @ViewInject(R.id.pb_update_progress)
    private ProgressBar progressView;

    private AllListFragment allFragment;
    private EnjoyListFragment enjoyFragment;
    /**
     * While true, onKeyDown consumes the back key; the shown methods that write it are
     * deleteMusicProgress and setIntercepter.
     */
    public boolean intercepting = false;

    /**
     * Built during field initialization, before onCreate injects the views, so the presenter only
     * stores this reference until start() is called.
     */
    private HSMusicPresenter presenter = new HSMusicPresenterImpl(this);


    @Override
    public void deleteMusicProgress(final int progress, final int max) {
        // Every widget change is posted to the UI thread, so callers may report progress from
        // another thread; repeated calls just update the bar and text again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both lists refresh with false here, whereas refalshAllList and refalshEnjoyList
                // pass true.
                allFragment.refalshList(false);
                enjoyFragment.refalshList(false);
                // Touch interception on the parent layout and, at the end, the intercepting flag
                // are set on each call; setIntercepter(false) undoes both and hides the shader.
                parentView.setIntercept(true);
                shaderView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressText.setText(getString(R.string.deleting));
                // Max is set before progress because ProgressBar clamps progress to the current
                // max: with an old max of 100, setting progress 150 first would leave 100 even
                // after max became 200.
                progressView.setMax(max);
                progressView.setProgress(progress);
                intercepting = true;
            }
        });
    }

    @Override
    public AllListFragment getAllFragment() {
        return allFragment;
    }

    @Override
    public EnjoyListFragment getEnjoyFragment() {
        return enjoyFragment;
    }

    @Override
    public MusicFrameLayout getParentView() {
        return parentView;
    }

    @Override
    public TextView getProgressTextView() {
        return progressText;
    }

    @Override
    public ProgressBar getProgressView() {
        return progressView;
    }

    @Override
    public FrameLayout getShaderView() {
        return shaderView;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    // 适配安卓4.4以及以上侵入式状态栏
    protected void fixTopBarHeight() {
        // The adjustment only runs on KitKat and newer, where the top bar is extended by the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final ViewGroup topView = (ViewGroup) findViewById(R.id.ll_top);
            final int statusBarHeight = getStatusBarHeight();
            // Posting defers the read until after layout; read directly in onCreate, getHeight
            // would still return 0. With a 48 px bar and a 24 px status bar the new height is 72
            // px.
            topView.post(new Runnable() {
                @Override
                public void run() {
                    // 根据控件高度调整内部布局实际高度
                    int height = topView.getHeight();
                    // The cast requires ll_top to sit inside a LinearLayout; other parent types
                    // throw ClassCastException.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
                    params.height = height + statusBarHeight;
                    topView.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystem7Gray();
        setTransNavigation();
        setContentView(R.layout.activity_hsmusic);
        // Fills the @ViewInject fields from the layout just set, so it must follow setContentView
        // and come before any use of those fields below.
        x.view().inject(this);

        fixTopBarHeight();
        backButton.setOnClickListener(new BackClickListener());
        settingButton.setOnClickListener(new BackClickListener());

        // Both fragments must exist before the adapter is set, since getItem returns these fields.
        // After recreation the fragment manager restores the pager's fragments, so reuse them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllListFragment) {
                allFragment = (AllListFragment) fragment;
            } else if (fragment instanceof EnjoyListFragment) {
                enjoyFragment = (EnjoyListFragment) fragment;
            }
        }
        if (allFragment == null) {
            allFragment = new AllListFragment();
        }
        if (enjoyFragment == null) {
            enjoyFragment = new EnjoyListFragment();
        }
        // FragmentPagerAdapter calls getItem only for positions whose fragment is not already in
        // the manager, which is why restored instances are picked up above.
        MusicPagerAdapter pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs are created from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);
        // Called after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter, so a request for page 1 would be lost.
        presenter.start();

        // 页面切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions follow getItem: 0 shows the all list and hides the enjoy list, 1 does
                // the reverse.
                if (i == 0) {
                    allFragment.show(true);
                    enjoyFragment.show(false);
                } else if (i == 1) {
                    enjoyFragment.show(true);
                    allFragment.show(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter drops its view here; its widget methods would throw NullPointerException
        // if called afterwards.
        presenter.destory();
        viewPager.clearOnPageChangeListeners();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // Command 6 closes the screen and 44 calls the enjoy fragment's start(); every command,
        // these included, is then passed on to the base handler.
        switch (noticeCommand.getCommand()) {
            case 6:
                finish();
                break;
            case 44:
                enjoyFragment.start();
                break;
            default:
                break;
        }
        super.onEventMainThread(noticeCommand);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while intercepting; all other keys, and back when
        // not intercepting, go to the base class.
        if (keyCode == event.KEYCODE_BACK && intercepting) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refalshAllList() {
        allFragment.refalshList(true);
    }

    @Override
    public void refalshEnjoyList() {
        enjoyFragment.refalshList(true);
    }

    /**
     * Updates the flag and the parent's touch interception together; the shader is hidden when
     * clearing but not shown when setting, which is left to showGrayShandow.
     */
    public void setIntercepter(boolean isIntercepter) {
        this.intercepting = isIntercepter;
        presenter.setParentIntercepter(isIntercepter);
        if(!isIntercepter)
            shaderView.setVisibility(View.GONE);
    }

    /**
     * This and the next two methods delegate to the presenter, which writes straight to widgets,
     * so they must be called on the UI thread.
     */
    public void setProgressText(String text) {
        presenter.setProgressText(text);
    }

    public void setProgressView(int max, int progress) {
        presenter.setProgressView(max, progress);
    }

    public void showGrayShandow(boolean isShowGrayShandow) {
        presenter.showGrayShandow(isShowGrayShandow);
    }

    /**
     * Fixed two-page adapter that returns the activity's fragment fields, so both must be assigned
     * before setAdapter.
     */
    private class MusicPagerAdapter extends FragmentPagerAdapter {

        public MusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return allFragment;
                case 1:
                    return enjoyFragment;
            }
            // Positions other than 0 and 1 yield null; a getCount of 2 keeps the pager from asking
            // for them.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.hs_all_music);
                case 1:
                    return getString(R.string.hs_enjoy_music);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Only a click from the back button's id finishes the activity; overridePendingTransition
     * right after finish selects the slide animations for leaving.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_heat_set_music_back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;
                default:
                    break;
            }
        }
    }
}
