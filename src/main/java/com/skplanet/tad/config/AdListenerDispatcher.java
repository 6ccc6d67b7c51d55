/*
 * Routes SDK ad events to a client listener passed as a plain Object: each static method tests it
 * against the listener interfaces in the order AdListener, AdInterstitialListener,
 * AdFloatingListener, AdNativeListener, logs through Logger, then invokes the matching callback.
 * Only the first matching interface is called, so an object implementing several receives one
 * callback per event. A null listener, or one of another type, matches no branch and the call does
 * nothing. The methods keep no state, and some events reach only a subset of the four interfaces.
 */
package com.skplanet.tad.config;

import com.skplanet.tad.AdFloatingListener;
import com.skplanet.tad.AdInterstitialListener;
import com.skplanet.tad.AdListener;
import com.skplanet.tad.AdNativeListener;
import com.skplanet.tad.NativeAd;
import com.skplanet.tad.common.Logger;
import com.skplanet.tad.error.AdError;

/**
 * 광고 리스너 관련 로직 처리 클래스.
 */
public class AdListenerDispatcher {

	/**
	 * 광고 로드 시작 시 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdWillLoad(final Object listener) {
		// instanceof is false for null, so a missing listener falls through every branch without
		// error.
		if (listener instanceof AdListener) {
			// The log line is written before the callback, so it appears even when the client
			// callback throws.
			Logger.log("AdListener.onAdWillLoad() will be called.");
			((AdListener) listener).onAdWillLoad();
		} else if (listener instanceof AdInterstitialListener) {
			Logger.log("AdInterstitialListener.onAdWillLoad() will be called.");
			((AdInterstitialListener) listener).onAdWillLoad();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdWillLoad() will be called.");
			((AdFloatingListener) listener).onAdWillLoad();
		} else if (listener instanceof AdNativeListener) {
			Logger.log("AdNativeListener.onAdWillLoad() will be called.");
			((AdNativeListener) listener).onAdWillLoad();
		}
	}

	/**
	 * 광고 요청 실패 시 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 * 
	 * @param error
	 *            광고 요청 실패시 클라이언트에게 전달되는 오류 객체.
	 */
	public static void notifyAdFailed(final Object listener, final AdError error) {
		// error is handed to the callback as given; nothing here checks it for null.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.notifyOnAdFailed() will be called.");
			((AdListener) listener).onAdFailed(error);
		} else if (listener instanceof AdInterstitialListener) {
			Logger.log("AdInterstitialListener.notifyOnAdFailed() will be called.");
			((AdInterstitialListener) listener).onAdFailed(error);
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.notifyOnAdFailed() will be called.");
			((AdFloatingListener) listener).onAdFailed(error);
		} else if (listener instanceof AdNativeListener) {
			Logger.log("AdNativeListener.notifyOnAdFailed() will be called.");
			((AdNativeListener) listener).onAdFailed(error);
		}
	}

	/**
	 * 광고가 로드되면 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdLoaded(final Object listener, final Object data) {
		// data matters only in the AdNativeListener branch; the other listeners get a no-argument
		// onAdLoaded and data is ignored.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdLoaded() will be called.");
			((AdListener) listener).onAdLoaded();
		} else if (listener instanceof AdInterstitialListener) {
			Logger.log("AdInterstitialListener.onAdLoaded() will be called.");
			((AdInterstitialListener) listener).onAdLoaded();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdLoaded() will be called.");
			((AdFloatingListener) listener).onAdLoaded();
		} else if (listener instanceof AdNativeListener) {
			// data must be a NativeAd or null here: any other type throws ClassCastException
			// before the callback runs, while null passes through to onAdLoaded.
			Logger.log("AdNativeListener.onAdLoaded() will be called.");
			((AdNativeListener) listener).onAdLoaded((NativeAd) data);
		}
	}

	/**
	 * 광고 클릭시 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdClicked(final Object listener) {
		// There is no AdInterstitialListener branch, so an interstitial listener receives no click
		// event from this method.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdClicked() will be called.");
			((AdListener) listener).onAdClicked();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdClicked() will be called.");
			((AdFloatingListener) listener).onAdClicked();
		} else if (listener instanceof AdNativeListener) {
			Logger.log("AdNativeListener.onAdClicked() will be called.");
			((AdNativeListener) listener).onAdClicked();
		}
	}

	/**
	 * 광고 리사이즈시 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdResized(final Object listener) {
		// Only AdListener and AdFloatingListener take resize events; interstitial and native
		// listeners are ignored here, as in the expand and close methods below.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdResized() will be called.");
			((AdListener) listener).onAdResized();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdResized() will be called.");
			((AdFloatingListener) listener).onAdResized();
		}
	}

	/**
	 * 광고 확장 시 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdExpanded(final Object listener) {
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdExpanded() will be called.");
			((AdListener) listener).onAdExpanded();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdExpanded() will be called.");
			((AdFloatingListener) listener).onAdExpanded();
		}
	}

	/**
	 * 배너 리사이즈한 광고가 닫힐 때 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdResizeClosed(final Object listener) {
		// Pairs with notifyAdResized, and both reach only AdListener and AdFloatingListener.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdResizeClosed() will be called.");
			((AdListener) listener).onAdResizeClosed();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdResizeClosed() will be called.");
			((AdFloatingListener) listener).onAdResizeClosed();
		}
	}

	/**
	 * 확장된 광고가 닫힐 때 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdExpandClosed(final Object listener) {
		// Pairs with notifyAdExpanded and, like it, ignores interstitial and native listeners.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdExpandClosed() will be called.");
			((AdListener) listener).onAdExpandClosed();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdExpandClosed() will be called.");
			((AdFloatingListener) listener).onAdExpandClosed();
		}
	}

	/**
	 * 광고 화면이 표시될 때 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdPresentScreen(final Object listener) {
		// Along with the dismiss and leave-application methods below, this event reaches all four
		// listener types.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdPresentScreen() will be called.");
			((AdListener) listener).onAdPresentScreen();
		} else if (listener instanceof AdInterstitialListener) {
			Logger.log("AdInterstitialListener.onAdPresentScreen() will be called.");
			((AdInterstitialListener) listener).onAdPresentScreen();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdPresentScreen() will be called.");
			((AdFloatingListener) listener).onAdPresentScreen();
		} else if (listener instanceof AdNativeListener) {
			Logger.log("AdNativeListener.onAdPresentScreen() will be called.");
			((AdNativeListener) listener).onAdPresentScreen();
		}
	}

	/**
	 * 광고 화면이 닫힐 때 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdDismissScreen(final Object listener) {
		// Counterpart of notifyAdPresentScreen, with the same four branches in the same order.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdDismissScreen() will be called.");
			((AdListener) listener).onAdDismissScreen();
		} else if (listener instanceof AdInterstitialListener) {
			Logger.log("AdInterstitialListener.onAdDismissScreen() will be called.");
			((AdInterstitialListener) listener).onAdDismissScreen();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdDismissScreen() will be called.");
			((AdFloatingListener) listener).onAdDismissScreen();
		} else if (listener instanceof AdNativeListener) {
			Logger.log("AdNativeListener.onAdDismissScreen() will be called.");
			((AdNativeListener) listener).onAdDismissScreen();
		}
	}

	/**
	 * 광고로 인해 앱을 벗어날 때 리스너를 통한 클라이언트에게 이벤트 발생을 알린다.
	 */
	public static void notifyAdLeaveApplication(final Object listener) {
		// Same four-way dispatch as the screen events; the order of the checks decides which
		// callback an object with several interfaces gets.
		if (listener instanceof AdListener) {
			Logger.log("AdListener.onAdLeaveApplication() will be called.");
			((AdListener) listener).onAdLeaveApplication();
		} else if (listener instanceof AdInterstitialListener) {
			Logger.log("AdInterstitialListener.onAdLeaveApplication() will be called.");
			((AdInterstitialListener) listener).onAdLeaveApplication();
		} else if (listener instanceof AdFloatingListener) {
			Logger.log("AdFloatingListener.onAdLeaveApplication() will be called.");
			((AdFloatingListener) listener).onAdLeaveApplication();
		} else if (listener instanceof AdNativeListener) {
			Logger.log("AdNativeListener.onAdLeaveApplication() will be called.");
			((AdNativeListener) listener).onAdLeaveApplication();
		}
	}
}
