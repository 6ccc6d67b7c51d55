/*
 * Requests native ad data from the Cauly SDK and fills either the caller's own views
 * (loadNativeAd) or a newly built CustomNativeTemplate (loadNativeTemp) with one entry's text,
 * images and link. Both load methods share the customAd, item and label fields. customAd is
 * created on the first load and reused after that, and each load sets a new listener on it. The
 * SDK later calls back on that listener: onLoadedAd reports loadSuccess or loadFailed to the
 * owning ad object, and onFailedAd reports loadFailed. Exceptions thrown during setup are caught
 * and reported as loadFailed. nativeOnDestroy releases the SDK helper once a customAd exists.
 */
package com.prilatec.sdk.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyBrowserUtil;
import com.fsn.cauly.CaulyCustomAd;
import com.fsn.cauly.CaulyCustomAdListener;
import com.fsn.cauly.CaulyNativeAdHelper;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;
import com.fsn.cauly.ImageCacheManager;

import java.util.HashMap;
import java.util.List;

/**
 *  Cauly Div Native Ad implementation.
 */
public class NativeCauly {

    /**
     * Set by loadNativeAd and read by its listener through NativeCauly.this; loadNativeTemp
     * reports to templateAd instead.
     */
    private BaseNativeAd nativeAd;
    private BaseNativeTemplateAd templateAd;

    /**
     * Shared by both load methods, and each load overwrites it; the template listener reads the
     * field when the ad arrives, so it uses whichever label was stored last.
     */
    private AdLabel label;

    // Cauly Custom Ad
    private CaulyCustomAd customAd;

    // linkURL 을 알기위해서 필요합니다.
    private NativeCauly.NativeItem item;

