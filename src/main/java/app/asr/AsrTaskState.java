package app.asr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.garnevo.sdk.api.IFileAsrCallback;
import com.garnevo.sdk.req.LanguageType;

import app.speech.AuthInfoLoader;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * State of the one text task (summary or translation) that may run at a time: its callback and
 * languages, the HTTP client, and the task thread whose message 101 queries the task again.
 */
public final class AsrTaskState {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static AsrTaskState instance;

    public static AsrTaskState getInstance() {
        if (instance == null) {
            instance = new AsrTaskState();
        }
        return instance;
    }

    public boolean busy = false;
    public IFileAsrCallback callback;
    public boolean translate = false;
    public LanguageType sourceLanguage = LanguageType.ZH_CN;
    public LanguageType targetLanguage = LanguageType.EN_US;
    public OkHttpClient httpClient;
    public TaskThread taskThread;
    public Handler handler;

    public final class TaskThread extends Thread {
        @Override
        public final void run() {
            Looper.prepare();
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    // 101: 查询任务结果，obj 为任务 id
                    if (msg.what == 101) {
                        AuthInfoLoader.loadAuthInfo(new FileAsrQueryCallback(AsrTaskState.this, (String) msg.obj));
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Ends the running task: the next text task may start, and it asks for no translation unless
     * it sets one.
     */
    public IFileAsrCallback finish() {
        IFileAsrCallback taskCallback = callback;
        busy = false;
        translate = false;
        callback = null;
        return taskCallback;
    }
}
