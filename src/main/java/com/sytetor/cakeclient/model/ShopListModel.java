/*
 * Loads the brand groups for the selected school and flattens them into one list for BrandAdapter,
 * with a letter header row before each group. The adapter is built over mListItems and
 * mListSectionPos in the constructor, so new data appears once initData fills those lists and
 * notifyDataSetChanged is called. mNameList collects header letters and brand names in the order
 * they are met.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.adapter.BrandAdapter;
import com.sytetor.cakeclient.api.IndexApi;
import com.sytetor.cakeclient.entity.Brand;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.BrandGroupRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @desc 显示品牌列表的model
 * 
 */
public class ShopListModel extends BaseModel {

	public ShopListModel(Context mContext) {
		super(mContext);

		this.mIndexWeb = new IndexApi(mContext);

		this.mListItems = new ArrayList<Brand>();
		this.mListSectionPos = new ArrayList<Integer>();
		this.mNameList = new ArrayList<String>();

		this.mShopListAdapter = new BrandAdapter(mContext,
				mListItems, mListSectionPos);

	}

	private IndexApi mIndexWeb;

	ArrayList<Brand> mListItems;
	ArrayList<Integer> mListSectionPos;

	ArrayList<String> mNameList;

	BrandAdapter mShopListAdapter;

	public ArrayList<Integer> getListSectionPos() {
		return mListSectionPos;
	}

	public ArrayList<Brand> getListItems() {
		return mListItems;
	}

	public void requestData() {
		School school = this.application.getSchool();
		this.mIndexWeb.getMoreBrands(school.getId(),
				new CustomListener<List<BrandGroupRequest>>() {

					@Override
					public void onSuccess(List<BrandGroupRequest> list) {
						initData(list);
						mShopListAdapter.notifyDataSetChanged();
					}

				});

	}

	public ArrayList<String> getNameList() {
		return mNameList;
	}

	public BrandAdapter getShopListAdapter() {
		return mShopListAdapter;
	}

	final void initData(List<BrandGroupRequest> list) {
		
		// Example: groups with shops [a1, a2] and [b1] give the items [A, a1, a2, B, b1] and the
		// section positions [0, 3]. Positions are indexes in namelist, which match mListItems only
		// when it was empty before, because results are appended and never cleared.
		List<Brand> namelist = new ArrayList<Brand>();
		List<Brand> tempList = new ArrayList<Brand>();
		for (BrandGroupRequest brandGroup : list) {

			List<Brand> shops = brandGroup.getShops();
			if (shops != null && shops.size() > 0) {
				// The header letter is the first character of the first shop's getAllEnChars,
				// uppercased in the default locale.
				String name = shops.get(0).getAllEnChars().substring(0, 1).toUpperCase(Locale.getDefault());
				Brand brand = new Brand();
				brand.setName("" + name);

				namelist.add(brand);
				mListSectionPos.add(namelist.indexOf(brand));

				mNameList.add(name);
			}

			namelist.addAll(brandGroup.getShops());

			tempList.clear();
			tempList.addAll(brandGroup.getShops());
			if (tempList != null) {
				for (Brand brand : tempList) {
					mNameList.add(brand.getName());
				}
			}

		}
		this.mListItems.addAll(namelist);
	}
}
