/*
 * Builds one equal-width ToggleButton per title and wraps each panel view in a full-screen
 * PopupWindow with a translucent backdrop. startAnimation opens the panel of selectPosition below
 * this row, close dismisses whichever is open and tells a panel implementing Visibility to hide,
 * and openPosition, -1 when none is open, ties the two together.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Row of toggle tabs; a checked tab drops its view down below the row over a dimmed backdrop.
 * Tapping the backdrop closes it.
 */
public class ExpandTabView extends LinearLayout {

	public interface OnButtonClickListener {
		void onClick(int position);
	}

	ToggleButton selectedButton;
	int selectPosition;
	int selectColor = Color.rgb(0x94, 0x42, 0x0a);
	OnButtonClickListener mOnButtonClickListener;

	/**
	 * buttons, popups and views share indexes: entry i of each belongs to tab i.
	 */
	private final ArrayList<ToggleButton> buttons = new ArrayList<ToggleButton>();
	private final ArrayList<PopupWindow> popups = new ArrayList<PopupWindow>();
	private ArrayList<View> views = new ArrayList<View>();
	private int openPosition = -1;

	public ExpandTabView(Context context) {
		super(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** One tab per title; views.get(i) is the panel of tab i. */
	public void setValue(ArrayList<String> titles, ArrayList<View> views) {
		// The open popup must be closed before popups is cleared, since close looks it up by
		// openPosition.
		onPressBack();
		removeAllViews();
		buttons.clear();
		popups.clear();
		this.views = views;
		setOrientation(HORIZONTAL);
		// views needs at least one entry per title, and each view must not already have a parent,
		// since addView takes it.
		for (int i = 0; i < titles.size(); i++) {
			ToggleButton button = new ToggleButton(getContext());
			// The tag holds the tab index i.
			button.setTag(i);
			button.setTextColor(Color.BLACK);
			button.setOnClickListener(new TabButtonClickListener(this));
			button.setOnCheckedChangeListener(new CheckedChangeListener(this));
			addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			buttons.add(button);
			setTitle(titles.get(i), i);

			FrameLayout backdrop = new FrameLayout(getContext());
			backdrop.setBackgroundColor(0x80000000);
			backdrop.setOnClickListener(new BackClickListener(this));
			backdrop.addView(views.get(i), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			popups.add(new PopupWindow(backdrop, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public String getTitle(int position) {
		// Returns the button's current text, which setTitle sets for both states.
		return buttons.get(position).getText().toString();
	}

	public void setTitle(String title, int position) {
		ToggleButton button = buttons.get(position);
		button.setTextOn(title);
		button.setTextOff(title);
		button.setText(title);
	}

	/** Opens the panel of selectPosition when its tab is checked, closing any other. */
	public void startAnimation() {
		// Any open panel is closed first, so at most one popup is ever showing.
		close();
		if (selectedButton != null && selectedButton.isChecked()) {
			openPosition = selectPosition;
			notifyPanel(true);
			// showAsDropDown anchors the popup just below this row.
			popups.get(openPosition).showAsDropDown(this);
		}
	}

	// View declares its own Visibility, hence the full name.
	private void notifyPanel(boolean shown) {
		if (views.get(openPosition) instanceof com.sytetor.cakeclient.customview.Visibility) {
			com.sytetor.cakeclient.customview.Visibility v = (com.sytetor.cakeclient.customview.Visibility) views.get(openPosition);
			if (shown) {
				v.show();
			} else {
				v.hide();
			}
		}
	}

	private boolean close() {
		if (openPosition < 0) {
			return false;
		}
		popups.get(openPosition).dismiss();
		notifyPanel(false);
		// Reset last, because notifyPanel above still reads openPosition.
		openPosition = -1;
		return true;
	}

	/** Closes the open panel and unchecks its tab; false when none was open. */
	public boolean onPressBack() {
		if (selectedButton != null) {
			// Unchecking comes before close, so the tab shows unchecked even when no panel was
			// open.
			selectedButton.setChecked(false);
		}
		return close();
	}
}
