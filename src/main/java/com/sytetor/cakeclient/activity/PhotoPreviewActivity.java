/*
 * Shows one photo full screen from the preImg extra and offers delete and cancel actions through
 * listener classes. Values that look like web URLs load as they are, and any other value is taken
 * as a local file path. On destroy, the shown bitmap is recycled to free its memory.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.ImageChooser;
import com.sytetor.cakeclient.utils.AppUtils;

public class PhotoPreviewActivity extends BaseActivity {
    LinearLayout rootLayout;
    ImageChooser loadingDialog = null;
    Button actionButton = null;
    ImageView deleteImage = null;
    ImageView mainImage=null;

    TextView cancelText=null;

    @Override
    void setLayout() {
        setContentView(R.layout.activity_goodsphotopreview);
    }

    @Override
    void bindViews() {
        deleteImage = (ImageView) findViewById(R.id.imgDelete);
        cancelText=(TextView)findViewById(R.id.textCancel);
        mainImage=(ImageView)findViewById(R.id.imgMain);
        rootLayout=(LinearLayout)findViewById(R.id.rootmain);
    }

    @Override
    void bindListeners() {
        deleteImage.setOnClickListener(new PhotoConfirmClickListener(this));
        cancelText.setOnClickListener(new PhotoCancelClickListener(this));
    }

    @Override
    void initData() {
       String url= getIntent().getStringExtra("preImg");

       // A null or empty extra leaves the image blank.
       if(url!=null && !"".equals(url)){
           if(url.contains("http:") || url.contains("https:")){
               AppUtils.getImageLoader().displayImage(url,mainImage,AppUtils.getDisplayOptions());
           }else{
               AppUtils.getImageLoader().displayImage("file://"+url,mainImage,AppUtils.getDisplayOptions());
           }
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rootLayout.removeAllViews();
        loadingDialog=null;
        // Only a BitmapDrawable has a bitmap to recycle. Once recycled, the bitmap can no longer
        // be drawn, so the views and image reference are dropped with it.
        if(mainImage.getDrawable() instanceof BitmapDrawable){
            ((BitmapDrawable)mainImage.getDrawable()).getBitmap().recycle();
        }
        mainImage=null;
    }
}
