/*
 * Process-wide singleton, created lazily by getInstance(), that stores the context and GL surface
 * view it is given and writes each lifecycle hook to logcat under the tag SDKWrapper. None of the
 * hooks shown takes any action beyond that log line. The activity is expected to call init()
 * before anything else, since init() is where the context is set.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

// Hands AppActivity's lifecycle on to the SDK plug-ins; this project has none, so each hook is logged.
public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    private static SDKWrapper instance;

    private Context context;
    private GLSurfaceView glSurfaceView;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // getPackageName() is called on the argument, so a null context throws
        // NullPointerException here.
        Log.d(TAG, "init " + context.getPackageName());
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        Log.d(TAG, "setGLSurfaceView " + view);
    }

    public void onResume() { Log.d(TAG, "onResume"); }
    public void onPause() { Log.d(TAG, "onPause"); }
    public void onDestroy() { Log.d(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }
    public void onRestart() { Log.d(TAG, "onRestart"); }
    public void onStop() { Log.d(TAG, "onStop"); }
    public void onBackPressed() { Log.d(TAG, "onBackPressed"); }
    public void onConfigurationChanged(Configuration newConfig) { Log.d(TAG, "onConfigurationChanged " + newConfig); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { Log.d(TAG, "onRestoreInstanceState"); }
    public void onSaveInstanceState(Bundle outState) { Log.d(TAG, "onSaveInstanceState"); }
    public void onStart() { Log.d(TAG, "onStart"); }
    /**
     * Only the request and result codes are logged; the result intent is not printed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
