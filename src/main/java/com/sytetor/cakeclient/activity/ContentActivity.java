/*
 * Collects free text for an order action that the Intent's action string selects. It wires a text
 * watcher to the edit box and a confirm button to ContentSubmitListener. initData maps the action
 * to the title. Actions "12" to "15" also read "order_id", and "12" adds a hint to the input.
 * Action "6" instead preloads the text from the "content" extra.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.ContentModel;

public class ContentActivity extends TitleBarActivity{

    TextView countView;
    EditText contentEdit;
    String orderId;
    ContentModel contentModel;
    String action = "";
    
    @Override
    void bindViews() {
        countView = (TextView) findViewById(R.id.textCount);
        contentEdit = (EditText) findViewById(R.id.editContent);
    }

    @Override
    void bindListeners() {
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        setActionButton("确定", new ContentSubmitListener(this));
    }

    @Override
    void initData() {
        Intent intent = getIntent();
        action = intent.getAction();
        // The model is built only once, so a repeated initData keeps the same instance.
        if (contentModel==null) {
            contentModel = new ContentModel(this);
        }
        // Putting the constant first in equals tolerates a null action. An unmatched or null
        // action sets neither the title nor orderId.
        if ("14".equals(action)) {
            orderId = intent.getStringExtra("order_id");
            setTitleText("投诉");
        } else if ("13".equals(action)) {
            orderId = intent.getStringExtra("order_id");
            setTitleText("催促");
        } else if ("15".equals(action)) {
            orderId = intent.getStringExtra("order_id");
            setTitleText("退款");
        } else if ("12".equals(action)) {
            orderId = intent.getStringExtra("order_id");
            setTitleText("退单");
            contentEdit.setHint("请简要说明退单理由，商家会依次做出评判！");
        } else if ("6".equals(action)) {
            contentEdit.setText(""+intent.getStringExtra("content"));
            setTitleText("其他要求");
        }
    }

    
    
    @Override
    void setLayout() {
        setContentView(R.layout.activity_content);
    }
}
