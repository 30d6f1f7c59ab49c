package com.mitenia.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mitenia.f002.databinding.LayoutBluePictureBinding;

/**
 * 弹窗样式的页面, 显示耳机蓝牙示意图, 点击任意处关闭
 */
public class SelectPicPopupWindow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutBluePictureBinding binding = LayoutBluePictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
