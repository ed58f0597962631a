/*
 * Keeps no state of its own beyond what BaseModel sets up from the context.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

public class MainFragmentModel extends BaseModel{

	public MainFragmentModel(Context context) {
		super(context);
	}
}
