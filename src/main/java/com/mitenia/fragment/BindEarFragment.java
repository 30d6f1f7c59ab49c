package com.mitenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitenia.adapter.HeatTypeAdapter;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.f002.HeatSetDetailActivty;
import com.mitenia.f002.databinding.FragmentBindEarBinding;
import com.mitenia.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.http.handler.BindEarHttpHandler;
import http.ApiClient;

/**
 * 已绑定耳机列表, 点击进入耳机详情. 先显示本地保存的列表, 再向服务器请求最新列表.
 */
public class BindEarFragment extends Fragment {

    private FragmentBindEarBinding binding;
    private HeatTypeAdapter adapter;
    private final ArrayList<BoundSingle> boundList = new ArrayList<>();
    private BindEarHttpHandler httpHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBindEarBinding.inflate(inflater, container, false);
        adapter = new HeatTypeAdapter(getContext(), boundList);
        binding.lvMyHeatsetInfo.setAdapter(adapter);
        binding.lvMyHeatsetInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BoundSingle single = boundList.get(position);
                Intent intent = new Intent(getActivity(), HeatSetDetailActivty.class);
                intent.putExtra("title", single.getPsn());
                intent.putExtra("position", position);
                intent.putExtra("boundsingbean", single);
                startActivity(intent);
            }
        });
        httpHandler = new BindEarHttpHandler(getContext(), this);
        addItemData();
        refreshData(null);
        return binding.getRoot();
    }

    /**
     * 显示本地保存的绑定列表 (每次服务器返回绑定列表时都会保存在 "bind_heatset_info")
     */
    public void addItemData() {
        String info = SpUtils.getString(getContext(), "bind_heatset_info");
        if (info != null) {
            refreshData(BoundDeviceManager.getInstance(getContext()).getBoundList(info));
        }
    }

    /**
     * list 为 null 时向服务器请求绑定列表, 结果经 BindEarHttpHandler 再传回这里
     */
    public void refreshData(ArrayList<BoundSingle> list) {
        if (list == null) {
            Map<String, String> params = new HashMap<>();
            params.put("oper", "2");
            params.put("uid", SpUtils.getString(getContext(), "third_acc"));
            ApiClient.getInstance().bound(httpHandler, params);
            return;
        }
        boundList.clear();
        boundList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
