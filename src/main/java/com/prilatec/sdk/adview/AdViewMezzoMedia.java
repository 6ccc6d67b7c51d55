/*
 * Wraps a third-party banner view of type a_2 in the supplied BaseAdView and turns its listener
 * callbacks into the container's loadClicked, loadFailed and loadSuccess calls. loadAdview creates
 * and configures the view, attaches the listener, then adds the view to the container. onPause and
 * onResume forward to the stored view. Successful loads and failures both arrive through
 * onFailedToReceive, told apart by the error code.
 */
package com.prilatec.sdk.adview;

import android.view.View;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.h.a.d.a_2;

public class AdViewMezzoMedia
{
	private BaseAdView baseAdView;
	private a_2 mezzoView = null;
	private AdLabel labelInfo;

	/**
	 * Passed unchanged as the last constructor argument of a_2.
	 */
	private int adType = 1;

	public AdViewMezzoMedia() {
	}

	public View loadAdview(BaseAdView worker, AdConfig config, AdLabel labelInfo) {
		baseAdView = worker;
		this.labelInfo = labelInfo;

		String genId = "e8bde12d-a059-4acb-8dcb-3fe863184cc8";

		try {
			mezzoView = new a_2(worker.getContext(), 0, 0, adType);

			// The publisher, media and section ids all come from the config.
			mezzoView.a(config.getPublisherId(), config.getMediaId(), config.getSectionId());

			mezzoView.setLoaction(false);
			mezzoView.setAdListener(new com.j.a.a.a_2() {

				@Override
				public void onAdClick(View adView) {
					AdLog.log("e8bde12d-a059-4acb-8dcb-3fe863184cc8", "banner AD clicked.");
					baseAdView.loadClicked();
				}

				@Override
				public void onChargeableBannerType(View adView, boolean isChargeable) {
					// Callbacks for any view other than the one this adapter created are ignored.
					if (mezzoView == adView) {
						if (isChargeable) {
							AdLog.log("e8bde12d-a059-4acb-8dcb-3fe863184cc8", "Chargeable Ad");
						} else {
							AdLog.log("e8bde12d-a059-4acb-8dcb-3fe863184cc8", "Non-chargeable Ad");
						}
					}
				}

				@Override
				public void onFailedToReceive(View adView, int errorCode) {
					if (mezzoView == adView) {
						// Twelve negative codes count as failure and code 0 counts as success. Any
						// other code causes no call to baseAdView at all. For -700 the log reads
						// "onFailedToReceive : No Ad". -3000 is in the failure list but has no
						// text in getErrorMessage, so it logs an empty message.
						switch (errorCode) {
							case -3000:
							case -600:
							case -1000:
							case -400:
							case -500:
							case -800:
							case -700:
							case -300:
							case -100:
							case -2000:
							case -200:
							case -900:
								AdLog.log("e8bde12d-a059-4acb-8dcb-3fe863184cc8", "onFailedToReceive : " + getErrorMessage(errorCode));
								baseAdView.loadFailed("e8bde12d-a059-4acb-8dcb-3fe863184cc8");
								break;
							case 0:
								AdLog.log("e8bde12d-a059-4acb-8dcb-3fe863184cc8", "banner AD loaded.");
								LabelHelper.applyLabel(labelInfo, baseAdView, "e8bde12d-a059-4acb-8dcb-3fe863184cc8");
								baseAdView.loadSuccess();
								break;
						}
					}
				}

				public void onInterClose(View adView) {
				}

			});

			mezzoView.c();
			baseAdView.addView(mezzoView);
		}
		catch (Exception e)
		{
			AdLog.log(genId, "Exception loadAdview : " + e.toString());
			baseAdView.loadFailed(genId);
		}

		// Null if the a_2 constructor threw.
		return mezzoView;
	}

	public void onPause()
	{
		// mezzoView is null before loadAdview has created a view, so earlier calls do nothing.
		if (mezzoView != null)
		{
			mezzoView.b();
		}
	}

	public void onResume()
	{
		if (mezzoView != null)
		{
			mezzoView.c();
		}
	}

	/**
	 * Returns an empty string for any code without a case, including 0 and -3000.
	 */
	private String getErrorMessage(int errorCode) {
		String msg = "";

		switch(errorCode) {
			case -100:
				msg = "Network Error";
				break;
			case -2000:
				msg = "Timeout";
				break;
			case -1000:
				msg = "Interval Error";
				break;
			case -300:
				msg = "API Type Error";
				break;
			case -200:
				msg = "Ad Server Error";
				break;
			case -400:
				msg = "App ID Error";
				break;
			case -500:
				msg = "Window Id Value Error";
				break;
			case -600:
				msg = "Invalid Id";
				break;
			case -700:
				msg = "No Ad";
				break;
			case -800:
				msg = "Etc error";
				break;
			case -900:
				msg = "Creative Error";
				break;
		}
		return msg;
	}
}
