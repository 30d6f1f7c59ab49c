package com.mitenia.music.view.bluetooth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.LayoutBluePictureBinding;
import com.squareup.picasso.Picasso;

/**
 * 播放页的封面页; 参数 "music_url" 给出封面地址时加载它
 */
public class BlueMusicFragment extends Fragment {

    private LayoutBluePictureBinding binding;

    public static BlueMusicFragment getInstance() {
        return new BlueMusicFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutBluePictureBinding.inflate(inflater, container, false);
        String url = getArguments() != null ? getArguments().getString("music_url") : null;
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).load(url).placeholder(R.mipmap.music_default).error(R.mipmap.music_default).into(binding.ivBluePicture);
        }
        return binding.getRoot();
    }

    /**
     * 页面创建前为 null
     */
    public ImageView getImageView() {
        return binding != null ? binding.ivBluePicture : null;
    }
}
