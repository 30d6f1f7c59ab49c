/*
 * Runs a two-page download screen, with an in-progress page and a finished page, tied to a tab bar
 * and three top-bar icons. onCreate builds both fragments and adds them in a fixed order, so page
 * 0 is the in-progress page and page 1 is the finished page. It also registers a receiver for
 * "com.down.down.success" and opens page 1 when the "come" extra is 1. The finished fragment
 * reloads its list on every musicChange callback, and one second after each success broadcast.
 * Switching pages calls changeIsManger(false) on the page being left. The receiver registered in
 * onCreate is removed in onDestroy.
 */
package com.belrimex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrimex.fragment.MusicDownedFragment;
import com.belrimex.fragment.MusicDowningFragment;
import com.belrimex.fragment.MusicShowFragment;
import com.belrimex.view.CustomDownViewPager;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.StorageUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MusicDownActivity extends FiilBaseActivity {

    /**
     * Set to this activity in onCreate and cleared in onDestroy.
     */
    private Context context;
    private ImageView downTopIcon, mainMenuIcon, moreSettingIcon;
    private CustomDownViewPager viewPager;
    /**
     * Launch extra read in onCreate. Only 1 selects page 1; a missing extra defaults to 0 and
     * keeps page 0.
     */
    private int come;
    /**
     * Both fragment references are kept so that the page listener, the receiver and musicChange
     * can reach them directly.
     */
    private MusicDowningFragment downingFragment;
    private MusicDownedFragment downedFragment;
    private DownSuccessReceiver downSuccessReceiver;

    /**
     * One click listener class serves all three top icons and picks the action by view id.
     */
    class TopBarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_down_top:
                    // Opens MusicShowFragment, built with argument 1, as a dialog under the tag
                    // "music".
                    MusicShowFragment musicShowFragment = MusicShowFragment.newInstance(1);
                    musicShowFragment.show(getSupportFragmentManager(), "music");
                    break;
                case R.id.iv_more_setting:
                    // Each MusicPlayerActivity met in the collector's list is removed from that
                    // list before it is finished.
                    List<Activity> activities = ActivityCollector.getActivities();
                    for (int i = 0; i < activities.size(); i++) {
                        Activity activity = activities.get(i);
                        if (activity instanceof MusicPlayerActivity) {
                            activities.remove(activity);
                            activity.finish();
                        }
                    }
                    // The static isPlaying flag chooses the player screen: DuerPlayActivity when
                    // it is true, MusicPlayerActivity otherwise.
                    if (DuerSdk.isPlaying) {
                        Intent intent = new Intent(MusicDownActivity.this, DuerPlayActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MusicDownActivity.this, MusicPlayerActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_main_menu:
                    MusicDownActivity.this.finish();
                    // The slide pair is applied right after finish so that it becomes this
                    // screen's exit transition.
                    MusicDownActivity.this.overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
            }
        }
    }

    private void applyTabIndicatorPadding(TabLayout tabs) {
        // Gives even-index tabs 30 dip margins on each side and odd-index tabs 10 dip. With the
        // adapter's order, the downloading tab gets 30 and the downloaded tab gets 10.
        setIndicator(tabs, 10, 10, 30, 30);
    }


    private void initViews() {
        mainMenuIcon = findViewById(R.id.iv_main_menu);
        moreSettingIcon = findViewById(R.id.iv_more_setting);
        // Each icon gets its own listener instance, but all of them share the same id switch.
        mainMenuIcon.setOnClickListener(new TopBarClickListener());
        downTopIcon = findViewById(R.id.iv_down_top);
        downTopIcon.setOnClickListener(new TopBarClickListener());
        moreSettingIcon.setOnClickListener(new TopBarClickListener());
    }

    /**
     * Static launcher; the come value travels as the "come" extra that onCreate reads back.
     */
    public static void startMusicDown(Context context, int come) {
        Intent intent = new Intent(context, MusicDownActivity.class);
        intent.putExtra("come", come);
        context.startActivity(intent);
    }

    @Override
    protected void musicChange() {
        super.musicChange();
        // The parent's handling runs first, then the finished list is rebuilt.
        downedFragment.reloadAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_music);
        setSystem7Gray();
        setTransNavigation();
        initViews();
        context = this;
        // Registration here must stay paired with unregisterReceiver in onDestroy.
        downSuccessReceiver = new DownSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.down.down.success");
        registerReceiver(downSuccessReceiver, intentFilter);
        come = getIntent().getIntExtra("come", 0);
        viewPager = findViewById(R.id.customViewPage);
        MusicPagerAdapter musicPagerAdapter = new MusicPagerAdapter(getSupportFragmentManager());
        downingFragment = new MusicDowningFragment();
        // The finished page is built from the store path returned by
        // StorageUtils.getBelriMexStore(false), together with false and null.
        downedFragment = MusicDownedFragment.newInstance(StorageUtils.getBelriMexStore(false), false, null);
        // The order of these two calls fixes the page indices used by onPageSelected and by the
        // come check.
        musicPagerAdapter.addFragment(downingFragment, getString(R.string.downloading));
        musicPagerAdapter.addFragment(downedFragment, getString(R.string.downloaded));
        viewPager.setAdapter(musicPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments created whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the top download icon and resets the finished fragment. Page 1
                // hides the icon and resets the in-progress fragment.
                if (position == 0) {
                    downTopIcon.setVisibility(View.VISIBLE);
                    downedFragment.changeIsManger(false);
                } else if (position == 1) {
                    downTopIcon.setVisibility(View.GONE);
                    downingFragment.changeIsManger(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_top_tittle);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.text_color));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Tab labels come from the adapter's getPageTitle, which are the two strings passed to
        // addFragment.
        tabLayout.setupWithViewPager(viewPager);
        // Posted to the tab bar's queue so that the margins are applied after onCreate returns,
        // when the tab views already exist.
        tabLayout.post(() -> applyTabIndicatorPadding(tabLayout));
        // Jumping to page 1 triggers onPageSelected(1), which hides the top icon.
        if(come==1){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downSuccessReceiver);
        context = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page listeners are dropped only when the activity is finishing, not on an ordinary
        // pause.
        if (isFinishing()) {
            viewPager.clearOnPageChangeListeners();
        }
    }

    /**
     * Reaches the tab views through TabLayout's private field "slidingTabIndicator", read by
     * reflection as a LinearLayout. Every tab child loses its padding and gets a width of 0 with
     * weight 1, so the tabs share the width equally. Even-index tabs take the leftDip/rightDip
     * margins and odd-index tabs take the text margins.
     */
    public void setIndicator(TabLayout tabs, int leftDipText, int rightDipText, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values become pixels through the system display metrics and the int cast truncates:
        // 10 dip at density 1.5 gives 15 px, and 30 dip at density 2.0 gives 60 px.
        int topTextLeft = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDipText, Resources.getSystem().getDisplayMetrics()));
        int topTextRight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDipText, Resources.getSystem().getDisplayMetrics()));
        int bottomTextLeft = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int bottomTextRight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (i % 2 == 0) {
                params.leftMargin = bottomTextLeft;
                params.rightMargin = bottomTextRight;
            } else {
                params.leftMargin = topTextLeft;
                params.rightMargin = topTextRight;
            }
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of one belongs to index i of
     * the other.
     */
    class MusicPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Parcelable saveState() {
            // The parent's other bundle entries are kept; only the "states" entry is overwritten.
            Bundle bundle = (Bundle) super.saveState();
            bundle.putParcelableArray("states", null); // Never maintain any
            // states from the parent
            // class. Just remove the
            // state every time.
            return bundle;
        }
    }

    /**
     * Handles only the "com.down.down.success" action and ignores any other action.
     */
    private class DownSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.down.down.success":
                    if (downedFragment != null) {
                        // A new thread waits 1000 ms and then calls reloadAdapter on that same
                        // thread. Nothing happens if the finished fragment was never created.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1000);
                                    downedFragment.reloadAdapter();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        };
                        thread.start();

                    }
                    break;
            }
        }
    }
}
