package com.mitenia.about.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.PrivacyAgreementActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.XieyiActivity;
import com.mitenia.f002.databinding.ActivityAboutBinding;

import app.settings.about.contract.AboutPresenter;
import app.settings.about.contract.AboutView;
import app.settings.about.presenter.AboutPresenterImpl;

/**
 * 关于页面 ("wheretoAbout" 1) 和搜索设置页面 ("wheretoAbout" 2), 由 AboutPresenterImpl 决定显示哪一个.
 */
public class AboutActivity extends FiilBaseActivity implements AboutView {

    private ActivityAboutBinding binding;
    private AboutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTransNavigation();
        setSystem7Gray();

        presenter = new AboutPresenterImpl(this);
        presenter.onCreate();

        View.OnClickListener listener = new ClickListener();
        getImgMainMenu().setOnClickListener(listener);
        binding.tvAboutAgreement.setOnClickListener(listener);
        binding.tvAboutPrivacyAgreement.setOnClickListener(listener);
        binding.rlAboutLanguage.setOnClickListener(listener);
        binding.rlAboutQuality.setOnClickListener(listener);
        binding.flAboutZero.setOnClickListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_main_menu:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.tv_about_agreement:
                    Intent agreement = new Intent(AboutActivity.this, XieyiActivity.class);
                    agreement.putExtra("flag", 1);
                    startActivity(agreement);
                    break;
                case R.id.tv_about_privacy_agreement:
                    startActivity(new Intent(AboutActivity.this, PrivacyAgreementActivity.class));
                    break;
                case R.id.rl_about_language:
                    presenter.clickIdentifyLanguageOption();
                    break;
                case R.id.rl_about_quality:
                    presenter.clickOLPlayQualityOption();
                    break;
                case R.id.fl_about_zero:
                    presenter.clickOnlinePlayOption();
                    break;
            }
        }
    }

    @Override
    public FrameLayout getAboutZeroButton() {
        return binding.flAboutZero;
    }

    @Override
    public ImageView getAboutZeroIMG() {
        return binding.ivAboutZeroBtn;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FrameLayout getFlZero() {
        return binding.flAboutZeroTv;
    }

    @Override
    public ImageView getImgMainMenu() {
        return (ImageView) findViewById(R.id.iv_main_menu);
    }

    @Override
    public LinearLayout getLLAbout() {
        return binding.llAboutAbout;
    }

    @Override
    public LinearLayout getLLSearch() {
        return binding.llAboutSearchset;
    }

    @Override
    public RelativeLayout getRlAboutQuality() {
        return binding.rlAboutQuality;
    }

    @Override
    public RelativeLayout getRlLanguage() {
        return binding.rlAboutLanguage;
    }

    @Override
    public TextView getTvAboutQuality() {
        return binding.tvAboutQuality;
    }

    @Override
    public TextView getTvLanguage() {
        return binding.tvAboutLanguage;
    }

    @Override
    public TextView getTvTitle() {
        return (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public TextView getTvVersionCode() {
        return binding.tvVersionCode;
    }

    @Override
    public TextView getTvZero() {
        return binding.ivAboutZeroTv;
    }
}
