/*
 * Tests AppActivity under Robolectric against a mediation server that is started once for the
 * whole class on a free port. Before each activity is built, the manifest meta-data is pointed at
 * that port. Text printed with println is teed into a buffer, and waitFor idles the main looper
 * until a given text appears there. This is how the ad, billing and back-key tests observe calls
 * toward JS. Other tests cover lifecycle forwarding to the SDK wrapper, saving a screenshot with
 * and without storage permission, and the app info getters.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.k.b.a.d;
import com.k.b.a.e;
import com.prilatec.server.MediationServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static HttpServer server;
    /**
     * StringBuffer is synchronized, so appends from any thread do not race with the reads in
     * waitFor and count.
     */
    private final StringBuffer js = new StringBuffer();
    private PrintStream stdout;
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // The zones file is a temporary copy of stubs/zones.properties plus a reward-allfail zone
        // whose two networks have empty ad keys; the all-fail test relies on that zone.
        File zones = File.createTempFile("zones", ".properties");
        zones.deleteOnExit();
        Files.writeString(zones.toPath(), Files.readString(new File("stubs/zones.properties").toPath())
                + "\nreward-allfail={\"label\":\"AD\",\"networks\":[{\"adapter\":\"ce56da00-1a18-11e9-9ed2-02c31b446301\",\"adKey\":\"\"},"
                + "{\"adapter\":\"9868ea6b-5afd-11e7-8214-02c31b446301\",\"adKey\":\"\"}]}\n");
        // setUp reads the real port back from the server's address.
        server = MediationServer.start(0, zones);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Written before the activity is built, so each test's activity sees the server's actual
        // port under this meta-data key.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData
                .putString("com.prilatec.sdk.SERVER", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        stdout = System.out;
        // Only println(String) is overridden, so only text passed to it reaches js. The real
        // stdout still receives it and is restored in tearDown.
        System.setOut(new PrintStream(stdout, true) {
            @Override
            public void println(String s) {
                js.append(s).append('\n');
                super.println(s);
            }
        });
        java.lang.reflect.Field launcher = AppActivity.class.getDeclaredField("launcherView");
        launcher.setAccessible(true);
        launcher.set(null, null); // the class (and its statics) outlives each test's activity
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private void waitFor(String text) throws InterruptedException {
        // Up to 400 rounds of idle plus a 25 ms sleep, about 10 s, let main-thread posts and
        // background HTTP both progress; the failure message then dumps the whole buffer.
        for (int i = 0; i < 400 && js.indexOf(text) < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("JS never got " + text + " in:\n" + js, js.indexOf(text) >= 0);
    }

    private static String ad(String event) {
        // For example, ad("rewarded,ad_close") gives cc.AdMgr.adopStateCheck("rewarded,ad_close"),
        // the exact text looked for in the buffer.
        return "cc.AdMgr.adopStateCheck(\"" + event + "\")";
    }

    @Test
    public void launchShowsGlViewAndLifecycleReachesSdkWrapper() {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof Cocos2dxGLSurfaceView);
        controller.recreate(); // save, pause, stop, destroy, create, start, restore, resume
        controller.newIntent(new Intent("x"));
        controller.pause().stop().restart().resume();
        controller.get().onConfigurationChanged(new Configuration());
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        List<String> logs = ShadowLog.getLogsForTag("SDKWrapper").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(logs.toString(), logs.contains("init org.cocos2dx.javascript"));
        // Android's View.toString starts with the class name, then "{", then the identity hash in
        // hex, so this prefix matches only this very view instance.
        String glView = "setGLSurfaceView " + Cocos2dxGLSurfaceView.class.getName() + "{" + Integer.toHexString(System.identityHashCode(content)) + " ";
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.startsWith(glView)));
        // Only the first word of each log line is kept, so hooks match by name whatever arguments
        // follow them.
        List<String> hooks = logs.stream().map(m -> m.split(" ")[0]).collect(Collectors.toList());
        for (String hook : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onConfigurationChanged", "onSaveInstanceState", "onRestoreInstanceState",
                "onBackPressed", "onActivityResult"})
            assertTrue(hook + " not forwarded: " + logs, hooks.contains(hook));
    }

    @Test
    public void bannerWaterfallShowsAndHides() throws Exception {
        AppActivity.initADOP("banner-zone", "interstitial-zone", "reward-zone");
        waitFor(ad("medium_banner,ad_show"));
        View layout = activity.findViewById(R.id.bannerLayout);
        // After the first ad_show the layout is still INVISIBLE; it becomes visible only after
        // onLoadAdmob_banner.
        assertEquals(View.INVISIBLE, layout.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);
        AppActivity.onLoadAdmob_banner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
        // The banner text is two levels down: the first child of the layout, then that child's
        // first child.
        TextView banner = (TextView) ((ViewGroup) ((ViewGroup) layout).getChildAt(0)).getChildAt(0);
        assertEquals("Ad mobfox-banner-hash", banner.getText().toString()); // AdMob (empty id) failed first
        banner.performClick();
        waitFor(ad("medium_banner,ad_click"));
        AppActivity.onAdmobHide("medium_banner");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, layout.getVisibility());
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        AppActivity.initADOP("banner-zone", "interstitial-zone", "reward-zone");
        AppActivity.onLoadAdmob_interstitial();
        waitFor(ad("full_banner,ad_close"));
        // The report line names the adapter that filled, matched here by the prefix of its id.
        waitFor("report zone=interstitial-zone adapter=9868ea6b"); // AdMob (empty id) failed, Facebook filled
        assertTrue(js.indexOf(ad("full_banner,ad_show")) < js.indexOf(ad("full_banner,ad_close")));
        assertTrue(js.indexOf(ad("full_banner,ad_show")) >= 0);
        controller.pause().resume(); // coming back from the interstitial closes it once more for JS
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming after the interstitial adds exactly one more close. A second pause and resume
        // must not add another, so the count stays 2.
        assertEquals(2, count(ad("full_banner,ad_close")));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(ad("full_banner,ad_close")));
    }

    @Test
    public void rewardedPlaysThrough() throws Exception {
        AppActivity.initADOP("banner-zone", "interstitial-zone", "reward-zone");
        AppActivity.onLoadAdmob_reward();
        waitFor(ad("rewarded,ad_close"));
        waitFor("report zone=reward-zone adapter=1b7d485c"); // AdMob (empty id) failed, Mintegral filled
        for (String event : new String[] {"ad_open", "ad_show", "ad_complete"}) {
            int at = js.indexOf(ad("rewarded," + event));
            // indexOf finds first occurrences, so this checks that the first of each event comes
            // before the first close.
            assertTrue(event, at >= 0 && at < js.indexOf(ad("rewarded,ad_close")));
        }
    }

    @Test
    public void everyAdFailsToJsWhenNoNetworkFills() throws Exception {
        // The zone names are chosen so that every format fails; no ad_show may appear anywhere in
        // the buffer.
        AppActivity.initADOP("banner-allfail", "no-such-zone", "reward-allfail");
        AppActivity.onLoadAdmob_interstitial();
        AppActivity.onLoadAdmob_reward();
        waitFor(ad("medium_banner,ad_fail"));
        waitFor(ad("full_banner,ad_fail"));
        waitFor(ad("rewarded,ad_fail"));
        assertFalse(js.toString(), js.toString().contains("ad_show"));
    }

    private int count(String text) {
        // Splitting with limit -1 keeps trailing empty pieces, so n occurrences give n+1 parts.
        // For example, two occurrences with the second at the very end give 3 parts, count 2.
        return js.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private String screenshot() throws Exception {
        File shot = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // An 8x6 PNG written to the cache dir is the input. The tests expect the saved copy to
            // be a JPEG, recognised by its FF D8 start bytes.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot.getPath();
    }

    private static File[] saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dino").listFiles();
        // listFiles returns null while the dino folder does not exist, and that is mapped to an
        // empty array.
        return files == null ? new File[0] : files;
    }

    @Test
    public void screenshotSavedAsJpegAndScanned() throws Exception {
        // With the permission granted the save happens at once, leaving exactly one file in
        // Pictures/dino.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity.saveInternalStorage(screenshot());
        File[] files = saved();
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        assertTrue(files[0].getName().endsWith(".jpg") && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));
    }

    @Test
    public void screenshotWithoutPermissionAsksThenAlertsOnDenial() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity.saveInternalStorage(screenshot());
        assertEquals(0, saved().length);
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // -1 is PERMISSION_DENIED, so an alert is shown and nothing is saved. The later 0 is
        // PERMISSION_GRANTED, and the pending save then completes.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, saved().length);
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {0});
        assertEquals(1, saved().length);
    }

    @Test
    public void appInfo() {
        assertEquals(1, AppActivity.getversionCode(""));
        assertEquals("1.0", AppActivity.getversionName());
        assertEquals("org.cocos2dx.javascript", AppActivity.getPackageAppName());
        assertTrue(AppActivity.getSDKVersion(), AppActivity.getSDKVersion().startsWith("35,"));
        PackageInfo games = new PackageInfo();
        games.packageName = "com.google.android.play.games";
        games.applicationInfo = new ApplicationInfo();
        games.applicationInfo.packageName = games.packageName;
        shadowOf(activity.getPackageManager()).installPackage(games);
        assertEquals("", AppActivity.isGooglePlayGameAppInstalled());
    }

    @Test
    public void backKeyGoesToJs() throws Exception {
        // Back must return false and leave the activity running; the key is expected to reach JS
        // as onNativeBackCallBack.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor("evalString: cc.Main.onNativeBackCallBack()");
        assertFalse(activity.isFinishing());
    }

    private static final String IAP = "cc.OneStoreIAP.mPurchaseFlowListener(\"";
    private static final String PURCHASE = "{\"orderId\":\"o1\",\"productId\":\"gem_100\",\"purchaseId\":\"p1\"}";

    @Test
    public void billingUnpaidAndUnverifiedPurchasesAreNotConsumed() throws Exception {
        d.setOwnedPurchases(List.of(new e(PURCHASE, "bm90IGEgc2lnbmF0dXJl")));
        AppActivity.onPayInit("placeholder-public-key");
        waitFor("cc.OneStoreIAP.mServiceConnectionListener(\"onConnected\")");
        waitFor("isBillingSupportedAsync onSuccess");
        waitFor("onLoadPurchaseInApp() :: purchaseDataList - [{");
        AppActivity.onPayPurchase("gem_100");
        // The first purchase fails as not paid. The second, handed straight to the flow listener,
        // fails verification. Neither may lead to consumeItem().
        waitFor(IAP + "onPurchaseFail_not paid: gem_100\")");
        AppActivity.mPurchaseFlowListener.a(new e(PURCHASE, "bm90IGEgc2lnbmF0dXJl"));
        waitFor("verifyPurchase false");
        waitFor(IAP + "onPurchaseFail\")");
        assertFalse(js.toString(), js.toString().contains("consumeItem()"));
        // Re-initialising must then report an empty purchase query.
        AppActivity.onPayInit("placeholder-public-key");
        waitFor("queryPurchasesAsync onSuccess, []");
    }

    @Test
    public void activityResultLogsPurchaseAndLoginOutcome() throws Exception {
        AppActivity.onPayInit("placeholder-public-key");
        waitFor("onConnected");
        // Request codes 1000 and 1001 select purchase and login handling. An empty result Intent
        // makes both report false, and RESULT_CANCELED logs a user cancel.
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent());
        waitFor("onActivityResult handlePurchaseData false");
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        waitFor("onActivityResult handleLoginData false");
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        waitFor("onActivityResult user canceled");
    }
}
