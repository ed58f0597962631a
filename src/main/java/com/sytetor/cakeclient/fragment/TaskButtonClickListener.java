/*
 * Handles the action buttons inside task rows, keyed by the clicked button's view id. Every branch
 * acts on the task at the adapter's selected position, so that position must be set before this
 * callback runs. The contact button opens a call dialog for the task's to_phone. The take-cake
 * button calls pickCakeFromShop with the user's id and token and passes pickupListener, whose
 * onSuccess reloads the tasks. The picker and verify buttons open activities with an order_id
 * extra under request codes 4 and 5, which TaskListFragment.onActivityResult handles.
 */
package com.sytetor.cakeclient.fragment;

import android.content.Intent;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.TaskAdapter;
import com.sytetor.cakeclient.activity.ChoosePickerActivity;
import com.sytetor.cakeclient.activity.VerifyCodeActivity;
import com.sytetor.cakeclient.customview.CallPhoneDialog;
import com.sytetor.cakeclient.entity.Task;
import com.sytetor.cakeclient.entity.User;

class TaskButtonClickListener implements TaskAdapter.TaskActionListener {
    final TaskListFragment fragment;

    TaskButtonClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(int id) {
        // Read up front for the pickup branch, which sends the user's id and token.
        User user = fragment.app.getCurrentUser();
        switch (id) {
            case R.id.btnContactBuyer:
                // 联系用户
                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(fragment.activity);
                Task contactTask = fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition());
                callPhoneDialog.showCallDialog(contactTask.getTo_phone(), fragment.taskList);
                break;
            case R.id.btnTakeCake:
                // 从门店取蛋糕
                Task takeCakeTask = fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition());
                fragment.taskModel.pickCakeFromShop(user.getUser_id(), user.getToken(), takeCakeTask.getOrder_id(), fragment.pickupListener);
                break;
            case R.id.btnChooseStud:
                // 指派取货人
                Intent chooseIntent = new Intent();
                chooseIntent.putExtra("order_id", fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition()).getOrder_id());
                chooseIntent.setClass(fragment.activity, ChoosePickerActivity.class);
                // Started from the fragment rather than the activity, so the result returns to
                // TaskListFragment.onActivityResult as request code 4.
                fragment.startActivityForResult(chooseIntent, 4);
                break;
            case R.id.btnChooseStudAgain:
                // 重新指派取货人
                Intent chooseAgainIntent = new Intent();
                chooseAgainIntent.putExtra("order_id", fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition()).getOrder_id());
                chooseAgainIntent.setClass(fragment.activity, ChoosePickerActivity.class);
                fragment.startActivityForResult(chooseAgainIntent, 4);
                break;
            case R.id.btnVerifyCode:
                Intent verifyIntent = new Intent();
                verifyIntent.putExtra("order_id", fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition()).getOrder_id());
                verifyIntent.setClass(fragment.activity, VerifyCodeActivity.class);
                // With code 5, the fragment reloads the tasks when this activity returns
                // RESULT_OK.
                fragment.startActivityForResult(verifyIntent, 5);
                break;
        }
    }
}
