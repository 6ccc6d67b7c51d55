/*
 * Shows a Criteo native ad either in views the caller supplies (loadNativeAd) or in a
 * CustomNativeTemplate this class builds and styles (loadNativeTemp). Each method gathers the
 * target views' ids into a com.criteo.f.a_2 object and creates a Criteo view c with the ad unit id
 * and a listener. It then passes that view the ids, wraps the view it returns together with a new
 * FrameLayout, and adds the FrameLayout to the owning ad object. Filtered and failed requests
 * report loadFailed to the owner, as do exceptions caught during setup; the other callbacks only
 * log.
 */
package com.prilatec.sdk.nativead;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.criteo.view.c;

/**
 *   Criteo Div Native Ad implementation.
 */
public class NativeCriteo extends AppCompatActivity {
    /**
     * Set by loadNativeAd so its listener and catch block report to this ad.
     */
    private BaseNativeAd nativeAd;
    private BaseNativeTemplateAd templateAd;
    /**
     * Replaced by each load call.
     */
    private c criteoView;
    /**
     * The FrameLayout made by the latest load; the container parameter of loadNativeTemp shadows
     * this field, so that method writes this.container.
     */
    private FrameLayout container;
    /**
     * Holds the view ids gathered by the most recent load call.
     */
    private com.criteo.f.a_2 viewIds;
    private View adView;

