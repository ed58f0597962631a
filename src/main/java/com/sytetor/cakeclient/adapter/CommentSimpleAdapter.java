/*
 * Fills comment_item rows with a comment's content text, author name, star rating, date and up to
 * three pictures, with no click handling on the pictures. The holder is created and tagged onto
 * each newly inflated row and fetched back for recycled rows, so only the bound data changes per
 * call.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.ArrayList;

public class CommentSimpleAdapter extends BaseListAdapter<Comment> {

	public CommentSimpleAdapter(Context context) {
		// Requires an Activity; any other Context type fails the cast.
		super((Activity) context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		Comment comment = getItem(position);

		CommentSimpleViewHolder holder;
		if (convertView == null) {
			holder = new CommentSimpleViewHolder();

			convertView = inflater.inflate(R.layout.comment_item, parent, false);

			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.nameView = (TextView) convertView.findViewById(R.id.textName);
			holder.timeView = (TextView) convertView.findViewById(R.id.textTime);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.images.add((ImageView) convertView.findViewById(R.id.img1));
			holder.images.add((ImageView) convertView.findViewById(R.id.img2));
			holder.images.add((ImageView) convertView.findViewById(R.id.img3));

			convertView.setTag(holder);
		} else {
			holder = (CommentSimpleViewHolder) convertView.getTag();
		}

		holder.contentView.setText("" + comment.getContent());
		holder.nameView.setText("" + comment.getName());
		holder.ratingBar.setRating(Float.parseFloat(comment.getStars()));
		// Keeps only the text before the first space of the creation time.
		holder.timeView.setText("" + comment.getCtime().split(" ")[0]);

		int size = holder.images.size();
		// Every slot is set to GONE first, so unused slots take no space and stale images from a
		// recycled row are removed.
		for (int i = 0; i < size; i++) {
			holder.images.get(i).setVisibility(View.GONE);
		}
		final ArrayList<String> imgs = comment.getPics();
		int imgsize = imgs.size();
		// More than three pictures shows none of them; otherwise picture i goes into slot i, so
		// one picture fills only img1.
		if (imgsize > 3) {
		} else {
			for (int i = 0; i < imgsize; i++) {
				imageLoader.displayImage(imgs.get(i), holder.images.get(i), AppUtils.getImageOptions());
				holder.images.get(i).setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	static class CommentSimpleViewHolder {
		TextView nameView;
        TextView contentView;
        RatingBar ratingBar;
        TextView timeView;
        ArrayList<ImageView> images = new ArrayList<ImageView>();
	}
}
