/*
 * Shows one page of a recording guide, picked by a tab index given when the fragment is created.
 * getInstance stores the index in the arguments bundle under TYPE_POSITION. onCreateView inflates
 * the view binding and then reads that index back. showGuide then fills the title, illustration,
 * explanation and tip views from a switch on the index, and any index other than 1, 2 or 3 falls
 * through to the first guide.
 */
package com.mitenia.main.f048.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seldato.skin.manager.base.BaseFragment;

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF48RecordingGuideBinding;
import com.mitenia.utils.ViewUtils;

public class F48RecordingGuideFragment extends BaseFragment {
    /**
     * Set in onCreateView before showGuide runs, so showGuide can write to its views.
     */
    private FragmentF48RecordingGuideBinding binding ;

    public static F48RecordingGuideFragment getInstance(int typePosition) {
        F48RecordingGuideFragment fragment = new F48RecordingGuideFragment();
        final Bundle args = new Bundle();
        args.putInt("TYPE_POSITION", typePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF48RecordingGuideBinding.inflate(inflater, container, false);
        initFromArguments();
        return binding.getRoot();
    }

    private void initFromArguments() {
        // A fragment built without getInstance has no arguments, so its views stay as they were
        // inflated.
        if (getArguments() != null) {
            showGuide(getArguments().getInt("TYPE_POSITION"));
        }
    }

    private void showGuide(int currentTabIndex) {
        String explain;
        String explainTip;
        int isResId;
        String title;

        switch (currentTabIndex) {
            // Index 0 and any other index outside 1 to 3, negative ones included, land here, so
            // every path assigns all four values.
            default:
                isResId = R.drawable.ic_f48_guide1;
                title = "耳机内录";
                explain = "耳机从充电盒中取出，平放在桌面上，按下录音快捷键即可快速启动耳机录音。";
                explainTip = "注:耳机内录文件存储于耳机内存。";
                break;
            case 1:
                isResId = R.drawable.ic_f48_guide4;
                title = "现场及通话录音";
                explain = "耳机连接Earlink+ APP时，支持一键启动现场录音及通话录音。当检测通话以及语音聊天和会议APP时为通话录音，无任何语音通话时则为现场录音。";
                explainTip = "注:图示为参考，以实际支持为准。";
                break;

            case 2:
                isResId = R.drawable.ic_f48_guide2;
                title = "同声传译";
                explain = "耳机支持多国语言的同声传译功能，能够实时将音频翻译为不同语言的文本，并可提供多语种的音频输出，反应迅速且准确率高达90%以上.";
                explainTip = "注:转写及翻译准确率受不同使用环境影响。";
                break;

            case 3:
                isResId = R.drawable.ic_f48_guide3;
                title = "录音文件管理";
                explain = "耳机内置存储功能允许用户在不依赖手机的情况下存储录音文件。耳机内置存储的录音文件可以通过Earlink+ APP下载到手机中并支持备注和重命名等操作。";
                explainTip = "请注意:由于录音文件存储在手机本地，因此软件卸载后，您的录音数据将全部丢失。";
                break;
        }
        binding.tvTitle.setText(title);
        binding.ivGuide.setImageDrawable(ViewUtils.getDrawable(isResId));
        binding.tvExplain.setText(explain);
        binding.tvExplainTip.setText(explainTip);
        // Only the file-management guide (index 3) passes true, which selects between the two
        // given colours for its tip text.
        boolean isExplain = currentTabIndex == 3;
        ViewUtils.setTextSelectColor(binding.tvExplainTip,isExplain , R.color.color86, R.color.white);
    }
}
