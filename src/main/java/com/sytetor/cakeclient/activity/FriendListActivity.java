/*
 * Manages the user's birthday reminders: it lists them for the current user, opens
 * BirthEditActivity to add or edit one, and offers deletion after a long press. Clicks and item
 * events are bound through xUtils annotations, and the add action is also registered as the title
 * bar's action button. Both edit paths start BirthEditActivity with request code 10. A RESULT_OK
 * answer for that code reloads the whole list through loadBirthdays.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnItemLongClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.BirthdayAdapter;
import com.sytetor.cakeclient.api.BirthdayApi;
import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.DialogUtil;

import java.util.ArrayList;

@ContentView(R.layout.activity_friendlist)
public class FriendListActivity extends TitleBarImgActivity implements View.OnClickListener{

    @ViewInject(R.id.listFriend) ListView friendList;
    @ViewInject(R.id.noFriendNote) LinearLayout emptyView;
    BirthdayAdapter friendAdapter;
    BirthdayApi friendModel;
    /**
     * Receives the list reply; it is built once in initData and reused by every reload.
     */
    CustomListener<ArrayList<Birthday>> birthdayListener;
    @Override
    void initData() {
        friendModel = new BirthdayApi(this);
        setTitleText("生日备忘录");
        setActionImage(R.drawable.ic_nav_add);
        setActionButton("", this);
        friendAdapter = new BirthdayAdapter(this);
        friendList.setAdapter(friendAdapter);
        birthdayListener = new FriendListListener(this);
        loadBirthdays();
    }

    private void loadBirthdays() {
        // Expects a current user to be available, since its id and token go into the request.
        User user = app.getCurrentUser();
        friendModel.listBirthdays(user.getUser_id(), user.getToken(),birthdayListener);
    }

    @Override
    @OnClick({R.id.textAddFriend,R.id.buttonAction})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.textAddFriend:
        // Both the add link and the title bar button open the editor in add mode, action "1", with
        // no birthday attached.
        case R.id.buttonAction:
            Intent intent = new Intent(this,BirthEditActivity.class);
            intent.setAction("1");
            startActivityForResult(intent, 10);
            break;

        default:
            break;
        }
    }

    @OnItemClick(R.id.listFriend)
    private void onFriendItemClick(AdapterView<?> parent, View view,int position, long id) {
        Birthday birth = friendAdapter.getItem(position);
        Intent intent = new Intent(this,BirthEditActivity.class);
        // Action "2" plus the tapped Birthday extra opens the editor on an existing entry.
        intent.setAction("2");
        intent.putExtra("birthday", birth);
        startActivityForResult(intent, 10);
    }

    @OnItemLongClick(R.id.listFriend)
    private boolean onFriendItemLongClick(AdapterView<?> parent, View view,int position, long id) {
        Birthday bean = friendAdapter.getItem(position);
        // The delete listener is handed both the entry and its list position.
        DialogUtil.showNotificationDialog(context, "确定删除该生日提醒", "", "取消", "确定", null, new DeleteBirthdayClickListener(this, bean, position));
        // Returning true consumes the long press, so the ordinary item click does not also fire.
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed edit, or any other request code, leaves the list as it is.
        if(10==requestCode){
            if(RESULT_OK == resultCode){
                loadBirthdays();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
