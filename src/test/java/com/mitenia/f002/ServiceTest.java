package com.mitenia.f002;

import static com.mitenia.f002.AccountTest.await;
import static com.mitenia.f002.AccountTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mitenia.f002.member.MemberActivity2;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** J29 product registration and authenticity, J30 after-sales web page, J31 feedback (against the stand-in server), J32 customer service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String snack(ProductRegistActivity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void registrationRefusesMalformedSerialAndRegistersValidOne() {
        String acc = "wb-4001";
        AccountTest.signIn(app, acc);
        ProductRegistActivity form = Robolectric.buildActivity(ProductRegistActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        type(root, R.id.et_name, "Tester");
        type(root, R.id.et_number, "13800138000");

        type(root, R.id.et_serial_number, "f05abcdefgh12");
        root.findViewById(R.id.btn_heat_regist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("序列号有误", snack(form));
        assertNull(shadowOf(form).getNextStartedActivity());

        type(root, R.id.et_serial_number, "F05ABCDEFGH12");
        root.findViewById(R.id.btn_heat_regist).performClick();
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(SuccessRegistActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(form.isFinishing());

        int before = CoreServer.requests(119).size();
        SuccessRegistActivity done = Robolectric.buildActivity(SuccessRegistActivity.class, success).setup().get();
        assertTrue(((TextView) done.findViewById(R.id.tv_regist_success_number)).getText().toString().contains("F05ABCDEFGH12"));
        await(() -> CoreServer.requests(119).size() > before);
        assertEquals(acc, last(CoreServer.requests(119)).get("uid"));
    }

    @Test
    public void authenticityCheckTellsGenuineFromWrongSerial() {
        VerifyActivity genuine = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        TextView info = genuine.findViewById(R.id.tv_verity_info);
        type(genuine.getWindow().getDecorView(), R.id.et_verify, "F05ABCDEFGH12");
        genuine.findViewById(R.id.btn_submit).performClick();
        await(() -> info.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.verify_goods), info.getText().toString());

        VerifyActivity wrong = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        type(wrong.getWindow().getDecorView(), R.id.et_verify, "X05ABCDEFGH12");
        wrong.findViewById(R.id.btn_submit).performClick();
        await(() -> "序列号错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, wrong.findViewById(R.id.tv_verity_info).getVisibility());
    }

    @Test
    public void afterSalesPolicyOpensInWebPage() {
        Robolectric.buildActivity(WelcomeActivity.class).setup(); // fetches the online parameters
        String policy = CoreServer.getBaseUrl() + "/page/afterSale";
        await(() -> policy.equals(SpUtils.getString(app, "shou_hou_plicy_url")));
        ProductRegistActivity form = Robolectric.buildActivity(ProductRegistActivity.class).setup().get();
        TextView details = form.findViewById(R.id.tv_after_sale_details);

        ClickableSpan[] links = ((Spanned) details.getText()).getSpans(0, details.getText().length(), ClickableSpan.class);
        links[0].onClick(details);
        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.wv_info)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(policy + "?lan="));
    }

    @Test
    public void feedbackIsSentAndFormCleared() {
        Robolectric.buildActivity(WelcomeActivity.class).setup(); // the app starts here and sets the server addresses
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        int before = CoreServer.requests(115).size();

        root.findViewById(R.id.btn_feed_submit).performClick();
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());

        type(root, R.id.et_feed_frame, "耳机连接后没有声音");
        type(root, R.id.et_feed_pframe, "tester@example.com");
        root.findViewById(R.id.btn_feed_submit).performClick();
        await(() -> "谢谢合作".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, CoreServer.requests(115).size());
        assertEquals("耳机连接后没有声音", last(CoreServer.requests(115)).get("content"));
        assertEquals("", ((EditText) root.findViewById(R.id.et_feed_frame)).getText().toString());
    }

    @Test
    public void customerServiceCopiesTheAccountNameAndOpensWeixin() throws Exception {
        MemberActivity2 member = Robolectric.buildActivity(MemberActivity2.class).setup().get();
        Object bridge = shadowOf((WebView) member.findViewById(R.id.wv_base_wv_content)).getJavascriptInterface("AndroidJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        ClipboardManager clipboard = (ClipboardManager) member.getSystemService(Context.CLIPBOARD_SERVICE);

        send.invoke(bridge, "toMyServicePage", null, ""); // the member page's "after-sales" entry
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Acme声学", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您的手机没有安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
        send.invoke(bridge, "toMyServicePage", null, "");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.tencent.mm", shadowOf(member).getNextStartedActivity().getComponent().getPackageName());
    }
}
