package com.example.helpbusinesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.helpbusinesses.utils.JsAndroid;
import com.example.helpbusinesses.utils.SpUtils;
import com.example.helpbusinesses.webviewqiye.ConductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.time.Duration;

/** The screens that need no answer from the backend. */
public class AppScreensTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String SESSION = "{\"code\":0,\"msg\":\"登录成功\",\"data\":{\"userId\":2,\"status\":502,"
            + "\"name\":\"李助企\",\"phone\":\"13800000002\",\"roleName\":\"助企办工作人员\",\"deptName\":\"市活动办\","
            + "\"duty\":\"科员\",\"location\":\"示例市高新区\",\"zName\":\"\"}}";

    private void saveSession(String status, String json) {
        SpUtils.putParam(app, "userid", "2");
        SpUtils.putParam(app, "status", status);
        SpUtils.putParam(app, "json", json);
    }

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
        assertEquals(ChooseActivity.class, launchAfterSplash());
        saveSession("502", SESSION);
        assertEquals(MainActivity.class, launchAfterSplash());
    }

    @Test
    public void choiceNeedsTheAgreementAndIsRememberedOnceAgreed() throws Exception {
        ChooseActivity choose = Robolectric.setupActivity(ChooseActivity.class);
        choose.findViewById(R.id.tv_qiye).performClick();
        assertEquals("请阅读服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        ((CheckBox) choose.findViewById(R.id.checkbox)).setChecked(true);
        choose.findViewById(R.id.tv_qiye).performClick();
        waitForStart(choose, LoginActivitWorker.class);
        choose.findViewById(R.id.tv_zhegnfu).performClick();
        waitForStart(choose, LoginBusinesses.class);

        ChooseActivity later = Robolectric.setupActivity(ChooseActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.ll_checkbox).getVisibility());
        assertTrue(((CheckBox) later.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void agreementAndPrivacyDialogsShowTheirAssets() throws Exception {
        ChooseActivity choose = Robolectric.setupActivity(ChooseActivity.class);
        choose.findViewById(R.id.tv_xieyi).performClick();
        assertDialogShows("yhxy.txt");
        choose.findViewById(R.id.tv_yinsi).performClick();
        assertDialogShows("yszc.txt");
    }

    private void assertDialogShows(String asset) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
            assertEquals(ChooseActivity.getString(in), content.getText().toString());
        }
    }

    @Test
    public void registerAgreementLinkOpensTheBundledPage() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.findViewById(R.id.tv_regist_agreement).performClick();
        WebviewzhuCeActivity page = launch(waitForStart(register, WebviewzhuCeActivity.class));
        String url = webView(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/web/NewFile.html", url);
        app.getAssets().open("web/NewFile.html").close();
    }

    static ShadowWebView webView(Activity page) {
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void roleTileOpensItsWebPageWithTheBridge() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李助企", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals("科员", ((TextView) main.findViewById(R.id.tv_zhicheng)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_zhuqi).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_qiye).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_gongzuorenyuan).getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.ll_kefu).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:01234567890"), call.getData());

        main.findViewById(R.id.bt_tuichudenglu).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStart(main, ChooseActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", SpUtils.getParam(app, "status", ""));
        assertEquals("", SpUtils.getParam(app, "json", ""));
    }
}
