/*
 * Opens a crop screen for an image. The source path and the output width and height come from a
 * "bundle" extra, and the image is loaded into a ClipImageLayout. A confirm action button is wired
 * to ClipConfirmClickListener. If the bitmap cannot be loaded, the error is logged and the
 * activity finishes without setting up the crop view.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.utils.BitmapUtils;
import com.sytetor.cakeclient.utils.ClipImageLayout;

import java.io.File;

public class ScaleClipImage extends TitleBarActivity {

	ClipImageLayout clipLayout;

	final static File cameraDir = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	@Override
	void setLayout() {
		setContentView(R.layout.layout_scaleclipimage);
		clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
		setTitleText("图片剪切");
	}

	@Override
	void bindViews() {

	}

	@Override
	void bindListeners() {
		setActionButton("确定", new ClipConfirmClickListener(this));
	}

	@Override
	void initData() {
		Intent intent = getIntent();
		// Requires a "bundle" extra holding imagePath, outputX and outputY; a missing bundle fails
		// here.
		Bundle bundle = intent.getBundleExtra("bundle");
		String srcPath = bundle.getString("imagePath");
		outputWidth = bundle.getInt("outputX");
		outputHeight = bundle.getInt("outputY");
		Bitmap bitmap = BitmapUtils.loadBitmap(srcPath);
		if (bitmap == null) {
			Log.e("ScaleClipImage", "图片读取错误");
			this.finish();
		} else {
			setActionBackground(null);
			// Init receives the output size before the source bitmap is set.
			clipLayout.Init(outputWidth, outputHeight);
			clipLayout.setSourceBitmap(bitmap);
		}
	}

	private int outputWidth;
	private int outputHeight;
}
