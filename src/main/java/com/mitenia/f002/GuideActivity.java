/*
 * Shows a two-page onboarding pager with a two-dot indicator. The second page carries an agreement
 * checkbox, a link to the agreement screen and a start button that opens login only while the
 * agreement is accepted. Both pages are inflated once in onCreate and kept in a sparse array. The
 * adapter attaches and rebinds them as the pager asks for them.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GuideActivity extends FiilBaseActivity {

    @ViewInject(R.id.vp_activity_guide)
    private ViewPager viewPager;

    @ViewInject(R.id.iv_guide_left)
    private ImageView leftImage;
    @ViewInject(R.id.iv_guide_right)
    private ImageView rightImage;

    private SparseArray<View> pageViews;

    /**
     * Starts accepted; the checkbox row toggles it and the start button checks it.
     */
    private boolean agreed = true; // 是否同意协议

    /**
     * Marks the left dot current on page 0 and the right dot otherwise.
     */
    private void updateIndicator(boolean isLeftCurrent) {
        if (isLeftCurrent) {
            leftImage.setBackgroundResource(R.mipmap.page_now);
            rightImage.setBackgroundResource(R.mipmap.page);
        } else {
            leftImage.setBackgroundResource(R.mipmap.page);
            rightImage.setBackgroundResource(R.mipmap.page_now);
        }
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // With two pages, any index other than 0 is the second page.
            if (index == 0) {
                updateIndicator(true);
            } else {
                updateIndicator(false);
            }
        }

    }

    private class GuidePagerAdapter extends PagerAdapter {

        /**
         * Runs on every instantiateItem, so text and listeners are set again whenever the pager
         * recreates a page.
         */
        private void bindPageView(View view, int position) {
            if (position == 0) {
                ImageView iv_guide_one = (ImageView) view.findViewById(R.id.iv_guide_one);
                iv_guide_one.setImageResource(R.mipmap.iv_wel_btnlogo);
            } else if (position == 1) {
                ImageView iv_guide_two = (ImageView) view.findViewById(R.id.iv_guide_two);
                // 同意协议
                ImageView iv_guide_check = (ImageView) view.findViewById(R.id.iv_guide_check);
                RelativeLayout rl_guide_check = (RelativeLayout) view.findViewById(R.id.rl_guide_check);
                TextView tv_guide_xieyi = (TextView) view.findViewById(R.id.tv_guide_xieyi);
                ImageButton ib_guide_start = (ImageButton) view.findViewById(R.id.ib_guide_start);

                setupAgreementView(iv_guide_two, rl_guide_check, tv_guide_xieyi, ib_guide_start, iv_guide_check);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pageViews for reuse.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Always 2 after initPageViews.
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);

            bindPageView(view, position);

            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity matches a page to its
            // object.
            return arg0 == arg1;
        }

    }

    private void initPageViews() {
        pageViews = new SparseArray<>();

        // Relies on mLayoutInflater from the base onCreate; with a null parent, the layout root's
        // layout parameters are not applied.
        View guideView = mLayoutInflater.inflate(R.layout.guide_one, null);
        pageViews.put(0, guideView);

        View guideView1 = mLayoutInflater.inflate(R.layout.guide_two, null);
        pageViews.put(1, guideView1);
    }

    private void setupAgreementView(ImageView iv_guide_two, RelativeLayout rl_guide_check,
                                    TextView tv_guide_xieyi, ImageButton ib_guide_start,
                                    final ImageView iv_guide_check) {
        String allowXieYi = getResources().getString(R.string.allow_agreement);
        SpannableString spannableString = new SpannableString(allowXieYi);
        int allowXieYiLenth = allowXieYi.length();

        ClickableSpan buyColclick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideActivity.this, AgreementActivity.class);
                // Opens the agreement screen with id 2.
                intent.putExtra("id", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.allow_xieyi));
                ds.setUnderlineText(true);
            }
        };
        // The link covers the text from index 7 to the end, so the resource string must be at
        // least 7 characters long. LinkMovementMethod is what lets the span receive clicks.
        spannableString.setSpan(buyColclick, 7, allowXieYiLenth, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_guide_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_guide_xieyi.setText(spannableString);

        // 开启F002
        ib_guide_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing while the agreement is unchecked; otherwise it opens login and
                // finishes, so back does not return here.
                if (agreed) {
                    Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
                    GuideActivity.this.finish();
                }
            }
        });

        // 同意协议
        rl_guide_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips acceptance and shows the check mark only while accepted.
                if (agreed) {
                    agreed = false;
                    iv_guide_check.setVisibility(View.GONE);
                } else {
                    agreed = true;
                    iv_guide_check.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because getLayoutId returns 0 for this screen; injection has to follow it so
        // the views exist.
        setContentView(R.layout.activity_guide);

        x.view().inject(this);

        initPageViews();
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view and page references after the base cleanup has run.
        viewPager = null;

        leftImage = null;
        rightImage = null;

        pageViews = null;

        System.gc();
    }

}
