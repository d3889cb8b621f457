/*
 * Drives the app's screens under Robolectric against a local HTTP backend and checks what each
 * backend call leaves behind: saved preferences, toasts, started activities, list rows and WebView
 * URLs. Each test sets up or signs into an activity, clicks its views, then polls with the
 * AppTestBase helpers (waitFor, waitForToast, waitForStart), because replies come back on network
 * threads and are handled later on the main looper. Several tests change an account on the server
 * (new user, password or phone) and then sign in with the changed data to prove the change was
 * stored. Two tests start their own HttpServer on a free port and repoint MyApplication.baseurl,
 * so calls built from that base URL go to it instead.
 */
package com.example.helpbusinesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.helpbusinesses.nohttputils.CustomCallBack;
import com.example.helpbusinesses.nohttputils.NetUtils;
import com.example.helpbusinesses.nohttputils.StateView;
import com.example.helpbusinesses.utils.CustomCircleProgressDialog;
import com.example.helpbusinesses.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The jobs that call the backend, here its stand-in. */
public class BackendJobsTest extends AppTestBase {

    @Test
    public void workerSignInSavesTheSessionOrShowsTheServersMessage() throws Exception {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // and accept clicks at once.
        LoginActivitWorker login = Robolectric.setupActivity(LoginActivitWorker.class);
        // Both fields are still empty here, so the click is expected to end in the prompt toast
        // rather than a sign-in.
        login.findViewById(R.id.bt_denglu).performClick();
        waitForToast("请输入账号密码");
        // The phone is the same one that signs in below, so this toast is the server's
        // wrong-password reply, not an unknown-account one.
        signInWith(login, "13800000004", "wrong");
        waitForToast("密码错误");
        signInWith(login, "13800000004", "123456");
        // MainActivity is only reached after a successful reply; the session values are read after
        // it starts because the reply handler writes them.
        waitForStart(login, MainActivity.class);
        // The session is kept as strings under these keys, so the numeric status and id are
        // compared as text.
        assertEquals("504", SpUtils.getParam(login, "status", ""));
        assertEquals("赵干事", SpUtils.getParam(login, "name", ""));
        assertEquals("4", SpUtils.getParam(login, "userid", ""));
    }

