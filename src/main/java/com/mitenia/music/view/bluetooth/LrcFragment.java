package com.mitenia.music.view.bluetooth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitenia.f002.databinding.LayoutBlueLrcBinding;
import com.mitenia.music.MusicApi;
import com.mitenia.music.view.impl.DefaultLrcBuilder;
import com.mitenia.music.view.impl.LrcView;

import app.lorvara.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放页的歌词页; 参数 "lrc_url" 或 setLucUrl 给出歌词地址时下载并显示歌词
 */
public class LrcFragment extends Fragment {

    private LayoutBlueLrcBinding binding;

    public static LrcFragment getInstance() {
        return new LrcFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutBlueLrcBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            setLucUrl(getArguments().getString("lrc_url"));
        }
        return binding.getRoot();
    }

    /**
     * 页面创建前为 null
     */
    public LrcView getLrcView() {
        return binding != null ? binding.lvLrc : null;
    }

    /**
     * 歌词接口返回 {"data":{"lycContent":"[00:01.00]..."}}
     */
    public void setLucUrl(String url) {
        if (TextUtils.isEmpty(url) || binding == null) {
            return;
        }
        MusicApi.getDuerLrc(url, new RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                try {
                    String content = new JSONObject(result).getJSONObject("data").optString("lycContent");
                    if (binding != null) {
                        binding.lvLrc.setLrc(new DefaultLrcBuilder().getLrcRows(content));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError() {
            }
        });
    }
}
