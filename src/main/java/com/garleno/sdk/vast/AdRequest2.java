/*
 * Models an ad request that Gson turns into JSON, with three parts passed to the constructor
 * (publisher app, device and user) and an optional geo location set afterwards. Nested static
 * classes hold each part, and their SerializedName keys give the nested JSON layout; for example
 * the battery level ends up at device.extInfo.batteryLevel. Most values are copied in once through
 * constructors and have no setters, so changing them means building new objects.
 */
package com.garleno.sdk.vast;

import com.google.gson.annotations.SerializedName;
import com.garleno.sdk.ads.TargetingParams;
import com.garleno.sdk.omsdk.OmidTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdRequest2 {

    /**
     * Geo is the only part that can be set after construction; until this is called the field
     * stays null.
     */
    public void setGeo(GeoLocation geo) {
        this.geo = geo;
    }

    @SerializedName("geo")
    private GeoLocation geo;

    /**
     * Boxed Float fields allow null for any level the caller passes as null, where a primitive
     * would force 0.
     */
    public static class DeviceLevels {

        @SerializedName("batteryLevel")
        private Float batteryLevel;
        @SerializedName("internalMemoryLevel")
        private Float internalMemoryLevel;
        @SerializedName("externalMemoryLevel")
        private Float externalMemoryLevel;

        public DeviceLevels(Float batteryLevel, Float internalMemoryLevel, Float externalMemoryLevel) {
            this.batteryLevel = batteryLevel;
            this.internalMemoryLevel = internalMemoryLevel;
            this.externalMemoryLevel = externalMemoryLevel;
        }
    }

    public static class DeviceInfo {
        @SerializedName("deviceModel")
        private String deviceModel;
        @SerializedName("deviceOs")
        private String deviceOs;
        @SerializedName("deviceOsVersion")
        private String deviceOsVersion;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("userAgent")
        private String userAgent;
        @SerializedName("deviceType")
        private String deviceType;
        @SerializedName("deviceIdType")
        private String deviceIdType;
        @SerializedName("deviceOrientation")
        private Orientation deviceOrientation;
        @SerializedName("deviceLanguage")
        private String deviceLanguage;
        @SerializedName("extInfo")
        private DeviceLevels extInfo;

        /**
         * Parameter order differs from field order: deviceIdType comes before userAgent here, so
         * callers must pass them in this order or the two strings are swapped with no error.
         */
        public DeviceInfo(String deviceModel, String deviceOs, String deviceOsVersion, String deviceId, String deviceIdType, String userAgent,
                   String deviceType, Orientation deviceOrientation, String deviceLanguage, Float batteryLevel, Float internalMemoryLevel,
                   Float externalMemoryLevel) {
            this.deviceModel = deviceModel;
            this.deviceOs = deviceOs;
            this.deviceOsVersion = deviceOsVersion;
            this.deviceId = deviceId;
            this.userAgent = userAgent;
            this.deviceType = deviceType;
            this.deviceIdType = deviceIdType;
            this.deviceOrientation = deviceOrientation;
            this.deviceLanguage = deviceLanguage;
            // The three level readings are wrapped into a DeviceLevels object so they serialize
            // nested under the extInfo key instead of beside the other device fields.
            this.extInfo = new DeviceLevels(batteryLevel, internalMemoryLevel, externalMemoryLevel);
        }

    }

    /**
     * Coordinates are primitive doubles, so a GeoLocation always carries both values; leaving the
     * location out means not calling setGeo at all.
     */
    public static class GeoLocation {
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;

        public GeoLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * Stores the three parts as given, without copying them or checking for null.
     */
    public AdRequest2(PublisherApp app, DeviceInfo device, UserInfo user) {
        this.publisherApp = app;
        this.device = device;
        this.user = user;
    }

    @SerializedName("publisherApp")
    private PublisherApp publisherApp;

    @SerializedName("device")
    private DeviceInfo device;

    @SerializedName("user")
    private UserInfo user;

    public static class PublisherApp {
        @SerializedName("accessToken")
        private String accessToken;

        @SerializedName("appId")
        private String appId;

        @SerializedName("adUnitType")
        private String adUnitType;

        @SerializedName("adUnitId")
        private String adUnitId;

        @SerializedName("sdkVersion")
        private String sdkVersion;

        @SerializedName("mediation")
        private String mediation;

        @SerializedName("appVersion")
        private String appVersion;

        @SerializedName("viewabilityTrackers")
        private List<String> viewabilityTrackers;

        @SerializedName("developmentPlatform")
        private String developmentPlatform;

        /**
         * viewabilityTrackers is not a parameter: it starts empty and is derived from OmidTracker
         * state at the moment of construction.
         */
        public PublisherApp(final String accessToken, final String appId, final String adUnitType, final String adUnitId, final String sdkVersion, final String mediation, final String appVersion, final String developmentPlatform) {
            this.accessToken = accessToken;
            this.appId = appId;
            this.adUnitType = adUnitType;
            this.adUnitId = adUnitId;
            this.sdkVersion = sdkVersion;
            this.mediation = mediation;
            this.appVersion = appVersion;
            this.viewabilityTrackers = new ArrayList<>();
            // Reads the singleton's enabled flag once, so if OMID becomes enabled later, objects
            // built earlier still send an empty tracker list.
            if (OmidTracker.getInstance().isEnabled()) {
                this.viewabilityTrackers.add("Omid");
            }
            this.developmentPlatform = developmentPlatform;
        }

    }

    /**
     * Age is a boxed Integer and gender an enum reference, so both may be null, whereas the four
     * boolean flags always carry true or false.
     */
    public static class UserInfo {
        @SerializedName("gdpr")
        private final boolean gdpr;

        @SerializedName("userConsentString")
        private String userConsentString;

        @SerializedName("userConsent")
        private boolean userConsent;

        @SerializedName("ageRestrictedUser")
        private boolean ageRestrictedUser;

        @SerializedName("customParams")
        private Map<String, String> customParams;

        @SerializedName("age")
        private final Integer age;

        @SerializedName("gender")
        private final TargetingParams.Gender gender;

        @SerializedName("sendApps")
        private final boolean sendApps;

        public UserInfo(final boolean gdpr, final String userConsentString, final boolean userConsent, final boolean ageRestrictedUser,
                 final Map<String, String> customParams, final Integer age, final TargetingParams.Gender gender, final boolean sendApps) {
            this.gdpr = gdpr;
            this.userConsentString = userConsentString;
            this.userConsent = userConsent;
            this.ageRestrictedUser = ageRestrictedUser;
            // The custom params map is kept by reference, so later changes to the caller's map
            // show up when this request is serialized.
            this.customParams = customParams;
            this.age = age;
            this.gender = gender;
            this.sendApps = sendApps;
        }
    }
}
