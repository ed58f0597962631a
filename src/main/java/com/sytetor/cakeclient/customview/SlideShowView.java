/*
 * An auto-rotating image carousel. initData copies the AdImage list, rebuilds one ImageView per
 * item plus a matching row of indicator dots, and starts a background timer when there are at
 * least two images. Each timer run advances currentItem modulo the page count and posts a message
 * to SlideHandler, which moves the ViewPager on the view's thread and repaints the dots through
 * onPageSelected. The pager adapter loads each image URL when its page is instantiated, and manual
 * swipes update currentItem through PageChangeListener, so the timer continues from the page on
 * screen. The timer is shut down on detach and before each reload.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自动轮播显示图片控件
 */

public class SlideShowView extends FrameLayout {

	private Context mContext;
	ViewPager viewPager;


	private List<ImageView> imageViewsList;
	private List<ImageView> dotViewsList;
	private LinearLayout adPointLayout;// 图片轮播指示器控件

	/**
	 * Image count set by initData; addData and loadPositionImage build exactly this many pages and
	 * dots.
	 */
	private static int IMAGE_COUNT = 0;
	private static final boolean isAutoPlay = true;

	private int[] imagesResIds;// 轮播图片

	private List<AdImage> adImageList;// 图片数据

	/**
	 * Created anew by each startPlay and shut down by stopPlay; it is null until the first
	 * startPlay, which is why callers check it first.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	// 当前轮播页
	int currentItem = 0;
	// 轮播间隔（秒）
	private static final int TIME_INTERVAL = 5;
	
	private MyPagerAdapter myPagerAdapter;

	/**
	 * A fresh scheduler is made each time because an executor that has been shut down cannot be
	 * reused; the first advance comes after 3 seconds, then one every TIME_INTERVAL (5) seconds.
	 */
	private void startPlay() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new AutoPlayTask(), 3,
				TIME_INTERVAL, TimeUnit.SECONDS);
	}

	private void stopPlay() {
		// shutdown stops further runs from starting; a run already in progress may still finish.
		scheduledExecutorService.shutdown();
	}

	/**
	 * The view leaves its window when its screen is destroyed; the timer ends with it, so its
	 * thread no longer holds the view and the screen.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scheduledExecutorService != null) {
			stopPlay();
		}
	}

	public interface OnItemClickListener{
		void onItemClick(AdImage image);
	}

	/**
	 * 更换图片数据
	 * @param images
	 */
	public void initData(List<AdImage> images) {
		// A null list is ignored and leaves the current slides and timer unchanged.
		if (images != null) {
			// 轮播开始->暂停->轮播
			if (scheduledExecutorService != null) {
				// Stopped before the lists change, so no further timer runs are scheduled against
				// the old pages.
				stopPlay();
			}
			currentItem = 0;
			IMAGE_COUNT = images.size();
			adImageList.clear();
			adImageList.addAll(images);
			addData();

			// With zero or one image there is nothing to rotate, so no timer starts; a list of 1
			// shows a single still page and one dot.
			if (IMAGE_COUNT > 1) {
				if (isAutoPlay) {
					startPlay();
				}
			}
			this.postInvalidate();

		}
		
	}


	/**
	 * The dots are rebuilt first and notifyDataSetChanged comes last, so the adapter sees the
	 * complete new list. Each ImageView is tagged with its AdImage, which SlideImageClickListener
	 * reads back on click.
	 */
	private void addData() {
		loadPositionImage();
		imageViewsList.clear();
		for (int p = 0; p < IMAGE_COUNT; p++) {
			ImageView imgView = new ImageView(mContext);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView.setTag(adImageList.get(p));
			imgView.setOnClickListener(new SlideImageClickListener(this));
			imageViewsList.add(imgView);
		}
		myPagerAdapter.notifyDataSetChanged();
	}


	/**
	 * 切换当前显示的图片
	 */
	private Handler handler = new SlideHandler(this);

	/**
	 * 轮播切换任务
	 */
	private class AutoPlayTask implements Runnable {

		/**
		 * Runs on the timer thread and only computes the next index, wrapping from the last page
		 * to 0 (with 4 images, 3 becomes 0). The view change is left to the handler, because views
		 * may only be touched on the thread that owns them.
		 */
		@Override
		public void run() {
			synchronized (viewPager) {
				currentItem = (currentItem + 1) % imageViewsList.size();
				handler.obtainMessage().sendToTarget();
			}
		}

	}



	/**
	 * The lists are created before the adapter, which is given imageViewsList itself, so the clear
	 * and add calls in addData change what the adapter counts without passing it a new list.
	 */
	private void initUI(Context context) {

		imageViewsList = new ArrayList<ImageView>();
		adImageList = new ArrayList<AdImage>();
		dotViewsList = new ArrayList<ImageView>();

		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this,
				true);

		adPointLayout = (LinearLayout) findViewById(R.id.adimage_point);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		myPagerAdapter = new MyPagerAdapter(imageViewsList);
		viewPager.setAdapter(myPagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		viewPager.setFocusable(true);

	}

	/**
	 * The other two constructors chain into this one, so initUI runs exactly once per instance.
	 */
	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initUI(context);
	}

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 
	 * 填充ViewPager页面的适配器
	 * 
	 * 
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private List<ImageView> imagelists;

		public MyPagerAdapter(List<ImageView> imagelists) { // 初始化View视图
			this.imagelists = imagelists;
		}

		@Override
		public void destroyItem(View container, int position, Object object) { // 从ViewPager中删除集合中对应索引的View对象
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * addData refills imagelists with new views, so every page shown is dropped and built again.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Loads the image each time a page is instantiated, using the path from adImageList at the
		 * same index; the two lists stay index-aligned because addData builds one view per
		 * AdImage.
		 */
		@Override
		public Object instantiateItem(View container, int position) { // 向ViewPager中添加集合中对应索引的View对象
			((ViewPager) container).addView(imagelists.get(position));
			ImageView iv = imagelists.get(position);
			AdImage model = adImageList.get(position);
			AppUtils.getImageLoader().displayImage(model.getPath(), iv, AppUtils.getImageOptions());
			return iv;
		}

		@Override
		public int getCount() { // 图片数量
			return imagelists.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}
	}

	/**
	 * 页面监听器
	 * 
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Set to false when a drag starts and to true once the pager settles toward a page, so at
		 * idle it is still false only when a drag ended without settling, such as a pull past
		 * either end.
		 */
		boolean isDragging = false;

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				// A pull past the last page wraps to the first, and a pull before the first wraps
				// to the last; with 3 pages, pulling onward from page 2 jumps to page 0.
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !isDragging) {
					viewPager.setCurrentItem(0);
					onPageSelected(viewPager.getCurrentItem());
				} else if (viewPager.getCurrentItem() == 0 && !isDragging) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
					onPageSelected(viewPager.getCurrentItem());
				}
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				isDragging = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				isDragging = true;
				break;
			}
			
		}
		
		/**
		 * Keeps currentItem in step with swipes so the next timer run advances from the page on
		 * screen, and lights only the dot at pos.
		 */
		@Override
		public void onPageSelected(int pos) {
			currentItem = pos;
			
			for (int i = 0; i < dotViewsList.size(); i++) {
				if (i == pos) {
					dotViewsList.get(pos).setImageResource(R.drawable.point_1);
				} else {
					dotViewsList.get(i).setImageResource(R.drawable.point_2);
				}
			}
		}

		@Override
		public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

		}

	}



	/**
	 * Both the dot list and the layout are cleared before adding, so repeated initData calls do
	 * not stack old dots. The first dot starts lit, matching currentItem being reset to 0. Each
	 * dot is 15×15 px with 10 px margins on both sides.
	 */
	protected void loadPositionImage() {
		dotViewsList.clear();
		adPointLayout.removeAllViews();

		for (int i = 0; i < IMAGE_COUNT; i++) {
			ImageView view = new ImageView(mContext);
			if (i == 0)
				view.setImageResource(R.drawable.point_1);

			else
				view.setImageResource(R.drawable.point_2);

			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					15, 15);
			params.leftMargin = 10;
			params.rightMargin = 10;
			adPointLayout.addView(view, params);

			dotViewsList.add(view);

		}

	}

	/**
	 * Same dot update as the pager listener, public so SlideHandler can call it after
	 * setCurrentItem; a pos outside the dot range leaves every dot unlit.
	 */
	public void onPageSelected(int pos) {
		currentItem = pos;
		for (int i = 0; i < dotViewsList.size(); i++) {
			if (i == pos) { // 判断广播位置与点是否一致
				dotViewsList.get(pos).setImageResource(R.drawable.point_1);

			} else {
				dotViewsList.get(i).setImageResource(R.drawable.point_2);

			}
		}

	}

	// 销毁imageview图片释放内存
	private void destoryBitmaps() {
		for (int i = 0; i < IMAGE_COUNT; i++) {
			ImageView imageView = imageViewsList.get(i);
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				// 解除drawable对view的引用
				drawable.setCallback(null);
			}
		}
	}


}
