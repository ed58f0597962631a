/*
 * Lists ShopSelect names as single TextView rows and tracks one selection by both index and name.
 * Every row shares one ChoiceClickListener. It reads the position stored in the row tag, calls
 * selectItem, and then informs the ItemSelectListener. Highlighting compares names, so rows with
 * equal names are colored alike.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.ShopSelect;

/**
 * 
 * 选择适配器
 * 
 */
public class ChoiceAdapter extends BaseListAdapter<ShopSelect> {

	ItemSelectListener selectionListener;
	int selectedIndex = -1;
	private String selectedName = "";
	private float textSize;
	private Context context;
	private int normalColor;
	private int selectedColor;
	private Drawable hookDrawable, selectorDrawable;
	private OnClickListener itemClickListener;


	public ChoiceAdapter(Context context, int normalColor, int selectedColor) {
		// The context must be an Activity; the cast fails for any other Context.
		super((Activity) context);
		this.context = context;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		hookDrawable = this.context.getResources().getDrawable(
				R.drawable.hook);
		selectorDrawable = this.context.getResources().getDrawable(
				R.drawable.choose_eara_item_selector);
		createClickListener();
	}
	

	private void createClickListener() {
		itemClickListener = new ChoiceClickListener(this);
	}

	public void selectItem(int position) {

		// An out-of-range position is ignored, which keeps the old selection and sends no refresh.
		if (items == null || position < 0 || position >= items.size())
			return;
		selectedIndex = position;
		selectedName = items.get(position).getName();
		notifyDataSetChanged();
	}

	/**
	 * Stores the index even when it is out of range, but updates the name only for a valid index.
	 * It sends no change notification, so the caller must refresh the list itself.
	 */
	public void setSelectedIndex(int position) {
		selectedIndex = position;
		if (items != null && position >= 0 && position < items.size()) {
			selectedName =  items.get(position).getName();
		}
	}

	public int getSelectedIndex() {
		// An index beyond the current list gives -1; if the list shrinks from five items to two, a
		// stored 3 reads as -1.
		return (items != null && selectedIndex < items.size()) ? selectedIndex
				: -1;
	}

	/**
	 * The size defaults to 0, so it must be set before rows are drawn, or the text has zero size.
	 */
	public void setTextSize(float size) {
		textSize = size;
	}
	public void setSelectionListener(ItemSelectListener l) {
		selectionListener = l;
	}
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(
					R.layout.choose_item, parent, false);
		} else {
			textView = (TextView) convertView;
		}
		// ChoiceClickListener reads this position tag to know which row was tapped.
		textView.setTag(position);
		String text = "";
		if (items != null && position < items.size()) {
			text =  items.get(position).getName();
		}
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		if (selectedName != null && selectedName.equals(text)) {
			textView.setTextColor(selectedColor);
		} else {
			textView.setTextColor(normalColor);
		}
		textView.setPadding(20,0,0,0);
		textView.setOnClickListener(itemClickListener);

		return textView;
	}

	public interface ItemSelectListener {
		public void onItemSelected(View view, int position);
	}


}
