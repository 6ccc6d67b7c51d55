/*
 * Wraps a third-party banner view of type a_2 in the supplied BaseAdView, takes its dimensions
 * from the configured size, and reports load, error, no-fill, click and close events to the
 * container. loadAdview must run before the lifecycle and permission methods, which forward to the
 * created view only when it exists.
 */
package com.prilatec.sdk.adview;

import android.view.View;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.i.a.a.a_2;
import com.i.a.a.c;

public class AdViewMobfox
{
	private BaseAdView baseAdView;
	private a_2 mobfoxView;
	private AdLabel labelInfo;

	public AdViewMobfox() {
	}

	public View loadAdview(BaseAdView worker, AdConfig config, AdLabel labelInfo) {
		baseAdView = worker;
		this.labelInfo = labelInfo;

		String genId = "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5";

		try {

			// "300x250" creates a 300 by 250 view. Every other size string, including "320x100",
			// gets 320 by 50.
			if(config.getAdSize().equals("300x250"))
				mobfoxView = new a_2(worker.getContext(), 300, 250);
			else
				mobfoxView = new a_2(worker.getContext(), 320, 50);

			// The listener is set first. The ad unit id is then passed as the inventory hash and
			// c() is called, and only after that is the view added to the container.
			mobfoxView.setListener(new c() {
				@Override
				public void onBannerError(View v, Exception e) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onBannerError() : "+((e!=null)?e.getMessage():"unknown"));
					baseAdView.loadFailed("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5");
				}

				@Override
				public void onBannerLoaded(View v) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onBannerLoaded()");
					LabelHelper.applyLabel(labelInfo, baseAdView, "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5");
					baseAdView.loadSuccess();
				}

				@Override
				public void onBannerClicked(View v) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onBannerClicked()");
					baseAdView.loadClicked();
				}

				@Override
				public void onBannerFinished() {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onBannerFinished()");
				}

				// No fill ends in loadFailed just as an error does, so the container gets the same
				// signal for both.
				@Override
				public void onNoFill(View v) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onNoFill()");
					baseAdView.loadFailed("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5");
				}

				@Override
				public void onBannerClosed(View v) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onBannerClosed()");
					if( baseAdView != null )
						baseAdView.loadClose();
				}
			});

			mobfoxView.setInventoryHash(config.getAdUnitId());
			mobfoxView.c();

			baseAdView.addView(mobfoxView);
		}
		catch (Exception e)
		{
			AdLog.log(genId, "Exception loadAdview : " + e.toString());
			baseAdView.loadFailed(genId);
		}

		// Null if the a_2 constructor threw.
		return mobfoxView;
	}

	public void onPauseAdView()
	{
		if (mobfoxView != null)
			mobfoxView.h();
	}

	/**
	 * Passes the permission results to the view unchanged. Nothing happens before loadAdview has
	 * created one.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		if (mobfoxView != null)
		{
			mobfoxView.a(requestCode, permissions, grantResults);
		}
	}

	public void onResume()
	{
		if (mobfoxView != null)
			mobfoxView.i();
	}
}
