/*
 * Robolectric tests that drive real screens by clicking their views. They check what each click
 * leads to: the next started activity, the latest toast or dialog, a web page's URL, or saved
 * preferences. A session is faked by writing the same preference keys the app reads, and the
 * status key picks the role that the home and profile screens follow. The helpers from AppTestBase
 * wait on the main looper for a start, then launch the started intent as the system would.
 */
package com.example.helpbusinesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.helpbusinesses.adapter.BannerImageAdapter;
import com.example.helpbusinesses.utils.JsAndroid;
import com.example.helpbusinesses.utils.MyNestedScrollView;
import com.example.helpbusinesses.utils.SpUtils;
import com.example.helpbusinesses.webqita.TongjiActivity;
import com.example.helpbusinesses.webviewlingdao.TongjiLingdaoActiVity;
import com.example.helpbusinesses.webviewqiye.ConductActivity;
import com.example.helpbusinesses.webviewqiye.YiFankuiActivity;
import com.example.helpbusinesses.webviewqiye.YuQiActivity;
import com.example.helpbusinesses.webviewzhuqi.YiFanKuiActivity2;
import com.example.helpbusinesses.webviewzhuqi.YiYuQiJsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The screens that need no answer from the backend. */
public class AppScreensTest extends AppTestBase {
    /**
     * This is the same application context the app's SpUtils calls use, so values saved here are
     * the ones the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A sign-in answer as stored under "json". The profile test expects its name and duty on
     * screen, and the bridge test expects getCache to hand it back unchanged.
     */
    private static final String SESSION = "{\"code\":0,\"msg\":\"登录成功\",\"data\":{\"userId\":2,\"status\":502,"
            + "\"name\":\"李助企\",\"phone\":\"13800000002\",\"roleName\":\"助企办工作人员\",\"deptName\":\"市活动办\","
            + "\"duty\":\"科员\",\"location\":\"示例市高新区\",\"zName\":\"\"}}";

    /**
     * userid is fixed at "2". status selects the role, for example 501 or 502, independently of
     * the status inside the JSON.
     */
    private void saveSession(String status, String json) {
        SpUtils.putParam(app, "userid", "2");
        SpUtils.putParam(app, "status", status);
        SpUtils.putParam(app, "json", json);
    }

