/*
 * Lets the user supply an image from the camera or the gallery, and sends images on to a crop
 * screen. The two show methods build the same popup from dialog_image_choose and differ only in
 * the anchor view and in which listener classes they attach; those listeners call takePhoto or
 * pickPhoto and then close the popup. takePhoto, pickPhoto and startClipActivity each launch an
 * activity for result on the stored activity with their own request code (1, 2, 3), and results
 * come back through that activity's onActivityResult. takePhoto records its target file in
 * imagePath, and resolveImageFromIntent copies the file named in a result into a fresh timestamped
 * file.
 */
package com.sytetor.cakeclient.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.activity.ScaleClipImage;
import com.sytetor.cakeclient.dialog.ImageChoosePopup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageChooser
{

	private Activity activity;
	
	ImageChoosePopup popup;
	
	public ImageChooser(Activity activity)
	{
		this.activity = activity;
	}
	
	
	/**
	 * Path picked by the most recent takePhoto call, where the camera writes its picture; it stays
	 * null until takePhoto first runs.
	 */
	public String getImagePath()
	{
		return imagePath;
	}

	public void showChooseDialog()
	{

		LayoutInflater inflaterDl = activity.getLayoutInflater();
		View dialogView = inflaterDl.inflate(R.layout.dialog_image_choose, null);
		PopupWindow dialog = new PopupWindow(dialogView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		dialogView.findViewById(R.id.btnTakephoto)
				.setOnClickListener(new TakePhotoClickListener(this, dialog));

		dialogView.findViewById(R.id.btnChoosePic)
				.setOnClickListener(new PickPhotoClickListener(this, dialog));

		dialogView.findViewById(R.id.btnCancel)
				.setOnClickListener(new ImageCancelClickListener(this, dialog));
		
		dialogView.setOnTouchListener(new ImageDialogTouchListener(this, dialogView, dialog));

		// Widening the height to MATCH_PARENT makes the popup fill the screen, so taps above the
		// content reach ImageDialogTouchListener.
		dialog.setWidth(LayoutParams.MATCH_PARENT);
		dialog.setHeight(LayoutParams.MATCH_PARENT);
		dialog.setFocusable(true);
		dialog.setOutsideTouchable(true);
		dialog.setBackgroundDrawable(new ColorDrawable(0x80000000));
		// Anchored to R.id.rootmain in the stored activity, so this variant needs an activity
		// whose layout has that id.
		dialog.showAtLocation((View) activity.findViewById(R.id.rootmain),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Builds the same popup anchored to a view the caller supplies; the View-prefixed listener
	 * classes it attaches act like the ones used by showChooseDialog.
	 */
	public void showChooseDialogAt(View view)
	{
		
		LayoutInflater inflaterDl = activity.getLayoutInflater();
		View dialogView = inflaterDl.inflate(
				R.layout.dialog_image_choose, null);
		PopupWindow dialog = new PopupWindow(dialogView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		dialogView.findViewById(R.id.btnTakephoto)
				.setOnClickListener(new ViewTakePhotoClickListener(this, dialog));

		dialogView.findViewById(R.id.btnChoosePic)
				.setOnClickListener(new ViewPickPhotoClickListener(this, dialog));

		dialogView.findViewById(R.id.btnCancel)
				.setOnClickListener(new ViewCancelClickListener(this, dialog));
		
		dialogView.setOnTouchListener(new ViewDialogTouchListener(this, dialogView, dialog));

		dialog.setWidth(LayoutParams.MATCH_PARENT);
		dialog.setHeight(LayoutParams.MATCH_PARENT);
		dialog.setFocusable(true);
		dialog.setOutsideTouchable(true);
		dialog.setBackgroundDrawable(new ColorDrawable(0x80000000));
		dialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	private final int takePhotoRequest = 1;
	
	String imagePath;
	public void takePhoto()
	{
		try
		{
			// The zhaogaoimg folder under external storage is created if it is absent; mkdirs just
			// returns false when the folder already exists.
			File fi = new File(Environment.getExternalStorageDirectory() + "/zhaogaoimg/");
			fi.mkdirs();
			imagePath = fi.getAbsolutePath() + "/" + createImageFileName();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = new File(imagePath);
			// The empty file is created up front so Uri.fromFile names a real file; through
			// EXTRA_OUTPUT the camera app writes the full picture there instead of returning a
			// thumbnail.
			if (!file.exists())
			{
				file.createNewFile();
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

			activity.startActivityForResult(intent, takePhotoRequest);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private final int pickPhotoRequest = 2;
	
	public void pickPhoto()
	{
		// ACTION_PICK over the external images URI opens a gallery picker; the picked item's URI
		// comes back in the result data under request code 2.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, pickPhotoRequest);
	}
	
	/**
	 * Names the file after the current time to the second, in the form IMG_yyyyMMdd_HHmmss.jpg, so
	 * two calls in the same second return the same name.
	 */
	@SuppressLint("SimpleDateFormat")
	public String createImageFileName()
	{
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return df.format(now) + ".jpg";
	}
	

	
	/**
	 * Expects the result to carry a Bundle extra named bundle that holds imagePath, the key
	 * startClipActivity also uses; if the bundle is missing, bundle.getString throws
	 * NullPointerException. The source is copied into zhaogaoimg under a new timestamped name, and
	 * that new path is returned.
	 */
	public String resolveImageFromIntent(Intent data)
	{
		Bundle bundle = data.getBundleExtra("bundle");

		String imagePath = bundle.getString("imagePath");

		File fi = new File(Environment.getExternalStorageDirectory() + "/zhaogaoimg/");
		fi.mkdirs();
		String saveImagePath = fi.getAbsolutePath() + "/" + createImageFileName();

		copyFile(imagePath, saveImagePath);
		return saveImagePath;
	}

	/**
	 * Streams oldPath into newPath in 1444-byte chunks, creating or truncating newPath. Nothing
	 * happens if oldPath does not exist, and any I/O error is printed and swallowed.
	 */
	public void copyFile(String oldPath, String newPath) 
	{
		try {
			int bytesum = 0;
			int byteread = 0;
			
			File oldfile = new File(oldPath);
			
			if (oldfile.exists()) 
			{ //文件存在时
				// try-with-resources closes both streams even when a read or write throws.
				try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
						FileOutputStream fs = new FileOutputStream(newPath))
				{
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) 
					{
						bytesum += byteread; //字节数 文件大小
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				}
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private final int cropRequest = 3;
	
	/**
	 * Opens ScaleClipImage with the source path and crop settings packed into a Bundle under the
	 * extra name bundle. Width and height serve as both the aspect ratio and the output size, so
	 * 300 and 300 request a square 300×300 result. circleCrop is sent as the string true, not as a
	 * boolean.
	 */
	public void startClipActivity(String path, int width, int height)
	{
		Intent intent = new Intent();
		intent.setClass(activity, ScaleClipImage.class);
		Bundle bundle = new Bundle();
		bundle.putString("imagePath", path);
		bundle.putString("circleCrop", "true");
		bundle.putInt("aspectX", width);
		bundle.putInt("aspectY", height);
		bundle.putInt("outputX", width);
		bundle.putInt("outputY", height);
		intent.putExtra("bundle", bundle);
		activity.startActivityForResult(intent, cropRequest);
	}
}
