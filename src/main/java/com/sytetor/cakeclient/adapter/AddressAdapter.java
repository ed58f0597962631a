/*
 * Shows delivery addresses as rows built from the address_item layout, and reuses recycled rows
 * through a view holder kept in each row's tag. The type string given at construction picks the
 * icon on the option button. Each bind attaches a fresh AddressOptionListener holding that row's
 * Address, so a tap reports the address through the CustomListener passed to the constructor.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * 
 * 收货地址适配器
 * 
 */
public class AddressAdapter extends BaseListAdapter<Address> {

    /**
     * AddressOptionListener reads this callback on a tap and passes the row's Address to
     * onSuccess.
     */
    CustomListener<Address> optionListener;
    private String type;
    public AddressAdapter(Context context,String type, CustomListener<Address> listener) {
        // The context is cast to Activity, so passing any other Context fails with
        // ClassCastException.
        super((Activity) context);
        this.type = type;
        this.optionListener = listener;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        Address address = getItem(position);
        AddressViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.address_item, parent, false);
            viewHolder = new AddressViewHolder();
            viewHolder.addrView = (TextView)convertView.findViewById(R.id.textAddr);
            viewHolder.phoneView = (TextView)convertView.findViewById(R.id.textPhone);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.textName);
            viewHolder.optionButton = (ImageButton)convertView.findViewById(R.id.buttonOption);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (AddressViewHolder)convertView.getTag();
        }
        // Type "4" shows a delete icon and "5" an edit icon; any other value leaves whatever image
        // the row already had.
        if ("4".equals(type)) {
            viewHolder.optionButton.setImageResource(R.drawable.btn_addr_delete_selector);
        } else if ("5".equals(type)) {
            viewHolder.optionButton.setImageResource(R.drawable.btn_addr_edit_selector);
        }
        // A new listener on every bind stops a recycled row from reporting the address it showed
        // before.
        viewHolder.optionButton.setOnClickListener(new AddressOptionListener(this, address));

        viewHolder.addrView.setText("" + address.getAddr());
        viewHolder.phoneView.setText("" + address.getPhone());
        String addrName=address.getName();
        // 收货人名称超过5个字符时截断并显示省略号
        int length=addrName.length();
        // Example: "ABCDEFG" becomes "ABCDE...", while a name of five characters or fewer is shown
        // whole.
        if (length > 5) {
            addrName=addrName.substring(0, 5)+"...";
        }
        viewHolder.nameView.setText(""+addrName);
        return convertView;
    }

    private static class AddressViewHolder{
        TextView phoneView;
        TextView addrView;
        TextView nameView;
        ImageButton optionButton;
    }
}
