/*
 * Brand list with section headers. Type 0 rows show a brand name and logo, and type 1 rows show a
 * section title. bindSectionHeader labels the pinned header with the upper-cased first letter of
 * the item's English characters, and getPositionForSection maps a section number to the row of its
 * title.
 */
package com.sytetor.cakeclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.listviewfilter.SectionListAdapter;
import com.sytetor.cakeclient.entity.Brand;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class BrandAdapter extends SectionListAdapter<Brand> {

	public BrandAdapter(Context context, ArrayList shops,
			ArrayList searchShops) {
		super(context, shops, searchShops);
	}

	public static class BrandHolder {
		public TextView name;
		public ImageView logo;
	}

	@Override
	public View getRowView(int position, View convertView, ViewGroup parent) {
		Brand brand = getItem(position);
		int type = getItemViewType(position);
		BrandHolder holder;
		if (convertView == null) {
			// The view type decides which layout and views the holder gets; a type 1 holder has no
			// logo, so logo is read only when type is 0.
			holder = new BrandHolder();
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.shop_item, null);
				holder.name = (TextView) convertView
						.findViewById(R.id.textName);
				holder.logo = (ImageView) convertView
						.findViewById(R.id.imageShopLogo);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.section_row_view, null);
				holder.name = (TextView) convertView
						.findViewById(R.id.row_title);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (BrandHolder) convertView.getTag();
		}

		if (type == 0) {
			// The placeholder goes in first, so a recycled row does not keep showing the previous
			// brand's logo while the new one loads.
			holder.logo.setImageResource(R.drawable.ic_logo_white);
			AppUtils.getImageLoader().displayImage(brand.getLogo(), holder.logo,
					AppUtils.getBrandOptions());
		}
		// Concatenating with "" turns a null name into the text "null" instead of throwing.
		holder.name.setText("" + brand.getName());
		return convertView;
	}

	@Override
	public void bindSectionHeader(View sectionView, int position) {
		TextView titleTextView = (TextView) sectionView
				.findViewById(R.id.row_title);
		// The title is set only when getSectionIndex returns a section (not -1); otherwise the
		// header keeps its previous text.
		currentSection = getSectionIndex(position);
		if (currentSection > -1) {
			String enChar = getItem(position).getAllEnChars();
			// Example: "haagen" gives "H"; the default locale governs the upper-casing.
			titleTextView.setText(enChar.substring(0, 1).toUpperCase(
					Locale.getDefault()));
		}
	}

	/**
	 * Returns the row of the section-th section title row (view type 1), or 0 when there is none.
	 */
	@Override
	public int getPositionForSection(int section) {
		int count = getCount();
		initSections();
		for (int i = 0; i < count; i++) {
			// Post-decrement counts down one title row at a time: with section 1, the first title
			// row makes it 0 without matching, and the next title row matches.
			if (getItemViewType(i) == 1 && section-- == 0) {
				return i;
			}
		}
		return 0;
	}
}
