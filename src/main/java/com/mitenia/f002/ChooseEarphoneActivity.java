package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.application.FiilApplication;
import com.mitenia.bean.SceneMessages;
import com.mitenia.f002.databinding.ActivityChooseEarphoneBinding;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.SpUtils;

import app.device.helper.EarModelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择耳机型号: 列出各系列的型号 (服务器下发的型号列表, 没有时用内置列表). Entered from the main screen's menu
 * ("enterChoose" 2), it returns the chosen model code as "mode"; from the Me page's bind entry ("enterBound"
 * 1) it opens the bind screen for that model; otherwise it opens the main screen with that model.
 */
public class ChooseEarphoneActivity extends FiilBaseActivity {
    private ActivityChooseEarphoneBinding binding;
    private final List<SceneMessages.SceneMessage> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseEarphoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (SceneMessages series : EarModelHelper.getWelcomeHelp().getListEarInfo(this)) {
            if (series.getMsgList() != null) {
                models.addAll(series.getMsgList());
            }
        }
        binding.recyclerChoose.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerChoose.setAdapter(new ModelAdapter());
    }

    private void choose(int mode) {
        if (getIntent().getIntExtra("enterChoose", 0) == 2) {
            Intent data = new Intent();
            data.putExtra("mode", mode);
            // MainActivity.onActivityResult acts on result code 0
            setResult(0, data);
        } else if (getIntent().getIntExtra("enterBound", 0) == 1) {
            // 我的页绑定新耳机: 绑定页, index 为所选型号
            Intent intent = new Intent(this, VerifyActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("index", mode);
            intent.putExtra("enterBound", 1);
            startActivity(intent);
        } else {
            AppStateUtils.getInstance().setFillMode(this, FiilApplication.FillMode.LOGIN_NORMAL);
            SpUtils.setInt(this, "RECENTLY_EAR_FLAG", mode);
            SpUtils.setInt(this, "RECENTLY_EAR", mode);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("choose_main", mode);
            startActivity(intent);
        }
        finish();
    }

    private class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.choose_item_series, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SceneMessages.SceneMessage model = models.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_choose_item)).setText(model.getPsn());
            holder.itemView.setOnClickListener((View v) -> choose(model.getType()));
        }

        @Override
        public int getItemCount() {
            return models.size();
        }
    }
}
