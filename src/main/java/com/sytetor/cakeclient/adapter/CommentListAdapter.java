/*
 * Binds each Comment to a recycled comment_item row: text fields, a star rating, and up to three
 * thumbnails that open a full image view when tapped. getItemView builds a CommentListViewHolder
 * once per new row and stores it as the view's tag, so later calls only look it up and rewrite the
 * content. Each call also makes a fresh ImageClickListener for the current comment and attaches it
 * to the shown thumbnails, which is how a tap reaches CommentImageActivity with this comment's
 * pictures.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.ArrayList;

public class CommentListAdapter extends BaseListAdapter<Comment> {

	public CommentListAdapter(Context context) {
		// The context is cast to Activity, so passing any other Context type throws
		// ClassCastException.
		super((Activity) context);
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		Comment comment = getItem(position);
		View.OnClickListener imgCL;
		
		CommentListViewHolder commentListViewHolder = null;
		
		if (convertView == null) {
			commentListViewHolder = new CommentListViewHolder();
			convertView = inflater.inflate(R.layout.comment_item, parent, false);
			commentListViewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			commentListViewHolder.nameView = (TextView) convertView.findViewById(R.id.textName);
			commentListViewHolder.timeView = (TextView) convertView.findViewById(R.id.textTime);
			commentListViewHolder.sizeView = (TextView) convertView.findViewById(R.id.textSize);
			commentListViewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			
			commentListViewHolder.images.add((ImageView) convertView.findViewById(R.id.img1));
			commentListViewHolder.images.add((ImageView) convertView.findViewById(R.id.img2));
			commentListViewHolder.images.add((ImageView) convertView.findViewById(R.id.img3));
			commentListViewHolder.imagePanel = (LinearLayout) convertView.findViewById(R.id.imgPanel);
			
			convertView.setTag(commentListViewHolder);

			imgCL = new ImageClickListener(this, comment);
			convertView.setTag(R.id.img1, imgCL);
		} else {
			commentListViewHolder = (CommentListViewHolder) convertView.getTag();
			// a recycled row shows another comment, so its listener must be rebound
			imgCL = new ImageClickListener(this, comment);
			convertView.setTag(R.id.img1, imgCL);
		}

		commentListViewHolder.contentView.setText("" + comment.getComment());
		commentListViewHolder.nameView.setText("" + comment.getName());
		commentListViewHolder.sizeView.setText("规格:" + comment.getUnit());
		// The stars text must parse as a float; for example "4" becomes a rating of 4.0, while
		// non-numeric text throws NumberFormatException.
		commentListViewHolder.ratingBar.setRating(Float.parseFloat(comment.getStars()));
		// Only the part before the first space is shown, so a date-time value displays just its
		// date portion.
		commentListViewHolder.timeView.setText("" + comment.getCtime().split(" ")[0]);
		
		// All three slots are hidden first so thumbnails left from the row's previous comment
		// disappear; INVISIBLE keeps their space in the layout.
		int size = commentListViewHolder.images.size();
		for (int i = 0; i < size; i++) {
			commentListViewHolder.images.get(i).setVisibility(View.INVISIBLE);
		}
		final ArrayList<String> imgs = comment.getPics();
		int imgsize = imgs.size();
		// Zero pictures, or more than three, hides the whole panel; with two pictures, img1 and
		// img2 are loaded and shown while img3 stays invisible.
		if ((imgsize > 3) || (imgsize <= 0)) {
			commentListViewHolder.imagePanel.setVisibility(View.GONE);
		} else {
			commentListViewHolder.imagePanel.setVisibility(View.VISIBLE);
			
			for (int i = 0; i < imgsize; i++) {
				imageLoader.displayImage(imgs.get(i), commentListViewHolder.images.get(i), AppUtils.getImageOptions());
				commentListViewHolder.images.get(i).setVisibility(View.VISIBLE);
				commentListViewHolder.images.get(i).setOnClickListener(imgCL);
			}
		}

		return convertView;
	}
	
	/**
	 *各种控件 
	 */
	static class CommentListViewHolder {
        TextView nameView;
        TextView contentView;
        RatingBar ratingBar;
        TextView sizeView;
        TextView timeView;
        LinearLayout imagePanel;
        ArrayList<ImageView> images = new ArrayList<ImageView>();
    }
}
