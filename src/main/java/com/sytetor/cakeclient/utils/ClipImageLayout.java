/*
 * Stacks a zoomable image view under a border view, both filling this layout. The same output size
 * and horizontal padding go to each view so the border and the clipped area line up. Init must run
 * once before use, since the child views are only added there; a second call throws because they
 * already have a parent. setSourceBitmap and clip then go to the zoom view.
 */
package com.sytetor.cakeclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView mZoomImageView;
    private ClipImageBorderView mClipImageView;

    private int mHorizontalPadding = 0;

    public ClipImageLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mZoomImageView = new ClipZoomImageView(context);
        mClipImageView = new ClipImageBorderView(context);

    }

    public void Init(int width, int height) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        LayoutParams layoutParams = new LayoutParams(width, height);
        this.addView(mZoomImageView, lp);
        this.addView(mClipImageView, lp);
        // 屏幕比输出宽度宽时，左右留出相同的边距使裁剪框居中
        int screenWidth = AppUtils.getScreenWidth();
        if (screenWidth > width) {
            // For example, a screen width of 1080 and an output width of 720 give 180 on each
            // side. When the screen is not wider, the current field value is kept, so
            // setHorizontalPadding only has an effect if called before Init.
            mHorizontalPadding = (screenWidth - width) / 2;
        }
        mZoomImageView.setHorizontalPadding(mHorizontalPadding);
        mZoomImageView.setOutputSize(width, height);
        mClipImageView.setHorizontalPadding(mHorizontalPadding);
        mClipImageView.setOutputSize(width, height);
    }

    public void setSourceBitmap(Bitmap bitmap) {
        this.mZoomImageView.setImageBitmap(bitmap);
    }

    public void setHorizontalPadding(int mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
    }

    /**
     * 裁切图片
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

}
