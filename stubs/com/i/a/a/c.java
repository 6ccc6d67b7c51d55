// Stand-in for MobFox's banner listener (obfuscated name c): the banner events.
package com.i.a.a;

import android.view.View;

public interface c {
	void onBannerError(View v, Exception e);
	void onBannerLoaded(View v);
	void onBannerClicked(View v);
	void onBannerFinished();
	void onNoFill(View v);
	void onBannerClosed(View v);
}
