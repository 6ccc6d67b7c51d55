/*
 * Hosts a Cocos2d-x JavaScript game and links it to native ads, store billing, screenshot saving
 * and device queries. Static helpers reach the activity through the static app field set in
 * onCreate. Every message back to the game is a JS string run on the GL thread through
 * Cocos2dxJavascriptJavaBridge.evalString, while views and dialogs are built on the UI thread. Ads
 * need initADOP before the onLoadAdmob_* calls, and billing needs onPayInit before onPayPurchase.
 * Billing then moves through a chain of listeners: connection, billing check, purchase query,
 * consume and a final JS callback. Lifecycle, intent, result and configuration callbacks are also
 * passed to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.prilatec.sdk.adview.AdViewListener;
import com.prilatec.sdk.adview.BaseAdView;
import com.prilatec.sdk.interstitial.BaseInterstitial;
import com.prilatec.sdk.interstitial.InterstitialListener;
import com.prilatec.sdk.reward.BaseReward;
import com.prilatec.sdk.reward.RewardListener;
import com.google.gson.JsonObject;
import com.k.b.a.c;
import com.k.b.a.d;
import com.k.b.a.e;
import com.sdkbox.plugin.SDKBoxActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Almost every member is static, so the game can call in without an instance. They all depend on
 * app, which onCreate assigns only for an instance that is the task root.
 */
public class AppActivity extends SDKBoxActivity {

    /**
     * Passed as the first argument of every mPurchaseClient call in this class.
     */
    private static final int IAP_API_VERSION = 5;
    /**
     * Request codes given to the purchase and login flows and matched again in onActivityResult.
     * The two must stay distinct, or a result would go to the wrong handler.
     */
    private static final int PURCHASE_REQUEST_CODE = 1000;
    private static final int LOGIN_REQUEST_CODE = 1001;
    /**
     * Assigned in onCreate and read by every static helper. Calls made before that assignment, or
     * from an instance that returned early in onCreate, see whatever value it holds at that
     * moment.
     */
    private static AppActivity app;

    /**
     * Created in initHelper, which onPayInit calls. Most billing helpers log and return while it
     * is null, but onPayPurchase and the purchase and login branches of onActivityResult use it
     * directly.
     */
    private static d mPurchaseClient;

    /**
     * Registered in initHelper. a() reports Connected to the game and starts the billing check,
     * which leads on to querying and consuming purchases. b() reports Disconnected. c() sends a
     * failure message and then calls updateOrInstallOneStoreService.
     */
    private static d.k mServiceConnectionListener = new d.k() {
        @Override
        public void a() {
            // Purchase Client가 OneStore 서비스와 연결된 경우
            cocosCallStreamLogger(app.ONESTORE_TAG, "Service connected");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.Connected, "cc.OneStoreIAP.mServiceConnectionListener", "onConnected");
            // Starting the check from this callback orders it after the client's connection
            // report. The check still returns early if mPurchaseClient is null.
            checkBillingSupportedAndLoadPurchases();
        }

