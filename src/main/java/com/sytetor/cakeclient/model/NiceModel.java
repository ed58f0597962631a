/*
 * Backs a cake list screen. A CakeListAdapter holds the fetched products, and a
 * SelectableTextAdapter holds the fixed type labels from mTypes. refreshData resets paging to page
 * 1 and replaces the product list. loadMoreData requests the current page and appends it. Both
 * move page forward only after a successful reply, so a failed request is retried with the same
 * page number.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.adapter.CakeListAdapter;
import com.sytetor.cakeclient.adapter.SelectableTextAdapter;
import com.sytetor.cakeclient.activity.CakeDetailActivity;
import com.sytetor.cakeclient.api.ProductApi;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class NiceModel extends BaseModel {

    CakeListAdapter mGoodsAdapter;
    private SelectableTextAdapter mCakeTypeAdapter;
    private ProductApi mProductWeb;
    
    /**
     * Next page to request: after a refresh loads page 1, it holds 2.
     */
    int page;
    
    public NiceModel(Context context){
        super(context);
        // The context must be an Activity for these casts to succeed.
        mGoodsAdapter = new CakeListAdapter((Activity) context);
        mCakeTypeAdapter = new SelectableTextAdapter((Activity) context);
        mProductWeb = new ProductApi(context);
        initCakeType();
        
        page = 1;
    }

    /**
     * position indexes the goods adapter's items; the chosen cake's id travels to the detail
     * screen as "cake_id".
     */
    public void selectGoods(int position){
    	Intent intent = new Intent(mContext, CakeDetailActivity.class);
    	intent.putExtra("cake_id", mGoodsAdapter.getItems().get(position).getId());
    	startActivity(intent);
    }

	public CakeListAdapter getGoodsAdapter() {
		return mGoodsAdapter;
	}

	public SelectableTextAdapter getCakeTypeAdapter() {
		return mCakeTypeAdapter;
	}

	public void refreshData(String category,String flavor,String shape,
			String price,String sort,final CustomListener listener) {
		// A school must already be chosen, because its id is read without a null check.
		String schoolId = application.getSchool().getId();
		
		page = 1;
		mProductWeb.getProducts(schoolId, flavor, shape, price, sort, page+"", "10", new CustomListener<List<Cake>>() {
			@Override
			public void onSuccess(List<Cake> t) {
				mGoodsAdapter.replaceItems(t);
				page++;
				listener.onSuccess();
			}
		});
	}
	
	public void loadMoreData(String category,String flavor,String shape,
			String price,String sort){
		String schoolId = application.getSchool().getId();
		mProductWeb.getProducts(schoolId, flavor, shape, price, sort, page+"", "10", new CustomListener<List<Cake>>() {
			@Override
			public void onSuccess(List<Cake> t) {
				mGoodsAdapter.addItems(t);
				// No listener is taken here, so the caller gets no signal when this load
				// completes.
				page++;
			}
		});
	}
	
	private String[] mTypes = new String[]{"全部","鲜奶","花果","慕斯","芝士","巧克力","其他"};
    private void initCakeType(){
        // Copies the fixed labels into a list, because the adapter is filled from a List.
        List<String> types = new ArrayList<String>();
        for(String type : mTypes){
            types.add(type);
        }
        mCakeTypeAdapter.replaceItems(types);
    }
}
