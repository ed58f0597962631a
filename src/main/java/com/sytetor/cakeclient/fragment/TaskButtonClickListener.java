package com.sytetor.cakeclient.fragment;

import android.content.Intent;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.TaskAdapter;
import com.sytetor.cakeclient.activity.ChoosePickerActivity;
import com.sytetor.cakeclient.activity.VerifyCodeActivity;
import com.sytetor.cakeclient.customview.CallPhoneDialog;
import com.sytetor.cakeclient.entity.Task;
import com.sytetor.cakeclient.entity.User;

/**
 * Handles the row buttons. Every case acts on the adapter's selected position, which must be set
 * before onButtonClick is called.
 */
class TaskButtonClickListener implements TaskAdapter.TaskActionListener {
    final TaskListFragment fragment;

    TaskButtonClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(int id) {
        // Only the take-cake case uses the user, and it must be non-null there.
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
                // When the pickup succeeds, pickupListener reloads the list.
                fragment.taskModel.pickCakeFromShop(user.getUser_id(), user.getToken(), takeCakeTask.getOrder_id(), fragment.pickupListener);
                break;
            case R.id.btnChooseStud:
                // 指派取货人
                Intent intent0 = new Intent();
                // Request code 4 must match the picker branch in
                // TaskListFragment.onActivityResult.
                intent0.putExtra("order_id", fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition()).getOrder_id());
                intent0.setClass(fragment.activity, ChoosePickerActivity.class);
                fragment.startActivityForResult(intent0, 4);
                break;
            case R.id.btnChooseStudAgain:
                // 重新指派取货人
                Intent intent1 = new Intent();
                // Reassigning uses the same chooser and request code 4 as the first assignment.
                intent1.putExtra("order_id", fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition()).getOrder_id());
                intent1.setClass(fragment.activity, ChoosePickerActivity.class);
                fragment.startActivityForResult(intent1, 4);
                break;
            case R.id.btnVerifyCode:
                Intent intent2 = new Intent();
                // Request code 5 must match the reload branch in
                // TaskListFragment.onActivityResult.
                intent2.putExtra("order_id", fragment.taskAdapter.items.get(fragment.taskAdapter.getSelectedPosition()).getOrder_id());
                intent2.setClass(fragment.activity, VerifyCodeActivity.class);
                fragment.startActivityForResult(intent2, 5);
                break;
        }
    }
}
