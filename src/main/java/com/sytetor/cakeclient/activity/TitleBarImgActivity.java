/*
 * Builds the same window frame as TitleBarActivity, but inflates title_barimg and uses an image
 * button as the action control. onCreate puts the title bar above a content container in a
 * vertical root, finds the bar controls and only then calls the superclass onCreate;
 * setContentView(int) fills only the container. Subclasses set the action icon with setActionImage
 * and show or hide the button with setActionButton. The back button gets its own
 * TitleBarImgBackClickListener, and opening and closing play mirrored slide animations.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.utils.DensityUtils;

public abstract class TitleBarImgActivity extends BaseActivity {
    public LinearLayout rootLayout = null; // root layout
    protected RelativeLayout contentLayout = null; // real content view

    View titleBarView = null; // title nav bar view

    /** title nav bar controls **/
    private ImageButton backButton;
    private TextView titleText;
    private ImageButton actionButton;
    /* title bar line */
    private LinearLayout titleLine;

    View.OnClickListener actionListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The frame and control fields are set before super.onCreate, so a title setter or
        // setContentView(int) reached from that call finds them filled instead of null.
        initLayout();
        initViews();
        bindBackButton();
        super.onCreate(savedInstanceState);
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

        titleBarView = getLayoutInflater().inflate(R.layout.title_barimg, null);
        // The bar has a fixed height from passing 48.0F through DensityUtils.dp2px, and it spans
        // the full width.
        titleBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 48.0F));

        /* add the title nav bar */
        rootLayout.addView(titleBarView, titleBarParams);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.BELOW, titleBarView.getId());

        /* add the content view */
        rootLayout.addView(contentLayout, contentParams);

        // The inherited two-argument setContentView makes rootLayout the window content. Only the
        // one-argument form is redirected into the container.
        setContentView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(int layoutId) {
        // Clearing first makes each call replace the current content, and the new layout fills the
        // container.
        contentLayout.removeAllViews();
        View view = getLayoutInflater().inflate(layoutId, null);
        contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void initViews() {
        /* title nav bar */
        titleText = (TextView) titleBarView.findViewById(R.id.topTv);
        // The buttonAction view in title_barimg must be an ImageButton, or this cast throws a
        // ClassCastException.
        actionButton = (ImageButton) titleBarView.findViewById(R.id.buttonAction);
        titleLine = (LinearLayout) titleBarView.findViewById(R.id.linearLine);
        backButton = (ImageButton) titleBarView.findViewById(R.id.topButton);
        bindBackButton();
    }

    public void setActionListener(View.OnClickListener listener) {
        actionListener = listener;
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new TitleBarImgBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Plays the reverse slide after the back handling, mirroring the opening animation set in
        // onCreate.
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

    public void setActionImage(int id) {
        actionButton.setImageResource(id);
    }

    /**
     * Sets the action button visibility
     *
     * @param text not used by the image button
     * @param listener the instance of the listener
     */
    public void setActionButton(String text, View.OnClickListener listener) {
        // A null listener only hides the button, and a non-null one shows it and replaces its
        // listener. The text argument is never read, and the icon is set separately through
        // setActionImage.
        if (listener == null) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(listener);
        }
    }
}
