/*
 * Row tap handler for the favourites list that passes the tapped position to the fragment's
 * FavorModel.selectFavor; initData must have created the model first.
 */
package com.sytetor.cakeclient.fragment;

import android.view.View;
import android.widget.AdapterView;

class FavorItemClickListener implements AdapterView.OnItemClickListener {
    final FavorFragment fragment;

    FavorItemClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.favorModel.selectFavor(position);
    }
}
