/*
 * Saves the clipped image from the host's clip layout as a JPEG at quality 100 and returns its
 * path to the caller. On success the result is RESULT_OK with a Bundle under "bundle" holding
 * "imagePath"; an IOException closes the screen without setting a result.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ClipConfirmClickListener implements android.view.View.OnClickListener {
	final ScaleClipImage activity;
	
	ClipConfirmClickListener(ScaleClipImage host) {
		activity = host;
	}
	
	@Override
	public void onClick(View v) {
		// The clipped bitmap is written to cameraDir/tmpImage and that file is overwritten on each
		// confirm.
		Bitmap bitmap = activity.clipLayout.clip();
		// mkdirs creates the folder if it is absent; its return value is ignored, so a failure
		// shows up as an IOException when the stream opens.
		ScaleClipImage.cameraDir.mkdirs();
		File file = new File(ScaleClipImage.cameraDir, "tmpImage");
        
        try {
		    FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
		    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		    out.close();
		} catch (IOException e) {
		    // Nothing written: the screen closes with no result.
		    e.printStackTrace();
		    activity.finish();
		    return;
		}
        
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", file.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        activity.finish();
        
	}

}
