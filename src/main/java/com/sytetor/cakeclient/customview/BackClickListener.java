/*
 * Routes a click on the view it is attached to into ExpandTabView's onPressBack.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;

class BackClickListener  implements View.OnClickListener{
	ExpandTabView view;
	BackClickListener(ExpandTabView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.onPressBack();
	}
}
