/*
 * Model with only the base setup from BaseModel and no methods of its own.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

/**
 * 蛋糕评论
 *
 */
public class CakeCommentModel extends BaseModel {

	public CakeCommentModel(Context mContext) {
		super(mContext);
	}

}
