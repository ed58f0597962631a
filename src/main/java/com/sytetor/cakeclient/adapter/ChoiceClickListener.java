/*
 * Handles a tap on a ChoiceAdapter row. It takes the position from the row's Integer tag, lets
 * selectItem record the selection and redraw the list, and then passes the view and position to
 * the ItemSelectListener if one is set.
 */
package com.sytetor.cakeclient.adapter;

import android.view.View;

/**
 * ChoiceClickListener
 * 选项点击事件
 */
class ChoiceClickListener implements View.OnClickListener {
    final ChoiceAdapter adapter;
    ChoiceClickListener(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = (Integer) view.getTag();
        adapter.selectItem(adapter.selectedIndex);
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onItemSelected(view, adapter.selectedIndex);
        }
    }
}
