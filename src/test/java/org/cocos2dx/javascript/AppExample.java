package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the Android host and this class does the host's part. It builds AppActivity
 * (create, start, resume), then makes the calls the game's JavaScript makes, letting the main looper run
 * between them. Every JS call AppActivity sends is printed by the engine stand-in's evalString.
 * Robolectric's WebView finishes no page, so each WebView in the activity's view tree is finished once, as a
 * device would: its client gets onPageFinished and a pending evaluateJavascript gets the loaded body.
 * The stand-in mediation server must be running first (see README). -Dzones=banner,interstitial,reward picks
 * other zones of stubs/zones.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    private static final Set<WebView> finished = new HashSet<>();
    private static Activity activity;

    @Test
    public void run() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();
        AppExample.activity = activity;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        step("initADOP");
        String[] zones = System.getProperty("zones", "banner-zone,interstitial-zone,reward-zone").split(",");
        AppActivity.initADOP(zones[0], zones[1], zones[2]);
        idle();
        step("onLoadAdmob_banner");
        AppActivity.onLoadAdmob_banner();
        idle();
        step("onLoadAdmob_interstitial");
        AppActivity.onLoadAdmob_interstitial();
        idle();
        step("last dialog shown: " + ShadowDialog.getLatestDialog());
        step("onLoadAdmob_reward");
        AppActivity.onLoadAdmob_reward();
        idle();
        step("onAdmobHide");
        AppActivity.onAdmobHide("medium_banner");
        idle();
        step("onPayInit");
        AppActivity.onPayInit("placeholder-public-key");
        idle();
        step("onPayPurchase");
        AppActivity.onPayPurchase("gem_100");
        idle();

        step("saveInternalStorage");
        File shot = new File(activity.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppActivity.saveInternalStorage(shot.getPath());
        idle();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dino").listFiles();
        for (File file : saved) {
            System.out.println("saved screenshot: " + file + " (" + file.length() + " bytes)");
        }

        step("back key");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        step("getversionName -> " + AppActivity.getversionName());
        step("getSDKVersion -> " + AppActivity.getSDKVersion());
    }

    private static void step(String text) {
        System.out.println("--- " + text);
    }

    /** Runs the main looper for a while, so that requests to the server, posted callbacks and WebView pages finish. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            finishPages(activity.getWindow().getDecorView());
            Thread.sleep(50);
        }
    }

    /** Finishes each WebView's page once, as a device would, answering its script with the loaded body as JSON. */
    private static void finishPages(View view) {
        if (view instanceof WebView && finished.add((WebView) view)) {
            WebView web = (WebView) view;
            ShadowWebView shadow = shadowOf(web);
            shadow.getWebViewClient().onPageFinished(web, web.getUrl());
            ValueCallback<String> script = shadow.getLastEvaluatedJavascriptCallback();
            if (script != null) {
                ShadowWebView.LoadData page = shadow.getLastLoadData();
                script.onReceiveValue(new Gson().toJson(page == null ? "" : page.data));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
