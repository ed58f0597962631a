/*
 * Keeps MentionPopup.selectedValues in step with one row's switch. Status 0 removes the row's
 * value and 1 adds it. Other statuses, or tags outside 0 to count-1, change nothing.
 */
package com.sytetor.cakeclient.dialog;

import com.sytetor.cakeclient.customview.CustomSwitch;

class MentionSwitchListener implements CustomSwitch.OnSwitchChangedListener {

    final MentionPopup owner;
    final int count;

    MentionSwitchListener(MentionPopup owner,int count){this.owner=owner;this.count=count;}
    @Override
    public void onSwitchChanged(CustomSwitch customSwitch, int status) {

        int tag = (Integer) customSwitch.getTag();
        if (tag >= 0 && tag < count) {
            if (0 == status){
                // remove(Object) drops only the first equal string, so a duplicate from the
                // initial input stays.
                owner.selectedValues.remove(owner.reminderOptions[tag][1]);
            }else if (1 == status) {
                owner.selectedValues.add(owner.reminderOptions[tag][1]);
            }
        }
    }
}