    @Test
    public void enterpriseSignInSavesTheSessionOrShowsTheServersMessage() throws Exception {
        LoginBusinesses login = Robolectric.setupActivity(LoginBusinesses.class);
        // An unregistered phone goes first, so the toast shown is the server's message for an
        // unknown number, passed through as is.
        signInWith(login, "13999999999", "123456");
        waitForToast("该手机号未注册");
        signInWith(login, "13800000001", "123456");
        waitForStart(login, MainActivity.class);
        assertEquals("501", SpUtils.getParam(login, "status", ""));
        // The whole sign-in reply is also kept under "json"; the check looks for the company name
        // inside it instead of parsing it.
        assertTrue(SpUtils.getParam(login, "json", "").contains("示例科技有限公司"));
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        // The server prints each SMS code to the stream set here, so capturing it in memory lets
        // the test read the code it must type back.
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        server.sms = new PrintStream(sms, true, "UTF-8");
        LoginBusinesses login = Robolectric.setupActivity(LoginBusinesses.class);
        login.findViewById(R.id.tv_zhuce).performClick();
        RegisterActivity register = launch(waitForStart(login, RegisterActivity.class));
        Button zhuce = register.findViewById(R.id.bt_zhuce);
        // The register button starts disabled and is enabled only once the checkbox is ticked.
        assertFalse(zhuce.isEnabled());
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(zhuce.isEnabled());

        type(register, R.id.et_phonenumber, "13900000009");
        Button yzm = register.findViewById(R.id.bt_yzm);
        yzm.performClick();
        // Seeing the phone in the captured output proves the code request reached the server
        // before the UI side is checked.
        waitFor(() -> sms.toString().contains("13900000009"));
        // The reply is handled on the main looper after the server has printed the code: wait
        // until NetUtils' waiting dialog has been shown and closed again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomCircleProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // The code is the six digits after the phone and colon; find() scans all captured output,
        // so the first code printed for this phone is used.
        Matcher code = Pattern.compile("13900000009: (\\d{6})").matcher(sms.toString());
        assertTrue(code.find());
        // One second of fake time makes the resend countdown tick once: the button shows 59
        // seconds left and stays unclickable while it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新发送", yzm.getText().toString());
        assertFalse(yzm.isClickable());

        type(register, R.id.et_mima, "abc123");
        // The leading "x" makes the typed code wrong while keeping the real one for the retry
        // below.
        type(register, R.id.et_yanzhengma, "x" + code.group(1));
        zhuce.performClick();
        waitForToast("验证码错误");
        type(register, R.id.et_yanzhengma, code.group(1));
        zhuce.performClick();
        waitForToast("注册成功");
        // After a successful registration the screen finishes itself.
        assertTrue(register.isFinishing());

        // Sixty more seconds of fake time run the countdown out, so the button text resets and it
        // becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", yzm.getText().toString());
        assertTrue(yzm.isClickable());
        // Signing in with the new phone and password proves the account was stored on the server.
        signIn("13900000009", "abc123");
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        LoginBusinesses login = Robolectric.setupActivity(LoginBusinesses.class);
        login.findViewById(R.id.tv_wangji).performClick();
        ForGetActivity forget = launch(waitForStart(login, ForGetActivity.class));
        type(forget, R.id.et_old_psd, "13800000001");
        type(forget, R.id.et_new_psd, "new-pass");
        type(forget, R.id.et_again_psd, "other");
        forget.findViewById(R.id.btn_alter_psd).performClick();
        // The mismatch is caught in the activity before any request, so the toast is read at once
        // instead of waited for.
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_again_psd, "new-pass");
        forget.findViewById(R.id.btn_alter_psd).performClick();
        waitForStart(forget, ChooseActivity.class);
        // Signing in with the new password proves the server replaced it.
        signIn("13800000001", "new-pass");
    }

    /**
     * Signs in as the enterprise account, opens the profile tab, idles the main looper so the
     * tab's posted work runs and its rows exist, then clicks the given row and returns the
     * activity it starts.
     */
    private static <T extends Activity> T openFromProfile(int row, Class<T> screen) throws Exception {
        MainActivity main = signIn("13800000001", "123456");
        main.findViewById(R.id.tv_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return launch(waitForStart(main, screen));
    }

    @Test
    public void phoneIsChangedFromTheProfile() throws Exception {
        BindPhoneActivity bind = openFromProfile(R.id.ll_xiugaishouji, BindPhoneActivity.class);
        // A seven-digit number is expected to be refused with the must-be-a-phone message.
        type(bind, R.id.et_new_psd, "1391111");
        type(bind, R.id.et_again_psd, "1391111");
        bind.findViewById(R.id.btn_alter_psd).performClick();
        waitForToast("账号必须是手机号");
        // This number belongs to another account, so the server's already-in-use reply is
        // expected.
        type(bind, R.id.et_new_psd, "13800000002");
        type(bind, R.id.et_again_psd, "13800000002");
        bind.findViewById(R.id.btn_alter_psd).performClick();
        waitForToast("该手机号已被使用");
        type(bind, R.id.et_new_psd, "13911112222");
        type(bind, R.id.et_again_psd, "13911112222");
        bind.findViewById(R.id.btn_alter_psd).performClick();
        waitForStart(bind, ChooseActivity.class);
        // Signing in with the new phone and the unchanged password shows only the phone was
        // replaced.
        signIn("13911112222", "123456");
    }

    @Test
    public void passwordIsChangedFromTheProfile() throws Exception {
        AlterLoginPasswordActivity alter = openFromProfile(R.id.ll_xiugaimima, AlterLoginPasswordActivity.class);
        type(alter, R.id.et_old_psd, "wrong");
        type(alter, R.id.et_new_psd, "changed");
        type(alter, R.id.et_again_psd, "changed");
        alter.findViewById(R.id.btn_alter_psd).performClick();
        waitForToast("原密码错误");
        // Only the old-password field is retyped; the new and repeated fields keep their earlier
        // text.
        type(alter, R.id.et_old_psd, "123456");
        alter.findViewById(R.id.btn_alter_psd).performClick();
        waitForStart(alter, ChooseActivity.class);
        signIn("13800000001", "changed");
    }

    @Test
    public void homeTabFillsItsListsAndBannerAndReloadsOnPull() throws Exception {
        MainActivity main = signIn("13800000001", "123456");
        RecyclerView notices = main.findViewById(R.id.rv_new);
        RecyclerView inProgress = main.findViewById(R.id.rv_daiban);
        RecyclerView done = main.findViewById(R.id.rv_daiban2);
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // Waits until the three lists hold the rows the server returns for this account (2, 2 and
        // 1) and the banner has received its adapter.
        waitFor(() -> notices.getChildCount() == 2 && inProgress.getChildCount() == 2 && done.getChildCount() == 1
                && banner.getAdapter() != null);
        // getRealCount is the number of banner images, not the item count padded for looping.
        assertEquals(3, banner.getAdapter().getRealCount());
        TextView firstTime = notices.getChildAt(0).findViewById(R.id.text2);
        // Notice times are shown relative to now rather than as the stored timestamp.
        assertEquals("1小时前", firstTime.getText().toString());
        ImageView unread = notices.getChildAt(0).findViewById(R.id.iv_dian);
        // The unread dot is checked by the resource its drawable was created from, which
        // Robolectric's shadow records.
        assertEquals(R.mipmap.hongdian, shadowOf(unread.getBackground()).getCreatedFromResId());
        assertEquals("待评价", ((TextView) main.findViewById(R.id.tv_three)).getText().toString());

        // The reload counts as done only when the list holds a new adapter with two rows again; a
        // list that kept the old adapter would not pass.
        RecyclerView.Adapter<?> before = inProgress.getAdapter();
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh runs its animation on the main looper; two seconds of fake time let it reach
        // the point where the reload is triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> inProgress.getAdapter() != before && inProgress.getChildCount() == 2);

        // The second in-progress row is expected to open the detail page for issue "3", loading
        // baseurl2's questionInfo with that id as state.
        inProgress.getChildAt(1).findViewById(R.id.linearlayout).performClick();
        WenTiXiangQingWevView detail = launch(waitForStart(main, WenTiXiangQingWevView.class));
        assertEquals("3", detail.getIntent().getStringExtra("issuseId"));
        // webView gives the detail screen's WebView shadow, which records the last URL it was
        // asked to load.
        assertEquals(MyApplication.baseurl2 + "questionInfo?state=3", webView(detail).getLastLoadedUrl());
    }

    @Test
    public void homeTabEmptiesItsListsAndStaysUpWhenTheServerRefuses() throws Exception {
        MainActivity main = signIn("13800000001", "123456");
        RecyclerView notices = main.findViewById(R.id.rv_new);
        RecyclerView inProgress = main.findViewById(R.id.rv_daiban);
        RecyclerView done = main.findViewById(R.id.rv_daiban2);
        // The lists are filled first, so the check below proves that a refusal clears rows already
        // shown.
        waitFor(() -> notices.getChildCount() == 2 && inProgress.getChildCount() == 2 && done.getChildCount() == 1);
        // Counts the requests the refusing server has answered, so the test knows when all
        // expected calls are done.
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system pick a free port; the actual one is read back when building the
        // URL.
        HttpServer busy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        busy.createContext("/", exchange -> {
            // Every path gets the same error body with HTTP status 200, so only the code field in
            // the JSON reports the failure.
            byte[] body = "{\"code\":500,\"msg\":\"服务繁忙\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.incrementAndGet();
        });
        busy.start();
        // Requests built from baseurl after this line go to the refusing server instead.
        MyApplication.baseurl = "http://localhost:" + busy.getAddress().getPort() + "/";

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // On a refused reply the lists are emptied instead of keeping their old rows.
        waitFor(() -> notices.getChildCount() + inProgress.getChildCount() + done.getChildCount() == 0);
        waitForToast("服务繁忙");

        // A fresh MainActivity loads its data again from the refusing server; setting it up must
        // not throw, and with the refresh it brings the total to seven requests.
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> served.get() == 7);
        // The last reply may still be on its way to the main thread: give the callbacks time to run.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        busy.stop(0);
    }

    @Test
    public void networkLayerReportsEmptyBodiesAndFailures() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        empty.createContext("/", exchange -> {
            // Length -1 sends the headers with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        Activity activity = Robolectric.setupActivity(LoginBusinesses.class);
        StringBuilder received = new StringBuilder();
        // getData is handed the reply body; collecting it lets the test look for expected text in
        // it.
        CustomCallBack<String> callBack = new CustomCallBack<String>(new StateView(), activity) {
            @Override
            protected void getData(String s) {
                received.append(s);
            }
        };
        // A working call first: the statistics page's HTML contains its title, and the progress
        // dialog must be shown and closed around it.
        NetUtils.callStringNetGet(MyApplication.baseurl2 + "worker/statistics", callBack);
        waitFor(() -> received.toString().contains("问题统计"));
        // The latest dialog being the progress dialog but no longer showing means NetUtils closed
        // it after the reply.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomCircleProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        String emptyUrl = "http://localhost:" + empty.getAddress().getPort() + "/";
        // The same callback against the body-less server is expected to end in the no-data toast
        // instead of a getData call.
        NetUtils.callStringNetGet(emptyUrl, callBack);
        waitForToast("没有数据");
        // Once stopped, nothing listens on that port, so later connections to it fail.
        empty.stop(0);

        // Sign-in is built from baseurl, so pointing it at the stopped server makes the request
        // fail at connection time.
        MyApplication.baseurl = emptyUrl;
        signInWith(activity, "13800000001", "123456");
        waitForToast("网络错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The default "" comes back only when no status was saved, so a failed sign-in must not
        // write a session.
        assertFalse(SpUtils.getParam(RuntimeEnvironment.getApplication(), "status", "").length() > 0);
    }
}
