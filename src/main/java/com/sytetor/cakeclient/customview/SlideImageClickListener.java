/*
 * Forwards a slide click to SlideShowView's item listener with the AdImage that addData stored as
 * the view's tag; clicks do nothing while no listener is set.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;

import com.sytetor.cakeclient.entity.AdImage;

class SlideImageClickListener implements View.OnClickListener{
		SlideShowView owner;
		
		SlideImageClickListener(SlideShowView owner)
		{
			this.owner = owner;
		}
		@Override
		public void onClick(View v) {
			AdImage image = (AdImage) v.getTag();
			if (owner.onItemClickListener != null) {
				owner.onItemClickListener.onItemClick(image);
			}
			
			
		}
	}
