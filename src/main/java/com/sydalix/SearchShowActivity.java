package com.sydalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivitySearchShowBinding;

import app.lorvara.callback.VoiceConstants;

/**
 * 语音搜索的页面：显示搜索的状态与识别到的内容，搜索结束后关闭
 */
public class SearchShowActivity extends AppCompatActivity implements VoiceConstants {
    private static final long CLOSE_DELAY = 2000;
    private ActivitySearchShowBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("searchState", -1);
            String message = intent.getStringExtra("searchMessage");
            switch (state) {
                case 0: // 请说出指令
                    binding.tvSearchShow.setText(R.string.please_speak_command);
                    break;
                case 2: // 识别到的内容
                    binding.tvSearchShow.setText(message);
                    break;
                case 3: // 退出语音
                case 4: // 开始播放
                case 5: // 没有结果
                    if (message != null) {
                        binding.tvSearchShow.setText(message);
                    }
                    handler.postDelayed(SearchShowActivity.this::finish, CLOSE_DELAY);
                    break;
                case 6: // 说话音量
                    binding.ivSearchShow.setImageLevel(intent.getIntExtra("searchVolume", 0));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ContextCompat.registerReceiver(this, searchReceiver, new IntentFilter(SEARCH_ACTIVITY), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(searchReceiver);
        super.onDestroy();
    }
}
