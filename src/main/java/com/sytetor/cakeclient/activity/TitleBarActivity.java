/*
 * Wraps every subclass screen in a vertical frame, with a title bar inflated from title_bar on top
 * and a content container below. onCreate builds that frame and looks up the title bar controls
 * before it calls the superclass onCreate. setContentView(int) is overridden so a layout goes into
 * the container instead of replacing the window, and the title bar stays. Subclasses then adjust
 * the bar through the setters for title text, back visibility, and the action button's label,
 * size, background and listener, or through applyTitleStyle for the coloured look. Opening and
 * closing play mirrored slide animations.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.utils.DensityUtils;

public abstract class TitleBarActivity extends BaseActivity {
    public LinearLayout rootLayout = null; // root layout
    protected RelativeLayout contentLayout = null; // real content view

    View titleBarView = null; // title nav bar view

    /** title nav bar controls **/
    private ImageButton backButton;
    private TextView titleText;
    private Button actionButton;
    /* title bar line */
    private LinearLayout titleLine;

    View.OnClickListener actionListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The frame and the control fields are filled before super.onCreate. setContentView(int)
        // and the title setters dereference contentLayout and the controls, so any such call made
        // from the superclass onCreate would throw a NullPointerException while those fields are
        // still null.
        initLayout();
        initViews();
        bindBackButton();
        super.onCreate(savedInstanceState);
        // The slide-in-from-right pair plays when the screen opens, and onBackPressed plays the
        // reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * create the base layout
     */
    private void initLayout() {
        rootLayout = new LinearLayout(this);
        rootLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout = new RelativeLayout(this);

        LinearLayout.LayoutParams titleBarParams = null;

        titleBarView = getLayoutInflater().inflate(R.layout.title_bar, null);
        // The bar's height comes from passing 48.0F to DensityUtils.dp2px, and its width fills the
        // parent.
        titleBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 48.0F));

        /* add the title nav bar */
        rootLayout.addView(titleBarView, titleBarParams);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.BELOW, titleBarView.getId());

        /* add the content view */
        rootLayout.addView(contentLayout, contentParams);

        // This two-argument overload is not overridden here, so it makes rootLayout the whole
        // window content. The one-argument override below fills only contentLayout.
        setContentView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(int layoutId) {
        // Removing the old views first means a second call swaps the content instead of stacking
        // it. The layout is inflated without a parent and sized to fill the container.
        contentLayout.removeAllViews();
        View view = getLayoutInflater().inflate(layoutId, null);
        contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void initViews() {
        /* title nav bar */
        titleText = (TextView) titleBarView.findViewById(R.id.topTv);
        actionButton = (Button) titleBarView.findViewById(R.id.buttonAction);
        titleLine = (LinearLayout) titleBarView.findViewById(R.id.linearLine);
        backButton = (ImageButton) titleBarView.findViewById(R.id.topButton);
        bindBackButton();
    }

    public void setActionListener(View.OnClickListener listener) {
        actionListener = listener;
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new TitleBarBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The reverse animation is set after super.onBackPressed, so it applies to the closing
        // transition that call starts.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setBackVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setActionBackground(Drawable drawable) {
        actionButton.setBackgroundDrawable(drawable);
    }

    public void setActionTextSize(int size) {
        actionButton.setTextSize(size);
    }

    public void setActionBackgroundRes(int id) {
        actionButton.setBackgroundResource(id);
    }

    /**
     * Sets the action button visibility
     *
     * @param text the button label
     * @param listener the instance of the listener
     */
    public void setActionButton(String text, View.OnClickListener listener) {
        // A null listener only hides the button and leaves its earlier text and listener in place.
        // A non-null one shows the button with the new label and listener, so
        // setActionButton("保存", l) shows a button reading 保存 that calls l.
        if (listener == null) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(listener);
            actionButton.setText(text);
        }
    }

    /**
     * 替换标题样式
     */
    public void applyTitleStyle() {
        // Switches the bar to the coloured look: app_color background, the ic_back icon, white
        // title and action text, and the divider line hidden. No method here restores the default
        // look.
        titleBarView.setBackgroundResource(R.color.app_color);
        backButton.setImageResource(R.drawable.ic_back);
        titleText.setTextColor(Color.WHITE);
        actionButton.setTextColor(Color.WHITE);
        titleLine.setVisibility(View.GONE);
    }
}
