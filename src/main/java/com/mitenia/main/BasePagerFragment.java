package com.mitenia.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 主页各个页面（设备页、音乐、服务、我的）的基类: 子类在 getView 中创建布局, 在 initData 中加载数据
 */
public abstract class BasePagerFragment extends Fragment {
    protected Context mContext;
    protected Activity activity;
    protected LayoutInflater mLayoutInflater;
    protected LayoutInflater layoutInflater;
    /**
     * 首次查看设置页时记一次日志
     */
    protected boolean isFirstLookSet = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = activity = getActivity();
        mLayoutInflater = layoutInflater = inflater;
        View view = getView(container, savedInstanceState);
        initData(savedInstanceState);
        return view;
    }

    public abstract View getView(ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);
}