    /**
     *  Criteo 네이티브 광고 생성
     */
    public void loadNativeAd(final BaseNativeAd nativeAd, final AdConfig config, final ViewGroup mContainerView,
                                final CustomNativeIconView mIconAdView, final TextView mTitleAdView, final TextView mBodyAdView, final CustomNativeImageView mImageAdView,
                                final ViewGroup adChoiceView, final Button ctaBtn, final AdLabel label) {

        try {
            // Assigned first so the listener and the catch below both report to this ad.
            this.nativeAd = nativeAd;

            // getId is called on every passed view, so a null view, button or adChoiceView throws
            // here, and the catch reports loadFailed.
            viewIds = new com.criteo.f.a_2.a_3(mContainerView.getId())
                    .d(mImageAdView.getId()).a(mTitleAdView.getId()).b(mBodyAdView.getId()).c(ctaBtn.getId())
                    .f(adChoiceView.getId()).e(mIconAdView.getId()).a();

            // These static calls on com.criteo.a_2 run on every loadNativeAd, before the view c is
            // created.
            com.criteo.a_2.c(this.nativeAd.getContext());
            com.criteo.a_2.a(9078);
            com.criteo.a_2.a(nativeAd.getContext());
            criteoView = new c(this.nativeAd.getContext());
            // Integer.parseInt throws NumberFormatException for a non-numeric ad unit id, which
            // the catch turns into loadFailed.
            criteoView.a(Integer.parseInt(config.getAdUnitId()));
            criteoView.a(new com.criteo.a_2.b() {
                @Override
                public void onAdRequest(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequest : " + criteoAd);
                }

                @Override
                public void onAdFetched(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdFetched : " + criteoAd);
                }

                @Override
                public void onAdRequestFiltered(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequestFiltered : " + criteoAd);
                    // Only this callback and onAdRequestFailed report loadFailed; the other
                    // callbacks only log.
                    NativeCriteo.this.nativeAd.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
                }

                @Override
                public void onAdRequestFailed(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequestFailed : " + criteoAd);
                    NativeCriteo.this.nativeAd.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
                }

                @Override
                public void onAdClicked(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdClicked : " + criteoAd);
                }

                @Override
                public void onAdClosed(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdClosed : " + criteoAd);
                }

                @Override
                public void onAdDisplayed(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdDisplayed : " + criteoAd);
                }

                @Override
                public void onAdDisplayNoAd(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdDisplayNoAd : " + criteoAd);
                }
            });
            criteoView.c();

            container = new FrameLayout(this.nativeAd.getContext());
            // Full width, with the height sized to the content.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            container.setLayoutParams(param);
            // adView is the view c returns for viewIds. That view and the new FrameLayout are then
            // passed back to c before the FrameLayout is added to the ad object.
            adView = criteoView.a(viewIds);
            criteoView.a(container, adView);
            this.nativeAd.addView(container);

        } catch(Exception e) {
            // e.getMessage() may be null, in which case the log shows "null".
            AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "Exception loadNativeAd : " + e.getMessage());
            this.nativeAd.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
        }
    }

    /**
     *  Criteo 네이티브 템플릿 광고 생성
     */
    public void loadNativeTemp(final BaseNativeTemplateAd templateAd, final AdConfig config, final ViewGroup container, final int bgColor,
                                  final int titleColor, final int bodyColor, final int ctaColor, final int ctaTextColor, final int ctaCornerColor, final AdLabel label) {

        try{
            // Assigned first so the listener and the catch report to this template ad.
            this.templateAd = templateAd;

            // Template Create
            CustomNativeTemplate customNativeTemplate = new CustomNativeTemplate(templateAd.getContext());
            customNativeTemplate.setBgColor(bgColor);
            // Called after setBgColor and before the child views are read.
            customNativeTemplate.init("ae03975d-720c-499e-b460-22c49a4202c3");

            ImageView mainImgView = customNativeTemplate.getImageView();
            TextView titleView = customNativeTemplate.getTitleView();
            titleView.setTextColor(titleColor);

            TextView descView = customNativeTemplate.getBodyView();
            descView.setTextColor(bodyColor);

            // The CTA uses the caller's colors: ctaColor fill, ctaCornerColor outline and ctaTextColor
            // text.
            Button ctaBtn = customNativeTemplate.getCtaBtn();
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(ctaColor);  // color of the button
            // Corner radius and stroke width are raw pixel values, not dp.
            gd.setCornerRadius(5);
            gd.setStroke(1, ctaCornerColor);

            ctaBtn.setBackground(gd);
            ctaBtn.setTextColor(ctaTextColor); // text color of the button

            RelativeLayout adChoice = customNativeTemplate.getAdChoiceView();
            ImageView iconView = customNativeTemplate.getIconView();

            // The inner ids come from the template's own views, while the outer id is that of the
            // caller's container parameter; a null container throws here, and the catch reports
            // it.
            viewIds = new com.criteo.f.a_2.a_3(container.getId()).d(mainImgView.getId()).a(titleView.getId()).b(descView.getId())
                    .c(ctaBtn.getId()).f(adChoice.getId()).e(iconView.getId()).a();

            // This path creates c directly, without the static com.criteo.a_2 calls that
            // loadNativeAd makes.
            criteoView = new c(this.templateAd.getContext());
            criteoView.a(Integer.parseInt(config.getAdUnitId()));
            criteoView.a(new com.criteo.a_2.b() {
                @Override
                public void onAdRequest(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequest : " + criteoAd);
                }

                @Override
                public void onAdFetched(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdFetched : " + criteoAd);
                }

                @Override
                public void onAdRequestFiltered(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequestFiltered : " + criteoAd);
                    // Reports to the templateAd field, the one set by the latest loadNativeTemp.
                    NativeCriteo.this.templateAd.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
                }

                @Override
                public void onAdRequestFailed(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequestFailed : " + criteoAd);
                    NativeCriteo.this.templateAd.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
                }

                @Override
                public void onAdClicked(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdClicked : " + criteoAd);
                }

                @Override
                public void onAdClosed(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdClosed : " + criteoAd);
                }

                @Override
                public void onAdDisplayed(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdDisplayed : " + criteoAd);
                }

                @Override
                public void onAdDisplayNoAd(com.criteo.a_2.a_3 criteoAd) {
                    AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdDisplayNoAd : " + criteoAd);
                }
            });
            criteoView.c();

            // Written through this. because the container parameter has the same name.
            this.container = new FrameLayout(this.templateAd.getContext());
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            this.container.setLayoutParams(param);
            adView = criteoView.a(viewIds);
            criteoView.a(this.container, adView);
            // Only the new FrameLayout is added to templateAd here.
            this.templateAd.addView(this.container);

        } catch(Exception e) {
            // Reports through this.templateAd, which was assigned before anything in the try could
            // throw.
            AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "Exception loadNativeTemp : " + e.getMessage());
            this.templateAd.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
        }
    }

}
