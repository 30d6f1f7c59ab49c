package com.mitenia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mitenia.f002.databinding.FragmentBodyDetectionBinding;

/**
 * 身体检测页: 疲劳测试、最大心率、静息心率与跑步/步行传感器校准的入口列表
 */
public class BodyDetectionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentBodyDetectionBinding.inflate(inflater, container, false).getRoot();
    }
}
