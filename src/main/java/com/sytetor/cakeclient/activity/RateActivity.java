/*
 * Lets the user rate the first product of an order with stars, text and up to three photos, then
 * submits them through ProductCommentApi. Photo slots are driven by selectedIndex, imagePaths and
 * validIndexes: a tap on a slot either opens a preview for an existing photo or shows the chooser
 * dialog. onActivityResult then compresses and stores the chosen file, updates those lists and
 * calls refreshPhotoViews. refreshPhotoViews redraws the slots from imagePaths. initData must run
 * before any click, because it creates rateService and fills imageViews through initLayout.
 */
package com.sytetor.cakeclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.ProductCommentApi;
import com.sytetor.cakeclient.customview.ImageChooser;
import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.model.RateModel;
import com.sytetor.cakeclient.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_rate)
@SuppressLint("UseSparseArrays")
public class RateActivity extends TitleBarActivity implements View.OnClickListener {

	String shopId, productId, orderId;

	@ViewInject(R.id.ratingBar)
	private RatingBar ratingBar;

	@ViewInject(R.id.editContent)
	EditText contentEdit;

	@ViewInject(R.id.textCount)
	TextView textCountView;

	@ViewInject(R.id.buttonConfirm)
	private Button confirmButton;

	private RateModel rateModel;
	ProductCommentApi rateService;
	@ViewInject(R.id.img1)
	ImageView image1;
	@ViewInject(R.id.img2)
	ImageView image2;
	@ViewInject(R.id.img3)
	ImageView image3;
	ImageChooser photoPickDialog;

	@ViewInject(R.id.cakeImage)
	ImageView cakeImageView;
	@ViewInject(R.id.cakeName)
	TextView cakeNameView;
	@ViewInject(R.id.textPrice)
	TextView priceView;
	@ViewInject(R.id.cakeSize)
	TextView sizeView;
	@ViewInject(R.id.soldCount)
	TextView soldCountView;

	private String extraInfo = "";
	Bitmap placeholderBitmap = null;
	/**
	 * Slot (0 to 2) of the last tapped image. It must outlive the trip to another activity,
	 * because onActivityResult uses it to decide which path to set or remove.
	 */
	Integer selectedIndex = 0;

