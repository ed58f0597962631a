/*
 * A white list panel that shows a ChoiceAdapter and reports the picked ShopSelect's id and name to
 * an OnSelectListener. Every constructor runs init, which inflates view_choose and builds a
 * default adapter with black text, a fixed selection colour and 17-unit text. init then links that
 * adapter to the list through ChooseSelectListener. setAdapter swaps in another adapter and wires
 * it the same way.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.ChoiceAdapter;

public class ViewChoose extends RelativeLayout implements Visibility{

	private ListView mListView;
	ChoiceAdapter adapter;
	private int selectColor;

	public ViewChoose(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
		init(context);
	}

	public ViewChoose(Context context, AttributeSet attrs) {
		super(context, attrs);	
		init(context);
	}

	public ViewChoose(Context context) {
		super(context);
		init(context);
	}

	public ChoiceAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The list shows the new adapter, whose picks reach the OnSelectListener as the one from init
	 * did.
	 */
	public void setAdapter(ChoiceAdapter adapter) {
		this.adapter = adapter;
		mListView.setAdapter(adapter);
		adapter.setSelectionListener(new ChooseSelectListener(this));
	}

	private void init(Context context) {
		selectColor = Color.rgb(0x94, 0x42, 0x0a);		
		
		LayoutInflater.from(context).inflate(R.layout.view_choose, this, true);
	   
		setBackgroundColor(Color.WHITE);
		mListView = (ListView) findViewById(R.id.listView);

		adapter = new ChoiceAdapter(context, Color.BLACK, selectColor);
		adapter.setTextSize(17.0F);
		mListView.setAdapter(adapter);
		adapter.setSelectionListener(new ChooseSelectListener(this));
	}
	public static interface OnSelectListener {
		public void onItemSelected(String id, String text);
	}
	
	/**
	 * Must be set before the user picks an item, because ChooseSelectListener calls it without
	 * checking for null.
	 */
	OnSelectListener mOnSelectListener;

	public void setOnSelectListener(OnSelectListener mOnSelectListener) {
		this.mOnSelectListener = mOnSelectListener;
	}

	/**
	 * Both Visibility methods are empty here, so calling hide or show leaves the view as it is.
	 */
	@Override
	public void hide() {
		
	}

	@Override
	public void show() {
		
	}

	
}
