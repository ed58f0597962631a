/*
 * One message record: its creation time, the content text and a reason string, read through
 * getters.
 */
package com.sytetor.cakeclient.entity;

public class Msg {
    private String ctime;
    private String msg_content;
    private String reason;

    public String getCtime() { return ctime; }
    public String getMsg_content() { return msg_content; }
    public String getReason() { return reason; }
}
