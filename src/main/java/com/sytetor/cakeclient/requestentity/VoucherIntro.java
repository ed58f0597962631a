/*
 * Holds one introduce text as a String, which stays null until setIntroduce is called.
 */
package com.sytetor.cakeclient.requestentity;

public class VoucherIntro {
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
