/*
 * Pins the JSON wire form of the SDK's Gson models by exact string or by key set. It covers the ad
 * request the SDK sends, the ad store it parses, the session and log-upload bodies, and the string
 * map that ExtraParams builds from a subclass's fields.
 */
package com.garleno.sdk.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.garleno.sdk.ads.TargetingParams;
import com.garleno.sdk.log.LogUploadRequest;
import com.garleno.sdk.vast.session.SessionInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WireModelsTest {
    final Gson gson = new Gson();

    /**
     * Lets expected JSON be written with single quotes; any apostrophe inside a value would be
     * changed too.
     */
    static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    @Test
    public void adRequestKeysAndVideoAdStoreParsing() {
        // Every argument is distinct, so a swapped field would show up in the string below.
        AdRequest2 request = new AdRequest2(new AdRequest2.PublisherApp("tok", "app", "VIDEO", "unit", "1.0", "none", "2.0", "cocos"),
                new AdRequest2.DeviceInfo("m", "Android", "15", "id", "gaid", "ua", "phone", Orientation.Landscape, "en", 0.5f, 0.25f, 0.75f),
                new AdRequest2.UserInfo(true, "cs", true, false, Map.of("k", "v"), 30, TargetingParams.Gender.Female, true));
        // Set after construction, yet geo comes first in the output.
        request.setGeo(new AdRequest2.GeoLocation(1.5, 2.5));
        // The whole string is compared, so key order counts as well as values. viewabilityTrackers
        // holds Omid although no argument supplied it, and the three device levels sit inside
        // extInfo.
        assertEquals(json("{'geo':{'latitude':1.5,'longitude':2.5},'publisherApp':{'accessToken':'tok','appId':'app',"
                + "'adUnitType':'VIDEO','adUnitId':'unit','sdkVersion':'1.0','mediation':'none','appVersion':'2.0',"
                + "'viewabilityTrackers':['Omid'],'developmentPlatform':'cocos'},'device':{'deviceModel':'m','deviceOs':'Android',"
                + "'deviceOsVersion':'15','deviceId':'id','userAgent':'ua','deviceType':'phone','deviceIdType':'gaid',"
                + "'deviceOrientation':'Landscape','deviceLanguage':'en','extInfo':{'batteryLevel':0.5,'internalMemoryLevel':0.25,"
                + "'externalMemoryLevel':0.75}},'user':{'gdpr':true,'userConsentString':'cs','userConsent':true,"
                + "'ageRestrictedUser':false,'customParams':{'k':'v'},'age':30,'gender':'Female','sendApps':true}}"), gson.toJson(request));

        // One ad with every videoConfig field set; volumeMode MUTE must read back as isMuted true.
        VideoAdStore store = gson.fromJson(json("{'responseId':'r1','configuration':{'logLevel':'WARN','appRequestIntervalMin':5,"
                + "'maxDownloads':3},'ads':[{"
                + "'videoConfig':{'videoUrl':'http://m/a.mp4','duration':30,'skipOffset':5,'eventUrls':{'start':['http://t/s']},"
                + "'volumeMode':'MUTE','vast':'<VAST/>'},'cardConfig':{'injectJs':true}}]}"), VideoAdStore.class);
        SdkConfiguration config = store.getConfiguration();
        assertEquals("r1 WARN 5 3", store.getResponseId() + " " + config.getLogLevel() + " " + config.getAppRequestIntervalMin()
                + " " + config.getMaxDownloads());
        VideoAd ad = store.getAds().get(0);
        VideoAd.VideoConfig video = ad.getVideoConfig();
        assertEquals("http://m/a.mp4 30 5 true <VAST/>", video.getVideoUrl() + " " + video.getDuration() + " "
                + video.getSkipOffset() + " " + video.isMuted() + " " + video.getVast());
        assertEquals(List.of("http://t/s"), ad.getEventUrls().getUrls(TrackingEvent.Start));
        assertTrue(ad.getCardConfig().getInjectJs());
    }

    @Test
    public void sessionAndLogRequestKeysAndExtraParams() {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = "com.other";
        // Installs a second package so that appIds can be checked for a package the test put
        // there.
        shadowOf(ctx.getPackageManager()).installPackage(other);
        JsonObject session = JsonParser.parseString(gson.toJson(new SessionInfo(ctx, "Android", "dev", "tok"))).getAsJsonObject();
        // Only these four keys appear: the Context given to the constructor is not written.
        assertEquals(Set.of("deviceOs", "deviceId", "accessToken", "appIds"), session.keySet());
        assertTrue(session.toString(), session.get("appIds").toString().contains("\"com.other\""));

        LogUploadRequest upload = new LogUploadRequest(); // the keys the uploader leaves unset
        upload.setDeviceId("d");
        upload.setDeviceType("phone");
        upload.setSdkVersion("1.0");
        // Unset fields are left out, since Gson skips nulls by default.
        assertEquals(json("{'deviceId':'d','deviceType':'phone','sdkVersion':'1.0'}"), gson.toJson(upload));

        VastSettings settings = new VastSettings();
        // With no subclass fields, the map is empty.
        assertEquals(Map.of(), settings.new ExtraParams().parseParams());
        // Each subclass field becomes a string entry under its name, so the int 2 becomes "2".
        assertEquals(Map.of("zone", "z1", "count", "2"), new Extra(settings).parseParams());
    }

    /** Extra parameters a server sends as fields; parseParams gives them as strings. */
    static class Extra extends VastSettings.ExtraParams {
        String zone = "z1";
        int count = 2;

        Extra(VastSettings settings) {
            // ExtraParams is an inner class of VastSettings, so its constructor needs an enclosing
            // instance, which the qualified super call passes.
            settings.super();
        }
    }
}
