/*
 * Shows one of two screens chosen by an Intent extra: mode 1 shows the about panel, and mode 2
 * shows the search-settings panel. In mode 2, onCreate reads the option string arrays, loads saved
 * indices through loadSearchSettings, and shows the chosen option text for language, online and
 * quality. Each settings row click runs loadSearchSettings again and rebuilds the shared
 * searchItems list from the matching array. It then passes that list, the row's TextView and a
 * case number to DeleteDialogManager. The back key and the menu button both finish the activity
 * with the same slide animation.
 */
package com.mitenia.about.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.SelectableImageItem;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.XieyiActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.DeleteDialogManager;
import com.zaldevio.sdk.manager.FiilManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AboutActivity2 extends FiilBaseActivity {

    @ViewInject(R.id.iv_main_menu)
    private ImageView mainMenuButton;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.ll_about_about)
    private LinearLayout aboutLayout;
    @ViewInject(R.id.tv_about_agreement)
    private TextView agreementText;
    @ViewInject(R.id.tv_version_code)
    private TextView versionText;
    @ViewInject(R.id.iv_more_setting)
    private ImageView moreSettingButton;

    @ViewInject(R.id.ll_about_searchset)
    private LinearLayout searchSetLayout;
    @ViewInject(R.id.rl_about_language)
    private RelativeLayout languageLayout;
    @ViewInject(R.id.rl_about_online)
    private RelativeLayout onlineLayout;
    @ViewInject(R.id.rl_about_quality)
    private RelativeLayout qualityLayout;
    @ViewInject(R.id.tv_about_language)
    private TextView languageText;
    @ViewInject(R.id.iv_about_quality)
    private TextView onlineText;
    @ViewInject(R.id.tv_about_quality)
    private TextView qualityText;

    /**
     * Option arrays from string resources, filled only in mode 2. The index fields below select
     * entries from them.
     */
    private String[] languageOptions;
    private String[] onlineOptions;
    private String[] qualityOptions;
    private String[] stopOptions;
    private String[] assistantOptions;


    /**
     * Taken from the "wheretoAbout" extra. It is 0 when the extra is missing, and then neither
     * panel's visibility is changed.
     */
    private int aboutMode;
    private int languageIndex;
    private int onlineIndex;
    private int qualityIndex;
    private int pendingMode;
    /**
     * Set by loadSearchSettings, by the device callback in onCreate and by changeIntAssistant.
     */
    private int assistantIndex;
    private int extraFlag;
    private int aboutSource;
    /**
     * One list reused by every settings dialog. Each click clears it before refilling it.
     */
    ArrayList<SelectableImageItem> searchItems = new ArrayList<SelectableImageItem>();

    public void changeIntAssistant(int phoneAssitant) {
        this.assistantIndex = phoneAssitant;
    }

    /**
     * where is stored as "wheretoAbout" and picks the panel in onCreate. what is stored as
     * "whatthe" and read into aboutSource.
     */
    public static void startAboutActivity(WeakReference<Context> mContext,
                                          @IntRange(from = 1, to = 2) int where, int what) {
        Intent mIntent = new Intent(mContext.get(), AboutActivity2.class);
        mIntent.putExtra("wheretoAbout", where);
        mIntent.putExtra("whatthe", what);
        mContext.get().startActivity(mIntent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mainMenuButton = null;
        titleText = null;
        agreementText = null;
        languageLayout = null;
        qualityLayout = null;
        onlineLayout = null;
        languageText = null;
        onlineText = null;
        qualityText = null;
        languageOptions = null;
        onlineOptions = null;
        qualityOptions = null;
        stopOptions = null;

        // Clears the shared list so it no longer holds the items from the last dialog.
        searchItems.clear();
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The @ViewInject fields stay null until this runs, so it must come after setContentView
        // and before any view field is used.
        x.view().inject(this);

        setTransNavigation();
        setSystem7Gray();
        mainMenuButton.setImageResource(R.drawable.btn_back);

        Intent mIntent = getIntent();
        aboutMode = mIntent.getIntExtra("wheretoAbout", 0);


        Log.i("tag_searchAssistant","searchAssistant__ +  = :" + aboutMode);
        switch (aboutMode) {

            case 1:
                titleText.setText(getResources().getString(R.string.about_fill));
                aboutLayout.setVisibility(View.VISIBLE);
                searchSetLayout.setVisibility(View.GONE);

                break;
            case 2:
                aboutLayout.setVisibility(View.GONE);
                searchSetLayout.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.moreset_searchset));

                languageOptions = getResources().getStringArray(R.array.search_language);
                onlineOptions = getResources().getStringArray(R.array.search_online);
                qualityOptions = getResources().getStringArray(R.array.search_quality);
                stopOptions = getResources().getStringArray(R.array.search_stop);

                // The callback can run after loadSearchSettings below, so assistantIndex ends up
                // with whichever assignment runs last. An open state maps to index 0 and a closed
                // state to 1.
                FiilManager.getInstance().getFiilSearch(new EmptyCommandListener() {

                    @Override
                    public void onResult(boolean isOpen) {
                        super.onResult(isOpen);
                        assistantOptions = AboutActivity2.this.getResources().getStringArray(R.array.search_assistant);
                        Log.i("tag_searchAssistant","searchAssistant__ +  = : + 进来了");
                        Log.i("tag_searchassis","searchAssistant__ +  = :" + assistantOptions.toString());

                        if(isOpen){
                            assistantIndex =0;
                        }
                        else {
                            assistantIndex =1;
                        }
                    }
                });
                // Must run before the three setText calls because they index the arrays with the
                // indices loaded here. A stored index at or past an array's length would throw
                // ArrayIndexOutOfBoundsException.
                loadSearchSettings();

                languageText.setText(languageOptions[languageIndex]);
                onlineText.setText(onlineOptions[onlineIndex]);
                qualityText.setText(qualityOptions[qualityIndex]);
                break;
            default:
                break;
        }
        aboutSource = getIntent().getIntExtra("whatthe", 0);

        // setFlags replaces every paint flag with underline alone, so anti-aliasing is turned back
        // on in the next line.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementText.getPaint().setAntiAlias(true);

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // Shows the installed versionName. If the package lookup fails, the version text keeps
            // its layout value.
            String version = info.versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        bindClickListeners();
    }

    /**
     * -1 means no value is stored for a key. In that case language follows LanguageUtils: a result
     * of 0 gives index 0 and anything else gives 1. Assistant defaults to 0, while online and
     * quality default to 1. For example, if "searchonline" is unset, onlineIndex becomes 1; if it
     * is stored as 0, it becomes 0.
     */
    private void loadSearchSettings() {

        int isUsesLanguage = SpUtils.getIntforSearch(AboutActivity2.this,
                "searchlanguage");
        if (isUsesLanguage == -1) {
            if (LanguageUtils.getInstance().getSearchLanager(AboutActivity2.this) == 0) {
                languageIndex = 0;
            } else {
                languageIndex = 1;
            }
        } else {
            languageIndex = SpUtils.getIntforSearch(AboutActivity2.this,
                    "searchlanguage");
        }

        assistantIndex = SpUtils.getIntforSearch(AboutActivity2.this,
                "search_assistant")
                != -1 ? SpUtils.getIntforSearch(AboutActivity2.this, "search_assistant") : 0;
        onlineIndex = SpUtils.getIntforSearch(AboutActivity2.this, "searchonline")
                == -1 ? 1 : SpUtils.getIntforSearch(AboutActivity2.this, "searchonline");
        qualityIndex = SpUtils.getIntforSearch(AboutActivity2.this, "searchquality")
                != -1 ? SpUtils.getIntforSearch(AboutActivity2.this, "searchquality") : 1;

    }

    /**
     * Each view gets its own ClickListener. The listener keeps no state and switches on the view
     * id, so every instance acts the same.
     */
    private void bindClickListeners() {

        mainMenuButton.setOnClickListener(new ClickListener());
        agreementText.setOnClickListener(new ClickListener());
        languageLayout.setOnClickListener(new ClickListener());
        onlineLayout.setOnClickListener(new ClickListener());
        qualityLayout.setOnClickListener(new ClickListener());
        moreSettingButton.setOnClickListener(new ClickListener());
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and uses the same exit animation as the menu button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_more_setting:
                    Intent mIntent = new Intent(AboutActivity2.this, MusicPlayerActivity.class);
                    startActivity(mIntent);
                    break;

                case R.id.iv_main_menu:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;

                case R.id.tv_about_agreement:
                    Intent agreementIntent = new Intent(AboutActivity2.this, XieyiActivity.class);
                    agreementIntent.putExtra("flag", 1);
                    startActivity(agreementIntent);
                    break;

                // Settings are reloaded first so the dialog reflects the latest stored values, not
                // the ones shown when the screen opened. Each option becomes one item carrying its
                // array position, and the item at languageIndex gets setIsSelect(false).
                case R.id.rl_about_language:
                    loadSearchSettings();

                    searchItems.clear();
                    for (int i = 0; i < languageOptions.length; i++) {
                        SelectableImageItem mSearchItem = new SelectableImageItem(languageOptions[i], i);
                        if (languageIndex == i) {
                            mSearchItem.setIsSelect(false);
                        }
                        searchItems.add(mSearchItem);
                    }

                    // The trailing 1 marks the language case. This listener passes 2 for online
                    // and 3 for quality, together with the TextView of the row that was clicked.
                    DeleteDialogManager.getInstance().showSearchDialog(AboutActivity2.this, searchItems,
                            languageText, 1);
                    break;
                // Same build as the language case, using onlineOptions and onlineIndex.
                case R.id.rl_about_online:
                    loadSearchSettings();
                    searchItems.clear();
                    for (int i = 0; i < onlineOptions.length; i++) {
                        SelectableImageItem mSearchItem = new SelectableImageItem(onlineOptions[i], i);
                        if (onlineIndex == i) {
                            mSearchItem.setIsSelect(false);
                        }
                        searchItems.add(mSearchItem);
                    }

                    DeleteDialogManager.getInstance().showSearchDialog(AboutActivity2.this, searchItems,
                            onlineText, 2);
                    break;

                // Same build again, using qualityOptions and qualityIndex, with 3 as the dialog
                // case.
                case R.id.rl_about_quality:
                    loadSearchSettings();
                    searchItems.clear();
                    for (int i = 0; i < qualityOptions.length; i++) {
                        SelectableImageItem mSearchItem = new SelectableImageItem(qualityOptions[i], i);
                        if (qualityIndex == i) {
                            mSearchItem.setIsSelect(false);
                        }
                        searchItems.add(mSearchItem);
                    }


                    DeleteDialogManager.getInstance().showSearchDialog(AboutActivity2.this, searchItems,
                            qualityText, 3);
                    break;

                default:
                    break;
            }

        }

    }

}