    /**
     *  Cauly 네이티브 광고 생성
     */
    public void loadNativeAd(final BaseNativeAd nativeAd, final AdConfig adConfig, final ViewGroup mContainerView, final CustomNativeIconView mIconAdView,
                                final TextView mTitleAdView, final TextView mBodyAdView, final CustomNativeImageView mImageAdView, final AdLabel adLabel) {

        // Stored in fields so the anonymous listener, which runs later, can reach this ad object.
        this.nativeAd = nativeAd;
        this.label = adLabel;

        try {
            // The icon and main image are not set on the builder; they are loaded below from the
            // list's URLs through ImageCacheManager.
            CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(adConfig.getAdUnitId()).iconImageID(-1).mainImageID(-1).build();

            // Created only once per NativeCauly and reused by both load methods, so it keeps the
            // context of the first ad object passed in.
            if(customAd == null) customAd = new CaulyCustomAd(nativeAd.getContext());

            customAd.setAdInfo(adInfo);
            customAd.setCustomAdListener(new CaulyCustomAdListener() {
                @Override
                public void onShowedAd() {  }

                @Override
                public void onClikedAd() {  }

                @Override
                public void onFailedAd(int errCode, String errMsg) {
                    AdLog.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", " onFailedAd " + errCode + "  " + errMsg);
                    // Reads the field, so it reports to the ad object stored by the most recent
                    // loadNativeAd.
                    NativeCauly.this.nativeAd.loadFailed("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
                }

                @Override
                public void onLoadedAd(boolean isChargeableAd) {
                    // A fresh item on each load, so no value from an earlier load carries over.
                    item = new NativeItem();
                    List<HashMap<String, Object>> firstAdInfoList = customAd.getAdsList();

                    // With a null or empty list, or no kept entry, every field stays null and the
                    // load ends in loadFailed below.
                    if (firstAdInfoList != null && firstAdInfoList.size() > 0) {
                        for (HashMap<String, Object> resultMap : firstAdInfoList) {
                            // Entries whose ad_charge_type equals "100", ignoring case, are
                            // skipped, while a missing ad_charge_type passes because
                            // equalsIgnoreCase returns false for null. When several entries pass,
                            // each one overwrites item, so the last one's values remain.
                            if(!"100".equalsIgnoreCase((String)resultMap.get("ad_charge_type"))) {
                                item.id = (String) resultMap.get("id"); // cauly, imperession, click 에 처리 시 필요
                                item.title = (String) resultMap.get("title");
                                item.description = (String) resultMap.get("description");
                                item.icon = (String) resultMap.get("icon");
                                item.image = (String) resultMap.get("image");
                                item.linkUrl = (String) resultMap.get("linkUrl");
                            }
                        }
                    }

                    AdLog.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", " Data " + item.title + " loaded");

                    // Success depends on id alone: an entry that passed the filter but has no id
                    // counts as no ad.
                    if(item.id != null) {
                        // The "" + prefix turns a null title or description into the text "null"
                        // instead of passing null to setText.
                        mTitleAdView.setText("" + item.title);
                        mBodyAdView.setText("" + item.description);

                        mIconAdView.init("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
                        ImageView iconView = mIconAdView.getIconView();
                        // The URL is joined with "" as well, so a null icon URL reaches
                        // ImageCacheManager as the string "null".
                        ImageCacheManager.getInstance(nativeAd.getContext()).setImageBitmap("" + item.icon, iconView);

                        mImageAdView.init("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
                        ImageView mainImageView = mImageAdView.getImageView();
                        ImageCacheManager.getInstance(nativeAd.getContext()).setImageBitmap("" + item.image, mainImageView);

                        // The click handler reads the item field at click time, so after a later
                        // load it opens the newer item's link.
                        mContainerView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CaulyBrowserUtil.openBrowser(nativeAd.getContext(), item.linkUrl);
                            }

                        });

                        //Impression
                        customAd.sendImpressInform(item.id);
                        // The label goes on the main image view, not on the container.
                        LabelHelper.addLabel(label, mImageAdView, "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");

                        // Success is reported only after the views are filled, the impression is
                        // sent and the label is added. Failure comes from onFailedAd, from the
                        // else below or from the catch below.
                        NativeCauly.this.nativeAd.loadSuccess();
                    } else {
                        NativeCauly.this.nativeAd.loadFailed("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
                    }
                }

            });
            // Called after the listener is registered; its results arrive later in onLoadedAd or
            // onFailedAd.
            customAd.requestAdData(3, 1);
            nativeAd.addView(customAd);

        } catch(Exception e) {
            // Catches only exceptions thrown during setup and the request call. Exceptions thrown
            // inside the listener callbacks happen later, outside this try.
            AdLog.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "Exception loadNativeAd : " + e.getMessage());
            nativeAd.loadFailed("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
        }
    }

    /**
     * Cauly Native Template AD
     */
    public void loadNativeTemp(final BaseNativeTemplateAd templateAd, final AdConfig adConfig, final ViewGroup container, final int bgColor, final int textColor, final int bodyTextColor, final AdLabel label) {

        // Template loads report to templateAd; nativeAd keeps whatever an earlier loadNativeAd
        // stored.
        this.templateAd = templateAd;
        this.label = label;

        try{
            CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(adConfig.getAdUnitId()).iconImageID(-1).mainImageID(-1).build();

            // Same reuse as in loadNativeAd: an existing customAd keeps its original context.
            if(customAd == null) customAd = new CaulyCustomAd(templateAd.getContext());

            customAd.setAdInfo(adInfo);
            customAd.setCustomAdListener(new CaulyCustomAdListener() {
                @Override
                public void onFailedAd(int errCode, String errMsg) {
                    AdLog.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", " onFailedAd " + errCode + "  " + errMsg);
                    // Reports to the templateAd field, so it reaches the ad object stored by the
                    // most recent loadNativeTemp.
                    NativeCauly.this.templateAd.loadFailed("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
                }

                @Override
                public void onLoadedAd(boolean isChargeableAd) {
                    // A new item here too, replacing any item built by loadNativeAd; click
                    // handlers from either method then follow this one.
                    item = new NativeItem();
                    List<HashMap<String, Object>> firstAdInfoList = customAd.getAdsList();

                    // Uses the same selection as loadNativeAd. A null or empty list leaves id
                    // null, which ends in loadFailed.
                    if (firstAdInfoList != null && firstAdInfoList.size() > 0) {
                        for (HashMap<String, Object> resultMap : firstAdInfoList) {
                            if(!"100".equalsIgnoreCase((String)resultMap.get("ad_charge_type"))) {
                                item.id = (String) resultMap.get("id"); // cauly, imperession, click 에 처리 시 필요
                                item.title = (String) resultMap.get("title");
                                item.description = (String) resultMap.get("description");
                                item.icon = (String) resultMap.get("icon");
                                item.image = (String) resultMap.get("image");
                                item.linkUrl = (String) resultMap.get("linkUrl");
                            }
                        }
                    }

                    AdLog.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", " Data " + item.title + " loaded");

                    // Without a kept entry or a container to show the template in, the load fails.
                    if(item.id != null && container != null) {
                        // Old children are removed so that repeated loads into the same container
                        // leave only the newest template.
                        if (container != null) {
                            container.removeAllViews();
                        }
                        // A new template view is built for each successful load, using the context
                        // of templateAd.
                        CustomNativeTemplate customNativeTemplate = new CustomNativeTemplate(templateAd.getContext());
                        customNativeTemplate.setBgColor(bgColor);
                        customNativeTemplate.init("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");

                        TextView titleAdView = customNativeTemplate.getTitleView();
                        titleAdView.setText("" + item.title);
                        titleAdView.setTextColor(textColor);

                        TextView bodyAdView = customNativeTemplate.getBodyView();
                        bodyAdView.setText("" + item.description);
                        bodyAdView.setTextColor(bodyTextColor);

                        ImageView iconView = customNativeTemplate.getIconView();
                        ImageCacheManager.getInstance(templateAd.getContext()).setImageBitmap("" + item.icon, iconView);

                        ImageView imageView = customNativeTemplate.getImageView();
                        ImageCacheManager.getInstance(templateAd.getContext()).setImageBitmap("" + item.image, imageView);

                        // Cta hide
                        customNativeTemplate.getCtaBtn().setVisibility(View.INVISIBLE);

                        // The handler is set on the caller's container and reads item when
                        // clicked.
                        container.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CaulyBrowserUtil.openBrowser(templateAd.getContext(), item.linkUrl);
                            }

                        });

                        // The template is added before the impression is sent and the label is
                        // attached, so it is already in the container when loadSuccess is
                        // reported.
                        container.addView(customNativeTemplate);

                        //Impression
                        customAd.sendImpressInform(item.id);
                        // Reads the label field, which the most recent load call set.
                        LabelHelper.addLabel(NativeCauly.this.label, customNativeTemplate, "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");

                        NativeCauly.this.templateAd.loadSuccess();
                    } else {
                        // Reached when no entry with an id was kept or when container is null.
                        NativeCauly.this.templateAd.loadFailed("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
                    }
                }

                @Override
                public void onShowedAd() {  }

                @Override
                public void onClikedAd() {  }

            });
            customAd.requestAdData(3, 1);
            templateAd.addView(customAd);

        } catch(Exception e) {
            AdLog.log("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63", "Exception loadNativeTemp : " + e.getMessage());
            templateAd.loadFailed("5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");
        }
    }

    class NativeItem {
        public String id;
        public String title;
        public String subtitle;
        public String description;
        public String icon;
        public String image;
        public String linkUrl;
    }

    /**
     *  Cauly Native Ad Destroy
     */
    public void nativeOnDestroy(){
        // Destroys through the CaulyNativeAdHelper singleton, not through customAd. The guard
        // skips this only when no load has ever created customAd, since the field is never reset
        // to null.
        if(customAd != null) CaulyNativeAdHelper.getInstance().destroy();
    }
}
