/*
 * Shows one transcription card: a heading chosen by the fragment argument, plus address, text,
 * time and duration. Each setter stores its value and pushes it to the view only when the binding
 * exists, and initView applies all stored values once the view is built, so setters work before or
 * after view creation.
 */
package com.mitenia.main.f048.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seldato.skin.manager.base.BaseFragment;

import com.mitenia.f002.databinding.FragmentF48RecoginizeTextBinding;

public class F48RecognizeTextFragment extends BaseFragment {
    private FragmentF48RecoginizeTextBinding binding;
    private String content;
    private String time;
    /**
     * Shown until setAddress is called; the other text fields start as null.
     */
    private String address = "未知";
    private String duration;

    /**
     * Type 0 titles the card as the original transcript, and any other value as the translation;
     * initView reads it back under the same key.
     */
    public static F48RecognizeTextFragment getInstance(int type) {
        F48RecognizeTextFragment fragment = new F48RecognizeTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_FRAGMENT", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF48RecoginizeTextBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int anInt = bundle.getInt("TYPE_FRAGMENT");
            binding.tvOriginalText.setText(anInt == 0 ? "原文转录" : "译文转录");
        }
        updateAddress();
        updateContent();
        updateTime();
        updateDuration();
    }

    private void updateAddress() {
        // binding is null before onCreateView runs, so a setter called earlier only stores the
        // value.
        if (binding == null) {
            return;
        }
        binding.tvAddress.setText(address);
    }

    private void updateContent() {
        if (binding == null) {
            return;
        }
        binding.tvRecordingText.setText(content);
    }

    private void updateDuration() {
        if (binding == null) {
            return;
        }
        binding.tvDuration.setText(duration);
    }

    private void updateTime() {
        if (binding == null) {
            return;
        }
        binding.tvTime.setText(time);
    }

    /**
     * Each setter writes the field before updating the view, so initView picks up the value if the
     * view does not exist yet.
     */
    public void setAddress(String address) {
        this.address = address;
        updateAddress();
    }

    public void setContent(String content) {
        this.content = content;
        updateContent();
    }

    public void setDuration(String duration) {
        this.duration = duration;
        updateDuration();
    }

    public void setTime(String time) {
        this.time = time;
        updateTime();
    }
}
