package com.mitenia.main.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 设备页面的基类, 附加到页面后即可使用 inflater
 */
public abstract class BaseFragment extends Fragment {
    protected LayoutInflater inflater;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        inflater = LayoutInflater.from(context);
    }
}
