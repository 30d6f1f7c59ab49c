package com.mitenia.f002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;


/** J27 sign-in and account, J28 binding an earphone to the account, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
    }

    @After
    public void tearDown() {
        StartToMain.close();
    }

    /** Runs the main looper until the condition holds (server replies arrive on the main thread). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Map<String, String> last(List<Map<String, String>> list) {
        return list.get(list.size() - 1);
    }

    /** Signs in on the login page as the Weibo user acc; the account then comes from the server. */
    static LoginActivity signIn(Context context, String acc) {
        Map<String, String> profile = new HashMap<>();
        profile.put("id", acc);
        profile.put("screen_name", "Tester");
        profile.put("avatar_hd", "");
        profile.put("gender", "m");
        UMShareAPI.signInForTest(SHARE_MEDIA.SINA, profile);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class).putExtra("whereLogin", 1)).setup().get();
        login.findViewById(R.id.btn_xl).performClick();
        await(login::isFinishing);
        return login;
    }

    @Test
    public void weiboSignInGetsAccountFromServer() {
        LoginActivity login = signIn(app, "wb-2001");

        Map<String, String> sent = last(CoreServer.requests(104));
        assertEquals("wb-2001", sent.get("acc"));
        assertEquals("3", sent.get("acctype"));
        assertEquals("1", sent.get("sex"));
        assertTrue(SpUtils.getInt(app, "userIDforEAR") > 0);
        assertEquals("wb-2001", SpUtils.getString(app, "third_acc"));
        // the account's bound earphones and health profile are asked for next
        assertEquals("wb-2001", last(CoreServer.requests(119)).get("uid"));
        assertEquals(String.valueOf(SpUtils.getInt(app, "userIDforEAR")), last(CoreServer.requests(129)).get("uid"));
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("isSuccess", false));
    }

    @Test
    public void appStartSyncsTheStoredAccount() {
        signIn(app, "wb-2101");
        int uid = SpUtils.getInt(app, "userIDforEAR");
        int logins = CoreServer.requests(104).size();

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> CoreServer.requests(104).size() > logins);

        assertEquals("wb-2101", last(CoreServer.requests(104)).get("acc"));
        assertEquals("wb-2101", last(CoreServer.requests(119)).get("uid"));
        assertEquals(uid, SpUtils.getInt(app, "userIDforEAR"));
    }

    @Test
    public void weixinSignInWithoutItsAppSendsNothing() {
        int before = CoreServer.requests(104).size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.btn_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(before, CoreServer.requests(104).size());
    }

    @Test
    public void boundSerialIsListedOnTheAccount() {
        String acc = "wb-3001";
        signIn(app, acc);
        // Me page → bind (no earphone bound yet) → the chooser → the model → its bind screen
        MainActivity main = StartToMain.start(2);
        StartToMain.mePage(main).findViewById(R.id.rl_pagerme_bind).performClick();
        Activity choose = Robolectric.buildActivity(ChooseEarphoneActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StartChainTest.clickRow(choose, "F005");
        Intent bind = shadowOf(choose).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("flag", 0));
        assertEquals(5, bind.getIntExtra("index", 0));
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, bind).setup().get();

        ((EditText) verify.findViewById(R.id.et_verify)).setText("F05ABCDEFGH12");
        verify.findViewById(R.id.btn_submit).performClick();
        await(() -> !CoreServer.boundSerials(acc).isEmpty()
                && app.getString(R.string.verify_bound_succ).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("[F05ABCDEFGH12]", CoreServer.boundSerials(acc).toString());
        AllFragmentActivity list = Robolectric.buildActivity(AllFragmentActivity.class,
                new Intent(app, AllFragmentActivity.class).putExtra("isAllFra", 4)).setup().get();
        ListView listView = list.findViewById(R.id.lv_my_heatset_info);
        await(() -> listView.getAdapter().getCount() == 1);
        assertEquals("F005", ((TextView) listView.getAdapter().getView(0, null, listView)
                .findViewById(R.id.tv_pagerme_heat_name)).getText().toString());
    }

    @Test
    public void serialOfAnotherModelIsRefusedBeforeBinding() {
        signIn(app, "wb-3002");
        int before = CoreServer.requests(119).size();
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class,
                new Intent(app, VerifyActivity.class).putExtra("flag", 1).putExtra("index", 5)).setup().get();

        ((EditText) verify.findViewById(R.id.et_verify)).setText("F07ABCDEFGH12");
        verify.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.verify_format_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(before, CoreServer.requests(119).size());
    }
}
