/*
 * Forwards a tap on an address row's option button to the adapter's optionListener, passing the
 * Address captured when the row was bound.
 */
package com.sytetor.cakeclient.adapter;

import android.view.View;

import com.sytetor.cakeclient.entity.Address;

/**
 * 地址操作事件
 *
 */
class AddressOptionListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final Address address;

    AddressOptionListener(AddressAdapter adapter, Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        adapter.optionListener.onSuccess(address);
    }
}
