/*
 * Opens CommentImageActivity with a comment's picture list when a thumbnail is tapped, passing the
 * tapped thumbnail's position as the starting index. It reads the Activity from the adapter that
 * created it.
 */
package com.sytetor.cakeclient.adapter;

import android.content.Intent;
import android.view.View;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.activity.CommentImageActivity;
import com.sytetor.cakeclient.entity.Comment;

class ImageClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final Comment comment;

	ImageClickListener(CommentListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, CommentImageActivity.class);

		intent.putExtra("comment_images", this.comment.getPics());
		// img1 to img3 map to indices 0 to 2; any other view id adds no index extra.
		switch (view.getId()) {
		default:
			break;
		case R.id.img1:
			intent.putExtra("comment_images_index", 0);
			break;
		case R.id.img2:
			intent.putExtra("comment_images_index", 1);
			break;
		case R.id.img3:
			intent.putExtra("comment_images_index", 2);
			break;
		}
		adapter.activity.startActivity(intent);
	}
};