    /**
     * The launcher intent resolves to the splash screen. Nothing has started at 1900 ms, but
     * something has by 2000 ms, which pins the splash delay to that window. The method returns the
     * class of whatever the splash opened.
     */
    private Class<?> launchAfterSplash() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = launch(launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherSplashOpensChooseWithoutSessionAndMainWithOne() throws Exception {
        // Preferences persist within a test, so the second launch sees the session saved just
        // before it.
        assertEquals(ChooseActivity.class, launchAfterSplash());
        saveSession("502", SESSION);
        assertEquals(MainActivity.class, launchAfterSplash());
    }

    @Test
    public void choiceNeedsTheAgreementAndIsRememberedOnceAgreed() throws Exception {
        ChooseActivity choose = Robolectric.setupActivity(ChooseActivity.class);
        choose.findViewById(R.id.tv_qiye).performClick();
        // While the agreement box is unchecked, a role tile only toasts and starts nothing.
        assertEquals("请阅读服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        ((CheckBox) choose.findViewById(R.id.checkbox)).setChecked(true);
        choose.findViewById(R.id.tv_qiye).performClick();
        // tv_qiye leads to LoginActivitWorker and tv_zhegnfu leads to LoginBusinesses. Both are
        // checked from the same ChooseActivity, one start at a time.
        waitForStart(choose, LoginActivitWorker.class);
        choose.findViewById(R.id.tv_zhegnfu).performClick();
        waitForStart(choose, LoginBusinesses.class);

        // A new ChooseActivity hides the checkbox row and shows the box already ticked, which
        // proves the agreement was saved.
        ChooseActivity later = Robolectric.setupActivity(ChooseActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.ll_checkbox).getVisibility());
        assertTrue(((CheckBox) later.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void agreementAndPrivacyDialogsShowTheirAssets() throws Exception {
        ChooseActivity choose = Robolectric.setupActivity(ChooseActivity.class);
        choose.findViewById(R.id.tv_xieyi).performClick();
        assertDialogShows("服务协议", "yhxy.txt");
        choose.findViewById(R.id.tv_yinsi).performClick();
        assertDialogShows("隐私政策", "yszc.txt");
    }

    /**
     * The asset's third line (index 2) serves as a sample phrase, so the asset must have at least
     * three lines. The check looks at the latest dialog's title and content views.
     */
    private void assertDialogShows(String title, String asset) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            String phrase = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")[2];
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains(phrase));
        }
    }

    @Test
    public void registerAgreementLinkOpensTheBundledPage() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.findViewById(R.id.tv_regist_agreement).performClick();
        // waitForStart returns the intent the click sent, and launch turns it into the page
        // activity.
        WebviewzhuCeActivity page = launch(waitForStart(register, WebviewzhuCeActivity.class));
        String url = webView(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/web/NewFile.html", url);
        // Opening and closing the asset fails with an IOException if the bundled page is missing.
        app.getAssets().open("web/NewFile.html").close();
    }

    @Test
    public void roleTileOpensItsWebPageWithTheBridge() throws Exception {
        // Status 501 labels the second tile 待处理, and its ll_jinxing tile opens ConductActivity.
        saveSession("501", SESSION);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("待处理", ((TextView) main.findViewById(R.id.tv_two)).getText().toString());
        main.findViewById(R.id.ll_jinxing).performClick();
        ConductActivity page = launch(waitForStart(main, ConductActivity.class));
        ShadowWebView web = webView(page);
        assertEquals(MyApplication.baseurl2 + "company/questionList?state=0", web.getLastLoadedUrl());
        assertEquals(SESSION, ((JsAndroid) web.getJavascriptInterface("android")).getCache());
        ((JsAndroid) web.getJavascriptInterface("android")).finish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void profileShowsTheSessionAndCallsAndSignsOut() throws Exception {
        saveSession("502", SESSION);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_wode).performClick();
        // Fragment transactions commit asynchronously, so the looper runs before the profile views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李助企", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals("科员", ((TextView) main.findViewById(R.id.tv_zhicheng)).getText().toString());
        // For status 502 only the ll_zhuqi section shows; the other two role sections are hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_zhuqi).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_qiye).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_gongzuorenyuan).getVisibility());

        main.findViewById(R.id.ll_kefu).performClick();
        // Confirming the service dialog asks for CALL_PHONE instead of dialling straight away.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        // The permission result is delivered through MainActivity, just as the system would
        // deliver it.
        main.onRequestPermissionsResult(MineFragment.REQUEST_CALL_PERMISSION, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许拨号权限后再试", ShadowToast.getTextOfLatestToast());
        // The only recorded intent is the permission request itself, and nothing follows it, so a
        // denial places no call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Granting in the shadow lets the permission check pass before the granted result arrives.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(MineFragment.REQUEST_CALL_PERMISSION, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With the permission granted, an ACTION_CALL intent dials the fixed tel number.
        assertEquals(Uri.parse("tel:01234567890"), call.getData());

        main.findViewById(R.id.bt_tuichudenglu).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStart(main, ChooseActivity.class);
        assertTrue(main.isFinishing());
        // After sign-out the status and json keys are gone, so each read returns its "" default.
        assertEquals("", SpUtils.getParam(app, "status", ""));
        assertEquals("", SpUtils.getParam(app, "json", ""));
    }

    @Test
    public void recreatedMainKeepsOneOfEachTab() {
        saveSession("502", SESSION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void homeLabelsAndLinksFollowTheRole() throws Exception {
        // Each row holds a status, the expected tv_one label, the screen ll_yuqi opens and the
        // screen tv_yifankui opens. Each loop overwrites the saved session before building a fresh
        // MainActivity.
        Object[][] roles = {
                {"501", "新建", YuQiActivity.class, YiFankuiActivity.class},
                {"502", "待处理", YiYuQiJsActivity.class, YiFanKuiActivity2.class},
                {"503", "省工作组", TongjiLingdaoActiVity.class, YiFanKuiActivity2.class},
                {"504", "待处理", TongjiActivity.class, YiFanKuiActivity2.class}};
        for (Object[] role : roles) {
            saveSession((String) role[0], SESSION);
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            assertEquals(role[1], ((TextView) main.findViewById(R.id.tv_one)).getText().toString());
            main.findViewById(R.id.ll_yuqi).performClick();
            waitForStart(main, (Class<?>) role[2]);
            main.findViewById(R.id.tv_yifankui).performClick();
            waitForStart(main, (Class<?>) role[3]);
        }
        // This last activity uses the final row's session, 504.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.iv_xinxi).performClick();
        waitForStart(main, MessageListActivity.class);
        main.findViewById(R.id.et_search).performClick();
        waitForStart(main, WebViewSearch.class);
    }

    @Test
    public void homePageSpringsBackAfterADrag() throws Exception {
        saveSession("501", SESSION);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The scroll view is found by climbing up from the home list, rv_new.
        MyNestedScrollView scroll = findParent(main.findViewById(R.id.rv_new), MyNestedScrollView.class);
        View child = scroll.getChildAt(0);
        int top = child.getTop();
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        // A 100 px drag, from y 100 to y 200, moves the child by only 20 px, a fifth of the drag.
        assertEquals(top + 20, child.getTop());
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 200, 0));
        // Lifting the finger springs the child back to its original top.
        assertEquals(top, child.getTop());
    }

    /**
     * The start view itself is checked first. If no ancestor matches, getParent eventually returns
     * null and the next loop throws a NullPointerException.
     */
    private static <T> T findParent(View view, Class<T> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    @Test
    public void bannerAdapterAppendsAndRefreshes() {
        // The list is mutable because updateData appends to it.
        BannerImageAdapter adapter = new BannerImageAdapter(new ArrayList<>(Arrays.asList("a")));
        // A one-element array lets the anonymous observer record the call, since captured locals
        // must stay effectively final.
        boolean[] changed = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // Appending "b" and "c" to "a" gives a real count of 3 with "c" at index 2. The onChanged
        // call shows a full data-set refresh rather than a ranged insert.
        adapter.updateData(Arrays.asList("b", "c"));
        assertEquals(3, adapter.getRealCount());
        assertEquals("c", adapter.getData(2));
        assertTrue(changed[0]);
    }
}
