/*
 * Shows a swipeable onboarding sequence built from three full-screen images, and reveals an enter
 * button only on the last page. bindViews creates the page list and hands that same list to the
 * adapter. initData fills the list before attaching the adapter, and onPageSelected toggles the
 * button as the user swipes. openChooseSchool starts ChooseSchoolActivity and finishes this one.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytetor.cakeclient.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * One pager page per drawable; both the page count and the last-page test follow this array's
     * length.
     */
    private static final int[] guideImages = new int[] { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
    private ArrayList<View> pageViews;
    private ImageButton enterButton;
    private ViewPager pager;
    private GuidePagerAdapter pagerAdapter;

    @Override
    void bindViews() {
        pageViews = new ArrayList<View>();
        pager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter keeps a reference to this still-empty list, so the views added later in
        // initData are the ones it shows.
        pagerAdapter = new GuidePagerAdapter(pageViews);
        enterButton = (ImageButton) findViewById(R.id.btn_enter);
    }

    @Override
    void bindListeners() {
        enterButton.setOnClickListener(new GuideClickListener(this));
    }

    void openChooseSchool(){
        Intent intent = new Intent();
        intent.setClass(this, ChooseSchoolActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
    @Override
    void initData() {
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Hidden at the start because the first page shown is not the last one.
        enterButton.setVisibility(View.GONE);
        for (int i = 0; i < guideImages.length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(pageParams);
            view.setBackgroundResource(guideImages[i]);
            pageViews.add(view);
        }
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        
    }
    
    
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images only position 2 shows the button, and swiping back to 0 or 1 hides it
        // again.
        if (position == guideImages.length - 1) {
            enterButton.setVisibility(View.VISIBLE);
        } else {
            enterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Expects an Integer tag on the clicked view that holds a page index.
        goToPage((Integer) v.getTag());
    }

    private void goToPage(int pageNumber) {
        // Indices outside 0 to length minus 1 are ignored.
        if (pageNumber >= 0 && pageNumber < guideImages.length) {
            pager.setCurrentItem(pageNumber);
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {
        private ArrayList<View> pageViews;

        public GuidePagerAdapter(ArrayList<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return pageViews != null ? pageViews.size() : 0;
        }

        /**
         * Inserts the stored view at child index 0 and returns that same view as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem uses the view itself as the key.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }
    }

    @Override
    void setLayout() {
        setContentView(R.layout.activity_guide);
    }
}
