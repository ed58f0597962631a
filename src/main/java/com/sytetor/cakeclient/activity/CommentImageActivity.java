/*
 * Shows the images passed in the "comment_images" extra in a gallery, with a row of dot indicators
 * beneath it, one dot per image. setLayout creates the adapter and attaches it to the gallery.
 * initData later fills that same adapter, builds the dots and selects the start image given by
 * "comment_images_index" (default 0). selectPoint moves the highlight between dots, and onDestroy
 * empties both the dot row and the adapter.
 */
package com.sytetor.cakeclient.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.ImageListAdapter;
import com.sytetor.cakeclient.customview.ImageGallery;

import java.util.ArrayList;

@ContentView(R.layout.activity_commentimage)
public class CommentImageActivity extends TitleBarActivity{

    @Override
    void bindViews() {
    }

    @ViewInject(R.id.gallery) ImageGallery gallery; 
    @ViewInject(R.id.image_point) LinearLayout pointLayout;
    /**
     * Number of images loaded; initLayout creates this many dots and selectPoint loops over the
     * same count.
     */
    int pageCount;
    ImageListAdapter imageAdapter;
    @Override
    void bindListeners() {
        gallery.setOnItemSelectedListener(new CommentImageSelectListener(this));
    }

    @Override
    void initData() {
        @SuppressWarnings("unchecked")
        ArrayList images = (ArrayList) getIntent().getSerializableExtra("comment_images");
        if(images!=null){
            // Relies on setLayout having already created imageAdapter.
            imageAdapter.addItems(images);
            pageCount = images.size();
            initLayout();
            int index = getIntent().getIntExtra("comment_images_index", 0);
            selectPoint(index);
            gallery.setSelection(index);
        }
    }

    protected void initLayout() {
        pointLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView view = new ImageView(this);
            // The first dot starts highlighted, but initData then calls selectPoint so the
            // requested index wins.
            if(i==0){
                view.setImageResource(R.drawable.point_1);
            }else{
                view.setImageResource(R.drawable.point_2);
            }
            // Each dot is 20 by 20 pixels with a 10-pixel margin on either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 10;
            params.rightMargin = 10;
            pointLayout.addView(view, params );
        }
    }

    /**
     * Example: with three dots and selected 1, dot 1 gets point_1 and dots 0 and 2 get point_2. A
     * selected index past the last dot matches no child, so every dot turns to point_2.
     */
    public void selectPoint(int selected){
        ImageView item = (ImageView) pointLayout.getChildAt(selected);
        if(item!=null)
            item.setImageResource(R.drawable.point_1);
        for(int i=0;i<pageCount;i++){
            if(i != selected){
                ImageView view = (ImageView) pointLayout.getChildAt(i);
                view.setImageResource(R.drawable.point_2);
            }
        }
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pointLayout.removeAllViews();
        imageAdapter.clear();
    }

    @Override
    void setLayout() {
        imageAdapter = new ImageListAdapter(this);
        gallery.setAdapter(imageAdapter);
        setTitleText("图片预览");
    }

}
