package com.mitenia.duer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.duer.dcs.http.HttpConfig;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

/**
 * J20: the DCS voice assistant. Binding the account fails without the vendor's authorization page,
 * the settings screen binds and unbinds, and the chat screen greets the user; a voice request from
 * the earphone key without an account takes the login error path and records nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DuerAssistantTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void bindingSettingsAndChat() {
        BindBaiDuAccountActivity.startActivity(new WeakReference<>(app));
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BindBaiDuAccountActivity bindScreen = Robolectric.buildActivity(BindBaiDuAccountActivity.class, bind).setup().get();
        bindScreen.findViewById(R.id.bind_baidu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.getBoolean(app, AppConstants.BIND_BAIDU_ACCOUNT_KEY));

        SpUtils.setBoolean(app, AppConstants.BIND_BAIDU_ACCOUNT_KEY, true);
        DuerSettingActivity settings = Robolectric.buildActivity(DuerSettingActivity.class).setup().get();
        TextView relieve = settings.findViewById(R.id.relieve_tv);
        assertEquals("解绑百度账号", relieve.getText().toString());
        relieve.performClick();
        assertEquals("绑定百度账号", relieve.getText().toString());
        assertFalse(SpUtils.getBoolean(app, AppConstants.BIND_BAIDU_ACCOUNT_KEY));

        DuerChatActivity.startActivity(new WeakReference<>(app), true);
        Intent chatIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DuerChatActivity chat = Robolectric.buildActivity(DuerChatActivity.class, chatIntent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.duer_chat_rv);
        assertEquals("语音助手", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎使用智能语音助手交互", chat.mAdapter.getData().get(0).getText());
        int shown = messages.getAdapter().getItemCount();

        chat.onEventMainThread(new CommandRequest(700));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HttpConfig.getAccessToken().isEmpty());
        assertFalse(DuerSdk.duerSdk.getInternalApi().isLogin());
        assertEquals(shown, messages.getAdapter().getItemCount());
    }
}