	/**
	 * Slot indexes that hold a photo. openPhotoSlot checks this list to choose between preview and
	 * picking.
	 */
	List<Integer> validIndexes = new ArrayList<Integer>();
	/**
	 * Chosen file paths, one per slot in the same order as imageViews, and sent with the comment
	 * on submit.
	 */
	List<String> imagePaths = new ArrayList<String>();
	Map<Integer, ImageView> viewIdMap = new HashMap<Integer, ImageView>();
	/**
	 * Holds image1, image2 and image3 in that order, so list index i is photo slot i in
	 * refreshPhotoViews.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();

	@Override
	void setLayout() {
		photoPickDialog = new ImageChooser(this);
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.photo);
	}

	private void initLayout() { // 初始化布局属性
		// Splits the screen width, less 100 px, into three square slots; for a 1080 px screen each
		// slot is (1080 - 100) / 3 = 326 px, with 10 px margins.
		int width = (AppUtils.getScreenWidth() - 100) / 3;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width, 1);
		lp.setMargins(10, 10, 10, 10);
		image1.setLayoutParams(lp);
		image2.setLayoutParams(lp);
		image3.setLayoutParams(lp);

		viewIdMap.put(image1.getId(), image1);
		imageViews.add(image1);
		viewIdMap.put(image2.getId(), image2);
		imageViews.add(image2);
		viewIdMap.put(image3.getId(), image3);
		imageViews.add(image3);
	}

	@Override
	void bindViews() {

	}

	@Override
	void bindListeners() {
		contentEdit.addTextChangedListener(new RateContentWatcher(this));
	}

	@Override
	void initData() {
		// Requires a Serializable "order" extra; all product details come from the first product
		// in the order.
		Order aOrder = (Order) getIntent().getSerializableExtra("order");
		this.orderId = aOrder.getId();
		this.shopId = aOrder.getShop_id();
		this.productId = aOrder.getProducts().get(0).getProduct_id();

		initLayout();
		AppUtils.getImageLoader().displayImage(aOrder.getProducts().get(0).getPic(),
				cakeImageView, AppUtils.getDisplayOptions());
		cakeNameView.setText(aOrder.getProducts().get(0).getName());
		priceView.setText("" + AppUtils.formatPrice(aOrder.getProducts().get(0).getPrice()));
		sizeView.setText(aOrder.getProducts().get(0).getUnit());
		soldCountView.setText("" + aOrder.getProducts().get(0).getAmount());

		// Services are created only once, so calling initData again reuses them.
		if (rateService == null) {
			rateService = new ProductCommentApi(this);
		}
		if (rateModel == null) {
			rateModel = new RateModel(this);
		}

		setTitleText("评价");

		ratingBar.setRating(0);
	}

	@Override
	@OnClick({ R.id.img1, R.id.img2, R.id.img3, R.id.buttonConfirm })
	public void onClick(View v) {
		int key = v.getId();

		switch (key) {
		case R.id.img1:
			selectedIndex = 0;
			openPhotoSlot();
			break;
		case R.id.img2:
			selectedIndex = 1;
			openPhotoSlot();
			break;
		case R.id.img3:
			selectedIndex = 2;
			openPhotoSlot();
			break;
		case R.id.buttonConfirm:
			User user = this.app.getCurrentUser();
			String message = contentEdit.getText().toString().trim();
			// The trimmed text is used only to reject empty or blank input; the untrimmed text is
			// what gets submitted.
			if ("".equals(message)) {
				com.ab.util.AbToastUtil.showToast(
						context,
						"评论内容不能为空");
			} else {
				RateSubmitListener callback = new RateSubmitListener(this);
				// The rating is truncated to a whole number before being sent as a string, so 3.5
				// stars becomes "3".
				rateService.createComment(user.getUser_id(), user.getToken(),
						orderId, productId, (int) ratingBar.getRating() + "",
						extraInfo, contentEdit.getText().toString(),
						imagePaths, callback);
			}
			break;
		default:
			break;
		}

	}

	private void openPhotoSlot() {
		// If the slot already has a photo, the preview opens with request code 4. Otherwise the
		// chooser dialog is shown, and onActivityResult handles request codes 1 and 2.
		if (validIndexes.contains(selectedIndex)) {
			Intent intent = new Intent(RateActivity.this,
					PhotoPreviewActivity.class);
			intent.putExtra("preImg", imagePaths.get(selectedIndex));
			startActivityForResult(intent, 4);
		} else {
			photoPickDialog.showChooseDialog();
		}
	}

	/**
	 * 按比例压缩并质量压缩图片
	 */
	private void compressAndSave(String srcPath, String dstPath) {

		try {
			FileInputStream is = new FileInputStream(new File(srcPath));
			BitmapFactory.Options options = new BitmapFactory.Options();
			// First pass decodes only the image bounds, so the height is known without loading the
			// pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			// Integer division of image height by screen height; for 4000 px on a 1920 px screen
			// this gives 2, a half-size decode. Results of 0 or 1 leave the image at full size.
			int sampleSize = options.outHeight / AppUtils.getScreenHeight();
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			is = new FileInputStream(new File(srcPath));
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			System.out.println("bitmap.getWidth() --------------> "
					+ bitmap.getWidth());
			System.out.println("bitmap.getHeight() --------------> "
					+ bitmap.getHeight());
			// The longer side is scaled down to maxBitmapSize; for 4000x3000 the scale is
			// 2500/4000 = 0.625, which gives 2500x1875.
			if (w > maxBitmapSize || h > maxBitmapSize) {
				float scale = w > h ? (float) maxBitmapSize / w
						: (float) maxBitmapSize / h;
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, //
						matrix, true);
				bitmap.recycle();
				bitmap = resizeBitmap;
			}
			System.out.println("bitmap.getWidth() --------------> "
					+ bitmap.getWidth());
			System.out.println("bitmap.getHeight() --------------> "
					+ bitmap.getHeight());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int quality = 70; // 70% 质量
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			int size = baos.size();
			// While the JPEG is over 500 KB (512000 bytes), it is encoded again at a quality 10
			// lower each pass. The lowest quality tried is 10, because the loop stops once quality
			// reaches 0.
			while (quality != 0 && size > 500 * 1024) {
				if (quality < 0)
					quality = 0;
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				size = baos.size();
				quality -= 10;
			}
			System.out.println("bitmap.getWidth() --------------> "
					+ bitmap.getWidth());
			System.out.println("bitmap.getHeight() --------------> "
					+ bitmap.getHeight());
			byte[] buffer = baos.toByteArray();
			FileOutputStream os = null;
			File targetFile = new File(dstPath);
			try {
				os = new FileOutputStream(targetFile);
				os.write(buffer);
				os.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (os != null)
					os.close();
				bitmap.recycle();
			}
		} catch (Exception e) {
		}

	}

	private int maxBitmapSize = 2500;// 单边最大长度

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		String path = "";
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				path = photoPickDialog.getImagePath();

				// Source and destination are the same path, so the chosen file is overwritten with
				// its compressed version.
				compressAndSave(path, path);
				// Replaces the path if the slot already has one, and appends otherwise. For
				// example, with one stored path and selectedIndex 1, the size 1 is less than 2, so
				// the path is added at position 1.
				if (imagePaths.size() >= selectedIndex + 1) {
					imagePaths.set(selectedIndex, path);
				} else {
					imagePaths.add(path);
				}
				validIndexes.add(selectedIndex);
				break;
			case 2:// 相册获取
				// Resolves the picked gallery URI to a file path through the MediaStore DATA
				// column. The compressed copy goes into a lianweiimg folder on external storage,
				// so the gallery original is left untouched.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				path = cursor.getString(columnIndex);
				cursor.close();
				// 目标文件

				File dir = new File(Environment.getExternalStorageDirectory()
						+ "/lianweiimg/");
				dir.mkdirs();
				String dstPath = dir.getAbsolutePath() + "/"
						+ photoPickDialog.createImageFileName();
				compressAndSave(path, dstPath);
				if (imagePaths.size() >= selectedIndex + 1) {
					imagePaths.set(selectedIndex, dstPath);
				} else {
					imagePaths.add(dstPath);
				}
				validIndexes.add(selectedIndex);
				break;

			case 4:
				// intValue() makes this List.remove(int), which removes by position; passing the
				// Integer itself would call remove(Object) and look for a matching value.
				imagePaths.remove(selectedIndex.intValue());
				// After a removal the remaining paths shift down, so the filled slots are rebuilt
				// as 0 to size-1 to keep slots contiguous.
				validIndexes.clear();
				for (int i = 0; i < imagePaths.size(); i++) {
					validIndexes.add(i);
				}
				break;
			default:
				break;
			}
			// Runs for every successful result, so the thumbnails always match imagePaths after
			// any change.
			refreshPhotoViews();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshPhotoViews() {
		for (ImageView view : imageViews) {
			// Every slot is first reset to the placeholder and hidden, so slots whose photo was
			// removed do not keep a stale image.
			view.setImageBitmap(placeholderBitmap);
			view.setVisibility(View.INVISIBLE);
		}
		int totalSize = imageViews.size();
		int length = imagePaths.size();
		int i = 0;
		for (; i < length; i++) {
			ImageView aView = imageViews.get(i);
			String aPath = imagePaths.get(i);
			if (!"".equals(aPath)) {
				AppUtils.getImageLoader().displayImage("file://" + aPath,
						aView, AppUtils.getDisplayOptions());
				aView.setVisibility(View.VISIBLE);
			}
		}

		// Shows the first empty slot with the placeholder as the add button. With two paths, slots
		// 0 and 1 show photos and slot 2 shows the placeholder; with three paths no add slot is
		// shown.
		if (i < totalSize) {// 显示一个加号的
			imageViews.get(i).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The placeholder is decoded in setLayout, so it is recycled only when the screen is
		// destroyed.
		if (placeholderBitmap != null) {
			placeholderBitmap.recycle();
		}
		imageViews.clear();
	}

}
