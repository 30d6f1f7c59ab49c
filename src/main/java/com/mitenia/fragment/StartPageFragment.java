/*
 * Start screen with an agreement checkbox image, two underlined agreement links and a start
 * button, all handled by one click listener that switches on the view id. frameChecked tracks the
 * checkbox: each tap swaps the frame image and enables or disables the start button to match.
 * Either link opens XieyiActivity. The start button stores 1 under "CURRENT_COME", opens
 * ChooseEarphoneActivity and finishes the host activity.
 */
package com.mitenia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.seldato.skin.manager.base.BaseFragment;

import com.mitenia.f002.ChooseEarphoneActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.XieyiActivity;
import com.mitenia.utils.SpUtils;

public class StartPageFragment extends BaseFragment {

    /**
     * Starts true, so the first tap on the frame shows iv_wel_frame1 and disables the start
     * button.
     */
    private boolean frameChecked = true;
    private ImageView frameImage;
    private TextView agreeText;
    private TextView agreeTextSecond;
    private Button startButton;
    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored when the fragment attaches, through the Activity overload of onAttach.
        context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_start_page, null);
        frameImage = view.findViewById(R.id.iv_login_frame);
        agreeText = view.findViewById(R.id.tv_login_agree);
        agreeTextSecond = view.findViewById(R.id.tv_login_agree1);
        startButton = view.findViewById(R.id.btn_pager_start);

        // Each view gets its own listener instance; they keep no state of their own and act on the
        // fragment's fields.
        frameImage.setOnClickListener(new StartPageClickListener());
        agreeText.setOnClickListener(new StartPageClickListener());
        agreeTextSecond.setOnClickListener(new StartPageClickListener());
        startButton.setOnClickListener(new StartPageClickListener());


        //下划线
        agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        agreeText.getPaint().setAntiAlias(true);
        //下划线
        agreeTextSecond.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        agreeTextSecond.getPaint().setAntiAlias(true);

        // setFlags above replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on after it.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the click listeners so these views no longer hold the listener instances.
        frameImage.setOnClickListener(null);
        agreeText.setOnClickListener(null);
        agreeTextSecond.setOnClickListener(null);
    }

    class StartPageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.iv_login_frame:
                    // The image is the only visible checkbox state; both branches update the flag
                    // and the start button together, so the three never disagree.
                    if (frameChecked) {
                        frameImage.setBackgroundResource(R.mipmap.iv_wel_frame1);
                        frameChecked = !frameChecked;
                        startButton.setEnabled(false);
                    } else {
                        frameImage.setBackgroundResource(R.mipmap.iv_wel_frame2);
                        frameChecked = !frameChecked;
                        startButton.setEnabled(true);
                    }
                    break;
                // Both agreement texts open the same XieyiActivity screen.
                case R.id.tv_login_agree:
                    //用户协议
                    intent = new Intent(getActivity(), XieyiActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_login_agree1:
                    //用户协议
                    intent = new Intent(getActivity(), XieyiActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_pager_start:
                    intent = new Intent(getActivity(), ChooseEarphoneActivity.class);
                    // The flag is written before the next screen starts; finish removes the start
                    // page so Back does not return to it.
                    SpUtils.setInt(getActivity(), "CURRENT_COME", 1);
                    startActivity(intent);
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }
}
