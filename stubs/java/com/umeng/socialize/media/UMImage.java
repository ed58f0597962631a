// Stand-in for the Umeng social SDK: UMImage, a shared picture (URL or drawable id).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public final Object source;

	public UMImage(Context context, String url) {
		source = url;
	}

	public UMImage(Context context, int drawable) {
		source = drawable;
	}
}
