/*
 * Shows the music settings screen and hands every option tap to a NumberPadPresenter created with
 * this activity as its view. In onCreate, xUtils fills the annotated view fields. The back icon
 * and title are then set, and one OptionClickListener is attached to each tappable view. The
 * listener sends each tap to the matching presenter method, or closes or leaves the screen itself.
 * The presenter reaches the injected views through the NumberPadView getters. It is started on
 * every onResume and told to release in onDestroy.
 */
package com.mitenia.musicset.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.settings.api.NumberPadPresenter;
import app.settings.api.NumberPadView;
import app.settings.presenter.DownloadSettingsPresenterImpl;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.view.MusicPlayerActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

// 音乐设置
public class MusicSetActivity extends FiilBaseActivity implements NumberPadView {
    /**
     * Chooses the action from the tapped view's id, so a single stateless class serves every
     * option, and one new instance per view behaves the same as a shared one. Each case returns at
     * once, and a view with an unknown id is ignored.
     */
    private class OptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            // The back icon closes the screen itself instead of going through the presenter. The
            // transition is overridden right after finish so that this exit slides out instead of
            // using the default animation.
            case R.id.iv_main_menu:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                return;
            case R.id.fl_moreset_eight:
                presenter.clickEightOption();
                return;
            case R.id.fl_moreset_nine:
                presenter.clickNineOption();
                return;
            case R.id.fl_moreset_one:
                presenter.clickOneOption();
                return;
            case R.id.fl_moreset_zero:
                presenter.clickZeroOption();
                return;
            // Opens MusicPlayerActivity on top without finishing this screen, so pressing back
            // returns here and onResume runs again.
            case R.id.iv_more_setting:
                Intent intent = new Intent(MusicSetActivity.this, MusicPlayerActivity.class);
                startActivity(intent);
                return;
            // The id rl_moreset_elevent is routed to clickElementOption, matching the elementView
            // field that carries this id.
            case R.id.rl_moreset_elevent:
                presenter.clickElementOption();
                return;
            case R.id.rl_moreset_five:
                presenter.clickFiveOption();
                return;
            case R.id.rl_moreset_four:
                presenter.clickFourOption();
                return;
            case R.id.rl_moreset_seven:
                presenter.clickSevenOption();
                return;
            case R.id.rl_moreset_six:
                presenter.clickSixOption();
                return;
            case R.id.rl_moreset_ten:
                presenter.clickTenOption();
                return;
            case R.id.rl_moreset_three:
                presenter.clickThreeOption();
                return;
            case R.id.rl_moreset_two:
                presenter.clickTwoOption();
                return;
            default:
                return;
            }
        }
    }

    /**
     * Filled by x.view().inject in onCreate and null before that. Each option is a container that
     * takes taps plus an image or text child. The children get no listener of their own and are
     * exposed only so the presenter can change them.
     */
    @ViewInject(R.id.fl_moreset_eight)
    private FrameLayout eightButton;
    @ViewInject(R.id.iv_moreset_eight_btn)
    private ImageView eightButtonPic;
    @ViewInject(R.id.rl_moreset_elevent)
    private RelativeLayout elementView;
    @ViewInject(R.id.tv_moreset_elevent)
    private TextView elementOptionText;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout fiveView;
    @ViewInject(R.id.tv_moreset_five)
    private TextView fiveOptionText;
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout fourView;
    @ViewInject(R.id.tv_moreset_four)
    private TextView fourOptionText;
    @ViewInject(R.id.fl_moreset_nine)
    private FrameLayout nineButton;
    @ViewInject(R.id.iv_moreset_nine_btn)
    private ImageView nineButtonPic;
    @ViewInject(R.id.fl_moreset_one)
    private FrameLayout oneButton;
    @ViewInject(R.id.iv_moreset_one_btn)
    private ImageView oneButtonPic;
    @ViewInject(R.id.rl_moreset_seven)
    private RelativeLayout sevenView;
    @ViewInject(R.id.tv_moreset_seven)
    private TextView sevenOptionText;
    @ViewInject(R.id.rl_moreset_six)
    private RelativeLayout sixView;
    @ViewInject(R.id.tv_moreset_six)
    private TextView sixOptionText;
    @ViewInject(R.id.rl_moreset_ten)
    private RelativeLayout tenView;
    @ViewInject(R.id.tv_moreset_ten)
    private TextView tenOptionText;
    @ViewInject(R.id.rl_moreset_three)
    private RelativeLayout threeView;
    @ViewInject(R.id.tv_moreset_three)
    private TextView threeOptionText;
    @ViewInject(R.id.rl_moreset_two)
    private RelativeLayout twoView;
    @ViewInject(R.id.tv_moreset_two)
    private TextView twoOptionText;
    @ViewInject(R.id.fl_moreset_zero)
    private FrameLayout zeroButton;
    @ViewInject(R.id.iv_moreset_zero_btn)
    private ImageView zeroButtonPic;

    /**
     * Title-bar views are used only inside onCreate and are not handed to the presenter through
     * any getter.
     */
    @ViewInject(R.id.iv_main_menu)
    private ImageView menuIcon;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.iv_more_setting)
    private ImageView settingIcon;

    /**
     * Built during field initialisation, before onCreate. At that point every injected view is
     * still null, and they become usable only after the inject call.
     */
    private NumberPadPresenter presenter = new DownloadSettingsPresenterImpl(this);

    /**
     * Getters such as this one implement NumberPadView by returning the injected views unchanged.
     * They return null if called before onCreate has run the injection.
     */
    @Override
    public FrameLayout getEightButton() {
        return eightButton;
    }

    @Override
    public ImageView getEightButtonPic() {
        return eightButtonPic;
    }

    @Override
    public TextView getElementOptionText() {
        return elementOptionText;
    }

    @Override
    public RelativeLayout getElementView() {
        return elementView;
    }

    @Override
    public TextView getFiveOptionText() {
        return fiveOptionText;
    }

    @Override
    public RelativeLayout getFiveView() {
        return fiveView;
    }

    @Override
    public TextView getFourOptionText() {
        return fourOptionText;
    }

    @Override
    public RelativeLayout getFourView() {
        return fourView;
    }

    @Override
    public FrameLayout getNineButton() {
        return nineButton;
    }

    @Override
    public ImageView getNineButtonPic() {
        return nineButtonPic;
    }

    @Override
    public FrameLayout getOneButton() {
        return oneButton;
    }

    @Override
    public ImageView getOneButtonPic() {
        return oneButtonPic;
    }

    @Override
    public TextView getSevenOptionText() {
        return sevenOptionText;
    }

    @Override
    public RelativeLayout getSevenView() {
        return sevenView;
    }

    @Override
    public TextView getSixOptionText() {
        return sixOptionText;
    }

    @Override
    public RelativeLayout getSixView() {
        return sixView;
    }

    @Override
    public TextView getTenOptionText() {
        return tenOptionText;
    }

    @Override
    public RelativeLayout getTenView() {
        return tenView;
    }

    @Override
    public TextView getThreeOptionText() {
        return threeOptionText;
    }

    @Override
    public RelativeLayout getThreeView() {
        return threeView;
    }

    @Override
    public TextView getTwoOptionText() {
        return twoOptionText;
    }

    @Override
    public RelativeLayout getTwoView() {
        return twoView;
    }

    @Override
    public FrameLayout getZeroButton() {
        return zeroButton;
    }

    @Override
    public ImageView getZeroButtonPic() {
        return zeroButtonPic;
    }

    /**
     * The injection must run before any field is touched, because the setImageResource and
     * setOnClickListener calls below would otherwise hit null views. The fourteen listeners cover
     * the menu and setting icons, the four FrameLayout buttons and the eight RelativeLayout
     * options.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        x.view().inject(this);
        setTransNavigation();
        setSystem7Gray();
        // The menu icon is reused as a back button, which is why its tap finishes the activity.
        menuIcon.setImageResource(R.drawable.btn_back);
        titleText.setText(R.string.audition_and_download);
        menuIcon.setOnClickListener(new OptionClickListener());
        settingIcon.setOnClickListener(new OptionClickListener());
        zeroButton.setOnClickListener(new OptionClickListener());
        oneButton.setOnClickListener(new OptionClickListener());
        twoView.setOnClickListener(new OptionClickListener());
        threeView.setOnClickListener(new OptionClickListener());
        fourView.setOnClickListener(new OptionClickListener());
        fiveView.setOnClickListener(new OptionClickListener());
        sixView.setOnClickListener(new OptionClickListener());
        sevenView.setOnClickListener(new OptionClickListener());
        eightButton.setOnClickListener(new OptionClickListener());
        nineButton.setOnClickListener(new OptionClickListener());
        tenView.setOnClickListener(new OptionClickListener());
        elementView.setOnClickListener(new OptionClickListener());
    }

    /**
     * Releases the presenter through its onDestory method after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }

    /**
     * The presenter is started on every resume, not only the first one, so returning from
     * MusicPlayerActivity starts it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
    }

    /**
     * Gives the layout resource that holds every id injected above. Renaming an id in that layout
     * breaks both the injection and the click switch.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_musicset;
    }

    /**
     * Lets the presenter obtain a Context through the view interface, and that Context is this
     * activity.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
