/*
 * Recolours a compound button's text as its checked state changes: ExpandTabView's selectColor
 * when checked, black when unchecked.
 */
package com.sytetor.cakeclient.customview;

import android.graphics.Color;
import android.widget.CompoundButton;

class CheckedChangeListener  implements CompoundButton.OnCheckedChangeListener {
	ExpandTabView view;
	CheckedChangeListener(ExpandTabView view)
	{
		this.view = view;
	}
	@Override
	public void onCheckedChanged(CompoundButton v,
			boolean isChecked) {
		if (isChecked) {
			v.setTextColor(view.selectColor);
		}else {
			v.setTextColor(Color.BLACK);
		}
		
		
	}
}