        @Override
        public void b() {
            // Purchase Client가 OneStore 서비스와 연결이 끊긴 경우
            cocosCallStreamLogger(app.ONESTORE_TAG, "Service disconnected");
            // Disconnection goes to cc.Platform.mServiceConnectionListener, a different JS
            // receiver from the other messages in this listener.
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.Disconnected, "cc.Platform.mServiceConnectionListener", "onDisconnected");
        }

        @Override
        public void c() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "connect onError, 원스토어 서비스앱의 업데이트가 필요합니다"   );
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * This is an instance field read through the static app, so log tags resolve against the
     * instance that onCreate stored.
     */
    private String ONESTORE_TAG = "ONESTORE";

    private static String productID = "";

    private String oneStorePublicKey = "";
    /**
     * Used both for the purchase query in loadPurchase and for every purchase launch in
     * onPayPurchase.
     */
    private static final String productType = "inapp"; // "inapp", "subs"
    private static final boolean promotionApplicable = false;

    /**
     * These empty strings, productName and promotionApplicable are passed unchanged as arguments
     * of the purchase call in onPayPurchase.
     */
    private static final String developerPayload = ""; // developer can set arbitrary string value
    private static final String gameUserID = ""; // developer can set arbitrary string value
    private static final String productName = "";

    /**
     * Passed to the billing check. a() with no argument continues the chain by querying purchases.
     * a(c) sends billingResult.b() after the onPurchaseFail_ prefix. b(), c() and d() send fixed
     * failure texts, and d() also calls updateOrInstallOneStoreService.
     */
    private static d.a_2 mBillingSupportedListener = new d.a_2() {
        @Override
        public void a() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "isBillingSupportedAsync onSuccess");
            // productType is the constant inapp, so the query asks for that type only.
            loadPurchase(productType);
        }

        @Override
        public void a(c billingResult) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "isBillingSupportedAsync onError, " + billingResult.b());
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_"+billingResult.b());
        }

        @Override
        public void b() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "isBillingSupportedAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스와 연결을 할 수 없습니다");
        }

        @Override
        public void c() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "isBillingSupportedAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_비정상 앱에서 결제가 요청되었습니다");
        }

        @Override
        public void d() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "isBillingSupportedAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다"   );
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * Receives the purchase query result. a(List, String) logs the list and hands it to
     * onLoadPurchaseInApp. The remaining methods report failures in the same way as the billing
     * check listener.
     */
    private static d.i mQueryPurchaseListener = new d.i() {
        @Override
        public void a(List<e> purchases, String nextPage) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "queryPurchasesAsync onSuccess, " + purchases.toString());
            onLoadPurchaseInApp(purchases);
        }

        @Override
        public void a(c billingResult) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "queryPurchasesAsync onError, " + billingResult.toString());
            // Failures here reuse cc.OneStoreIAP.mPurchaseFlowListener, so the game receives query
            // errors through the same JS function as purchase results.
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_"+billingResult.b());
        }

        @Override
        public void b() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "queryPurchasesAsync onError, 원스토어 서비스와 연결을 할 수 없습니다"   );
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스와 연결을 할 수 없습니다");
        }

        @Override
        public void c() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "queryPurchasesAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_비정상 앱에서 결제가 요청되었습니다");
        }

        @Override
        public void d() {
            cocosCallStreamLogger(app.ONESTORE_TAG,"queryPurchasesAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    private static d.h mQueryProductsListener = new d.h() {
        @Override
        public void a(c billingResult) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "queryProductsAsync onError, " + billingResult.toString());
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_"+billingResult.b());
        }

        @Override
        public void b() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "queryProductsAsync onError, 원스토어 서비스와 연결을 할 수 없습니다"   );
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스와 연결을 할 수 없습니다");
        }

        @Override
        public void c() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "queryProductsAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_비정상 앱에서 결제가 요청되었습니다");
        }

        @Override
        public void d() {
            cocosCallStreamLogger(app.ONESTORE_TAG,"queryProductsAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * Receives the consume result. On a(e), getPurchaseResultData packs the purchase fields into
     * Base64 JSON, which is sent as the message. This is the one place a PurchaseComplete message
     * is produced, so the game hears of a purchase only after the consume call reports back.
     * Failures go to the same JS function with an onPurchaseFail_ prefix.
     */
    private static d.b mConsumeListener = new d.b() {
        @Override
        public void a(e purchaseData) {
            // The payload is built once and used for both the log line and the game callback.
            String purchaseresult = getPurchaseResultData(purchaseData);
            cocosCallStreamLogger(app.ONESTORE_TAG, "consumeAsync onSuccess, " + purchaseresult);
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseComplete, "cc.OneStoreIAP.mPurchaseFlowListener", purchaseresult);
        }

        @Override
        public void a(c billingResult) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "consumeAsync onError, " + billingResult.toString());
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_"+billingResult.b());
        }

        @Override
        public void b() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "consumeAsync onError, 원스토어 서비스와 연결을 할 수 없습니다"   );
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스와 연결을 할 수 없습니다");
        }

        @Override
        public void c() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "consumeAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_비정상 앱에서 결제가 요청되었습니다");
        }

        @Override
        public void d() {
            cocosCallStreamLogger(app.ONESTORE_TAG,"consumeAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * Passed to the login flow in loadLoginFlow. a() only logs, so the game isn't told of a
     * successful login. Failures reach cc.OneStoreIAP.mPurchaseFlowListener in the same form as
     * purchase failures.
     */
    public static d.e mLoginFlowListener = new d.e() {
        @Override
        public void a() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchLoginFlowAsync onSuccess");
        }

        @Override
        public void a(c billingResult) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchLoginFlowAsync onError, " + billingResult.toString());
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_"+billingResult.b());

        }

        @Override
        public void b() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchLoginFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다"   );
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스와 연결을 할 수 없습니다");

        }

        @Override
        public void c() {
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchLoginFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_비정상 앱에서 결제가 요청되었습니다");

        }

        @Override
        public void d() {
            cocosCallStreamLogger(app.ONESTORE_TAG,"launchLoginFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * Passed to the purchase launch in onPayPurchase. Success here doesn't complete the purchase
     * by itself: the game's completion message comes later from mConsumeListener.
     */
    public static d.g mPurchaseFlowListener = new d.g() {
        @Override
        public void a(e purchaseData) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchPurchaseFlowAsync onSuccess, " + purchaseData.toString());
            // 서명으로 결제 데이터를 로컬에서 검증한 뒤 소비 처리
            boolean verified = com.k.b.b.a.a_2.a(purchaseData.i(), purchaseData.h());
            // The boolean from com.k.b.b.a.a_2.a over purchaseData.i() and purchaseData.h() is
            // logged, then decides between consuming and failing.
            cocosCallStreamLogger(app.ONESTORE_TAG, "onSuccess() :: verifyPurchase " + verified);
            if (verified) {
                consumeItem(purchaseData);
            }else{
                // A false result sends a bare onPurchaseFail with no suffix. This differs from the
                // error callbacks below, which append a reason.
                cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail");
            }
        }

        @Override
        public void a(c billingResult) {
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_"+billingResult.b());
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchPurchaseFlowAsync onError, " + billingResult.b());
        }

        @Override
        public void b() {
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스와 연결을 할 수 없습니다");
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchPurchaseFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다"   );
        }

        @Override
        public void c() {
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_비정상 앱에서 결제가 요청되었습니다");
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchPurchaseFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
        }

        @Override
        public void d() {
            cocosCallOnestorePurchase(AppActivity.PurchaseStatus.PurchaseFail, "cc.OneStoreIAP.mPurchaseFlowListener", "onPurchaseFail_원스토어 서비스앱의 업데이트가 필요합니다");
            cocosCallStreamLogger(app.ONESTORE_TAG, "launchPurchaseFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the task-root test, so an instance that isn't the root still
        // finishes base setup. It skips SDKWrapper init and leaves app unchanged.
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);
        com.d.a.a_2.a(false);

        // Assigned after SDKWrapper init. Every static entry point the game calls relies on this
        // reference.
        AppActivity.app = this;
    }

    /**
     * The zone ids are stored in statics before posting, because initBanner, initFullBanner and
     * initRewardAd read them. The three inits then run in this order on the UI thread.
     */
    public static void initADOP(String bannerZoneId, String fullBannerZoneId, String rewardZoneId){
        AppActivity.bannerZoneId = bannerZoneId;
        AppActivity.fullBannerZoneId = fullBannerZoneId;
        AppActivity.rewardZoneId = rewardZoneId;

        app.runOnUiThread(new Runnable() {
            public void run() {
                // Since this already runs on the UI thread, the nested runOnUiThread in initBanner
                // executes at once. That way launcherView is inflated before initBanner looks up
                // bannerLayout inside it.
                initBanner();
                initFullBanner();
                initRewardAd();
            }
        });
    }


    /**
     * Inflates activity_launcher once and adds it full width at the bottom of the screen. It then
     * creates the banner, attaches it to bannerLayout and loads it. The container stays invisible
     * and paused until onLoadAdmob_banner shows it.
     */
    private static void initBanner(){
        cocosCallStreamLogger("bidmad", "initBanner");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check stops repeated calls from adding a second launcher view on top of
                // the first.
                if(launcherView == null){
                    launcherView = LayoutInflater.from(app).inflate(R.layout.activity_launcher, null);

                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    app.addContentView(launcherView, layoutParams);
                }
            }
        });


        //load adop
        mAdView = new BaseAdView(app);
        mAdView.setAdInfo(bannerZoneId);
        // Banner events go to the game under medium_banner: ad_show on load, ad_fail on failure,
        // and ad_click on click.
        mAdView.setAdViewListener(new AdViewListener() {
            @Override
            public void onLoadAd() {
                cocosCallStream("medium_banner", "ad_show");
                cocosCallStreamLogger( "bidmad", "");
            }

            @Override
            public void onFailedAd() {
                cocosCallStream("medium_banner", "ad_fail");
                cocosCallStreamLogger( "bidmad", "onFailedAd");

            }

            @Override
            public void onClickAd() {
                cocosCallStream("medium_banner", "ad_click");
                cocosCallStreamLogger("bidmad", "");
            }
        });
        mAdViewParentView = launcherView.findViewById(R.id.bannerLayout);
        mAdViewParentView.addView(mAdView);

        mAdView.setGravity(Gravity.CENTER);
        // Hidden here, then paused right after load, so nothing appears until the game asks for it
        // through onLoadAdmob_banner.
        mAdViewParentView.setVisibility(View.INVISIBLE);
        mAdViewParentView.invalidate();

        mAdView.load();
        mAdView.onPause();
    }
    /**
     * Creates and configures the interstitial without loading it. onLoadAdmob_interstitial starts
     * the load, and the listener shows the ad as soon as it has loaded.
     */
    private static void initFullBanner(){
        cocosCallStreamLogger("bidmad", "initFullBanner");
        //load full_banner
        mInterstitial = new BaseInterstitial(app);
        mInterstitial.setAdInfo(fullBannerZoneId);
        mInterstitial.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onLoadAd() {
                cocosCallStreamLogger("bidmad", "");
                // show is posted to the UI thread instead of being called in the listener, so it
                // runs on the thread that owns the activity's views, whichever thread delivers
                // onLoadAd.
                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitial.show();
                    }
                });
            }

            @Override
            public void onFailedAd() {
                cocosCallStream("full_banner", "ad_fail");
                cocosCallStreamLogger( "bidmad", "onFailedAd");
            }

            @Override
            public void onShowAd() {
                cocosCallStream("full_banner", "ad_show");
                cocosCallStreamLogger("bidmad", "");
            }

            @Override
            public void onCloseAd() {
                cocosCallStream("full_banner", "ad_close");
                cocosCallStreamLogger( "bidmad", "");
            }
        });
    }
    /**
     * As with the interstitial, the reward ad loads on request from onLoadAdmob_reward and is
     * shown from onLoadAd. Each other listener method reports its event to the game under the name
     * rewarded.
     */
    private static void initRewardAd(){
        cocosCallStreamLogger("bidmad", "initRewardAd");
        //load rewarded
        mBaseReward = new BaseReward(app);
        mBaseReward.setAdInfo(rewardZoneId);

        mBaseReward.setRewardListener(new RewardListener() {
            @Override
            public void onLoadAd() {
                // 광고 로드 성공
                mBaseReward.show();
            }

            @Override
            public void onShowAd() {
                // 광고 뷰 성공
                cocosCallStream("rewarded", "ad_show");
                cocosCallStreamLogger("bidmad", "");
            }

            @Override
            public void onFailedAd() {
                // 광고 플레이 에러
                cocosCallStream("rewarded", "ad_fail");
                cocosCallStreamLogger("bidmad", "onFailedAd");
            }

            @Override
            public void onCompleteAd() {
                // 광고 플레이 성공
                cocosCallStream("rewarded", "ad_complete");
                cocosCallStreamLogger("bidmad", "onCompleteAd");
            }

            @Override
            public void onOpenAd() {
                // 광고 열림
                cocosCallStream("rewarded", "ad_open");
                cocosCallStreamLogger("bidmad", "");
            }

            @Override
            public void onCloseAd() {
                // 광고 닫힘
                cocosCallStream("rewarded", "ad_close");
                cocosCallStreamLogger("bidmad", "");
            }

            @Override
            public void onClickAd() {
                // 광고 클릭
                cocosCallStream("rewarded", "ad_click");
                cocosCallStreamLogger("bidmad", "");
            }
        });
    }
    /**
     * Joins adName and event with a comma into one JS string argument and runs it on the GL
     * thread, as every evalString call in this class does. For example, medium_banner and ad_show
     * run cc.AdMgr.adopStateCheck("medium_banner,ad_show"). Callers here pass fixed literals that
     * contain no quotes or backslashes.
     */
    private static void cocosCallStream(final String adName, final String event){
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String javascriptCall = "cc.AdMgr.adopStateCheck(\"" + adName+","+event + "\")";
                Cocos2dxJavascriptJavaBridge.evalString(javascriptCall);
            }
        });
    }
    /**
     * The zone ids stored by initADOP, passed to setAdInfo when each ad object is created.
     */
    private static String bannerZoneId;
    private static String fullBannerZoneId;
    private static String rewardZoneId;
    private static ConstraintLayout mAdViewParentView; // 광고를 보여줄 레이아웃
    /**
     * Inflated layout that contains bannerLayout. It is null until initBanner runs, and
     * onAdmobHide checks it before touching the banner.
     */
    private static View launcherView;
    private static BaseAdView mAdView;
    private static BaseInterstitial mInterstitial;
    private static BaseReward mBaseReward;

    /**
     * Last ad type the game requested. onResume checks it for full_banner to report an
     * interstitial close, then clears it.
     */
    private static String currentTargetAd;

    /**
     * Returns complete at once, before anything is shown. The posted UI work needs initBanner to
     * have already set mAdViewParentView and mAdView.
     */
    public static String onLoadAdmob_banner(){
        cocosCallStreamLogger("bidmad", "onLoadAdmob_banner");
        currentTargetAd = "medium_banner";

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                        mAdViewParentView.setVisibility(View.VISIBLE);
                        mAdViewParentView.invalidate();
                        mAdView.onResume();
            }
        });
        return "complete";
    }

    /**
     * Starts loading and returns immediately. The interstitial appears from its onLoadAd listener,
     * and a load failure reaches the game as full_banner ad_fail.
     */
    public static String onLoadAdmob_interstitial(){
        cocosCallStreamLogger( "bidmad", "onLoadAdmob_interstitial");
        currentTargetAd = "full_banner";
        mInterstitial.load();
        return "complete";
    }
    /**
     * The returned complete means only that loading started. The show, completion and close events
     * arrive later through the rewarded listener.
     */
    public static String onLoadAdmob_reward(){
        currentTargetAd = "rewarded";
        mBaseReward.load();
        cocosCallStreamLogger( "bidmad", "onLoadAdmob_reward");
        return "complete";
    }

    /**
     * Only medium_banner can be hidden; any other adType is logged and otherwise ignored. Hiding
     * reverses onLoadAdmob_banner by making the container invisible and pausing the banner.
     */
    public static void onAdmobHide(String adType){
        cocosCallStreamLogger("bidmad", "onAdmobHide : " + adType);
        if(launcherView != null && "medium_banner".equals(adType)) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdViewParentView.setVisibility(View.INVISIBLE);
                    mAdViewParentView.invalidate();
                    mAdView.onPause();
                }
            });
        }
    }

    @Override
    public org.cocos2dx.lib.Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // The arguments are red, green, blue, alpha, depth and stencil bit sizes. That gives an
        // RGB 565 color buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper gets the same surface view that is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();

        SDKWrapper.getInstance().onResume();

        // The calls into com.d.a.a_2 here, in onPause and in onDestroy are each guarded by the
        // boolean from com.d.a.a_2.b().
        if(com.d.a.a_2.b()) {
            com.d.a.a_2.a(this);
        }
        // If the game last asked for an interstitial, returning to this activity is reported as
        // full_banner ad_close. The field is then cleared, so later resumes don't report it again.
        if(currentTargetAd == "full_banner"){
            cocosCallStream("full_banner", "ad_close");
            cocosCallStreamLogger("bidmad", "full_banner ad_close");
        }
        currentTargetAd = "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        if(com.d.a.a_2.b()) {
            com.d.a.a_2.b(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        if(com.d.a.a_2.b()) {
            com.d.a.a_2.c();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before super, whose default handling finishes the
        // activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper writes into outState before super saves view state into the same bundle.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper is notified before super here, as in onBackPressed, onConfigurationChanged
        // and both instance-state callbacks. The other forwarded callbacks call super first.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * Request code for the storage permission. onRequestPermissionsResult matches it as the
     * literal 100, so the two must change together.
     */
    private static int PERMISSION_REQUEST = 100;


    /**
     * The path is stored first because a permission answer arrives later, in
     * onRequestPermissionsResult, which then calls saveLocalImage and reads filePath. If
     * permission is already granted, the save runs at once on the calling thread.
     */
    public static void saveInternalStorage(String imagePath) {
        filePath = imagePath;

        if(ContextCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            android.support.v4.app.ActivityCompat.requestPermissions(AppActivity.app, new String[]{
                    // 요청할 권한 목록을 작성합니다.
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_REQUEST);
        }
        else
            saveLocalImage();
    }

    /**
     * Source image path shared between saveInternalStorage and saveLocalImage. A second call
     * before the permission answer replaces it.
     */
    private static String filePath = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch(requestCode)
        {
            case 100:
            {
                // An empty grantResults array counts as a denial and shows the explanation dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    saveLocalImage();
                }
                else
                {
                    showAlertDialog("권한 요청 취소", "스크린샷을 저장 할수 없습니다 권한을 수락해 주세요");
                }
            }
        }
    }

    /**
     * Decodes the file at filePath and writes it as a JPEG at quality 90 into a dino folder under
     * the public Pictures directory. The file name comes from the current time in milliseconds, so
     * 1234 ms gives Image-1234.jpg. It then asks the media scanner to index the new file.
     */
    public static void saveLocalImage(){
        Bitmap image = BitmapFactory.decodeFile(filePath);
        String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

        File dinoDir = new File(picturesDir + "/dino");
        // If the folder can't be created, opening the output stream below throws, and the catch
        // shows the error dialog.
        dinoDir.mkdirs();
        // Create a media file name
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "Image-" + timeStamp + ".jpg";
        File mediaFile = new File(dinoDir, imageFileName);
        if (mediaFile.exists()) { // 만약 갤러리에 같은 이름의 사진이 이미 존재한다면 지우기.
            mediaFile.delete();
        }
        // A null bitmap from decodeFile makes compress throw inside this try, so that case also
        // ends in the dialog and return.
        try (FileOutputStream out = new FileOutputStream(mediaFile)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e){e.printStackTrace();
            showAlertDialog("스크린샷", "스크린샷을 저장 할수 없습니다");
            return;
        }

        // Reached only after a successful write. The scan adds the file to the media index, and
        // its callback only logs the path and uri.
        MediaScannerConnection.scanFile(app,
                new String[]{mediaFile.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * The dialog is built on the UI thread, so callers on the GL thread can use this. It has a
     * title and message but no buttons.
     */
    public static void showAlertDialog(final String title, final String message) {
        app.runOnUiThread(new Runnable() {
            public void run() {
                File sdcard = Environment.getExternalStorageDirectory();
                String strSDCardPath = sdcard.getAbsolutePath();
                AlertDialog.Builder builder = new AlertDialog.Builder(app);
                AlertDialog dialog = builder.create();
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.show();
            }
        });

    }

    /**
     * Returns 0 if the package manager can't find this app's own package.
     */
    public static int getversionCode(String a)
    {
        int versionCode = 0;
        try {
            versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns an empty string on the same failure.
     */
    public static String getversionName()
    {
        String versionName = "";
        try {
            versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String  getPackageAppName(){
        return  app.getPackageName();
    }

    public static String isGooglePlayGameAppInstalled() {
        String output = "";

        List<PackageInfo> packages = AppActivity.app.getPackageManager().getInstalledPackages(0);
        for(int i=0;i<packages.size();i++) {
            PackageInfo packageInfo = packages.get(i);
            if(!isSystemPackage(packageInfo)) {
                String packageName = packageInfo.packageName;
                    if (packageName.indexOf("com.google.android.play.games") != -1) {
                        output = "";
                    }
            }
        }


        return output;
    }



    /**
     * Joins SDK_INT and RELEASE with a comma. For example, 22 and 5.1.1 give "22,5.1.1".
     */
    public static String getSDKVersion(){
        String version = Build.VERSION.RELEASE;// string, ex) "5.1.1"
        int sdkInt = Build.VERSION.SDK_INT;   //integer, ex) 22
        return sdkInt + "," + version;
    }

    private static String getInstalledApps(){

        List<PackageInfo> packages = AppActivity.app.getPackageManager().getInstalledPackages(0);
        String installedApps = "";
        for(int i=0;i<packages.size();i++) {
            PackageInfo packageInfo = packages.get(i);
            if(!isSystemPackage(packageInfo)) {
                String packageName = packageInfo.packageName;

                if (packageName.indexOf("com.human.dino.king_") != -1) {
                    installedApps += packageName+"*";
                }
            }
        }


        return installedApps;

    }


    /**
     * True when FLAG_SYSTEM is set in the package's application flags. The package scans above use
     * it to leave system packages out.
     */
    private static boolean isSystemPackage(final PackageInfo packageInfo) {
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }


    // Forward the back key to JS
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is intercepted. It posts
        // cc.Main.onNativeBackCallBack() to the GL thread and returns false without calling super.
        // Every other key, and every other action, goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            cocosCallStreamLogger("bidmad", "KeyEvent.KEYCODE_BACK");
                            Cocos2dxJavascriptJavaBridge.evalString("cc.Main.onNativeBackCallBack()");
                        }
                    });
                    return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    // Escapes text for use inside a double-quoted JS string literal
    private static String escapeJs(String text) {
        // A null input returns null, which string concatenation in the callers turns into the text
        // null.
        if (text == null) {
            return null;
        }
        // Backslashes are replaced first, so the backslashes added later for quotes and line
        // breaks aren't doubled again. For example, a"b becomes a\"b, and a line break becomes \n.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    //JS CALL BACK
    private static void cocosCallStreamLogger(final String tag, final String message){
        // Log.d runs in the same GL-thread task as the JS call. For example, tag ONESTORE with
        // message x logs to logcat and runs cc.Logger.log("ONESTORE : x").
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(tag, message);

                Cocos2dxJavascriptJavaBridge.evalString("cc.Logger.log(\"" + escapeJs(tag) + " : " + escapeJs(message) + "\")");
            }
        });
    }
    /**
     * Calls the JS function named by callBack with the escaped message as its one string argument,
     * for example cc.OneStoreIAP.mPurchaseFlowListener("onPurchaseFail"). callBack is inserted as
     * code, not as a quoted string.
     */
    private static void cocosCallOnestorePurchase(final PurchaseStatus status, final String callBack, final String message){
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(callBack + "(\"" + escapeJs(message) + "\")");
            }
        });
    }

    /**
     * 아래는 인앱 결제 관련 영역
     */
    public enum PurchaseStatus {
        Connected,
        Disconnected,
        APPUpdate,
        PurchaseComplete,
        PurchaseFail
    }

    /**
     * Billing entry point: passes publicKey to com.k.b.b.a.a_2.a, then creates mPurchaseClient
     * through initHelper. It must run before onPayPurchase.
     */
    public static void onPayInit(String publicKey){
        com.k.b.b.a.a_2.a(publicKey);

        initHelper();
    }

    private static void initHelper() {
        // The client takes the value of com.k.b.b.a.a_2.a(), read after onPayInit has passed
        // publicKey to com.k.b.b.a.a_2.a, so that order has to be kept.
        mPurchaseClient = new d(app, com.k.b.b.a.a_2.a());
        // Registers mServiceConnectionListener, whose a() then starts
        // checkBillingSupportedAndLoadPurchases.
        mPurchaseClient.a(mServiceConnectionListener);
    }

    private static void updateOrInstallOneStoreService() {
        d.a(app);
    }

    /**
     * Second step of the chain: runs the check with mBillingSupportedListener, whose a() goes on
     * to loadPurchase.
     */
    private static void checkBillingSupportedAndLoadPurchases() {
        cocosCallStreamLogger(app.ONESTORE_TAG, "checkBillingSupportedAndLoadPurchases()");
        if (mPurchaseClient == null) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "PurchaseClient is not initialized");
            return;
        }
        mPurchaseClient.a(IAP_API_VERSION, mBillingSupportedListener);
    }

    /**
     * Third step: queries with mQueryPurchaseListener, whose success hands the list to
     * onLoadPurchaseInApp.
     */
    private static void loadPurchase(String productType) {
        cocosCallStreamLogger(app.ONESTORE_TAG, "loadPurchase() :: productType - " + productType);
        if (mPurchaseClient == null) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "PurchaseClient is not initialized");
            return;
        }
        mPurchaseClient.a(IAP_API_VERSION, productType, mQueryPurchaseListener);
    }

    /**
     * Entries that fail the com.k.b.b.a.a_2.a check are skipped with no message to the game. Each
     * passing entry is consumed, and each consume result arrives separately at mConsumeListener.
     * An empty list sends nothing.
     */
    private static void onLoadPurchaseInApp(List<e> purchaseDataList) {
        cocosCallStreamLogger(app.ONESTORE_TAG, "onLoadPurchaseInApp() :: purchaseDataList - " + purchaseDataList.toString());
        for (e purchaseData : purchaseDataList) {
            // 서명 검증에 통과한 구매만 소비 처리
            if (com.k.b.b.a.a_2.a(purchaseData.i(), purchaseData.h())) {
                consumeItem(purchaseData);
            }
        }
    }

    /**
     * Last native step before the game is told. mConsumeListener sends the completion payload once
     * this call reports back.
     */
    private static void consumeItem(e purchaseData) {
        cocosCallStreamLogger(app.ONESTORE_TAG, "consumeItem() :: getProductId - " + purchaseData.d() + " getPurchaseId -"+purchaseData.f());
        if (mPurchaseClient == null) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "PurchaseClient is not initialized");
            return;
        }
        mPurchaseClient.a(IAP_API_VERSION, purchaseData, mConsumeListener);
    }

    private static void loadLoginFlow() {
        cocosCallStreamLogger(app.ONESTORE_TAG, "loadLoginFlow()");

        if (mPurchaseClient == null) {
            cocosCallStreamLogger(app.ONESTORE_TAG, "PurchaseClient is not initialized");
            return;
        }
        alertDecision("원스토어 계정 정보를 확인 할 수 없습니다. 로그인 하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPurchaseClient.a(IAP_API_VERSION , app, LOGIN_REQUEST_CODE, mLoginFlowListener);
            }
        });

    }

    /**
     * Launches the purchase on the UI thread with productType, the empty payload fields and
     * mPurchaseFlowListener. mPurchaseClient must already exist from onPayInit, because it is used
     * here without a null test. The flow's result comes back through onActivityResult with
     * PURCHASE_REQUEST_CODE.
     */
    public static void onPayPurchase(String productId) {
        productID = productId;
        app.runOnUiThread(new Runnable() {
            public void run() {
                mPurchaseClient.a(IAP_API_VERSION, app, PURCHASE_REQUEST_CODE, productId, productName, productType, developerPayload, gameUserID, promotionApplicable, mPurchaseFlowListener);

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);

        // Routes results by request code. An OK result hands the intent to mPurchaseClient.a or
        // mPurchaseClient.b, and a false return is only logged. Any other result code is logged as
        // a cancel. Every code, including unmatched ones, was already passed to SDKWrapper above.
        switch (requestCode) {
            case PURCHASE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (!mPurchaseClient.a(data)) {
                        cocosCallStreamLogger(app.ONESTORE_TAG, "onActivityResult handlePurchaseData false ");
                    }
                } else {
                    cocosCallStreamLogger(app.ONESTORE_TAG, "onActivityResult user canceled");
                }
                break;
            case LOGIN_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (!mPurchaseClient.b(data)) {
                        cocosCallStreamLogger(app.ONESTORE_TAG, "onActivityResult handleLoginData false ");
                    }
                } else {
                    cocosCallStreamLogger(app.ONESTORE_TAG, "onActivityResult user canceled");
                }
                break;
        }
    }

    /**
     * Builds a JSON object from the purchase fields, leaves receiptCipheredPayload empty, and
     * Base64-encodes its bytes. For example, the text {} would become e30=. The Base64 alphabet
     * has no quotes, backslashes or line breaks, so escapeJs leaves the result unchanged.
     */
    private static String getPurchaseResultData(e purchaseData) {
        String receiptCipheredPayload = "";
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("orderId", purchaseData.b());
        resultJson.addProperty("packageName", purchaseData.c());
        resultJson.addProperty("productId", purchaseData.d());
        resultJson.addProperty("purchaseTime", purchaseData.e());
        resultJson.addProperty("purchaseState", purchaseData.g());
        resultJson.addProperty("purchaseToken", purchaseData.h());
        resultJson.addProperty("receiptCipheredPayload", receiptCipheredPayload);

        String result = resultJson.toString();
        byte[] data = result.getBytes();
        byte [] encodeByte= java.util.Base64.getEncoder().encode(data);

        String base64Data = new String(encodeByte);
        return base64Data;
    }

    /**
     * Shows a confirmation dialog on the UI thread. doConfirm runs when the positive button is
     * pressed, and the negative button has no listener.
     */
    private static void alertDecision(String message, DialogInterface.OnClickListener doConfirm) {
        app.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(app)
                        .setMessage(message)
                        .setPositiveButton("Yes", doConfirm)
                        .setNegativeButton("", null)
                        .create()
                        .show();
            }
        });

    }

    private static void alert(String message) {
        alert(message, false);
    }

    /**
     * When html is true, the message is parsed by Html.fromHtml before display; otherwise it is
     * shown as plain text.
     */
    private static void alert(String message, boolean html) {
        app.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(app);
                builder.setMessage(html ? Html.fromHtml(message) : message)
                        .setPositiveButton("", null)
                        .create()
                        .show();
            }
        });
    }

    /**
     * 위에는  인앱 결제 관련 영역
     */
}
