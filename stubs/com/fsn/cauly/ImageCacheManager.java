// Stand-in for Cauly's ImageCacheManager: puts an image URL's bitmap into an ImageView. No network here:
// "data:...;base64," URLs are decoded (and cached); any other URL leaves the view empty.
package com.fsn.cauly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class ImageCacheManager {
	private static ImageCacheManager instance;
	private final Map<String, Bitmap> cache = new HashMap<>();

	public static synchronized ImageCacheManager getInstance(Context context) {
		if (instance == null) instance = new ImageCacheManager();
		return instance;
	}

	public void setImageBitmap(String url, ImageView view) {
		Bitmap bitmap = cache.get(url);
		if (bitmap == null && url.startsWith("data:") && url.contains(",")) {
			byte[] data = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) cache.put(url, bitmap);
		}
		view.setImageBitmap(bitmap);
	}
}
