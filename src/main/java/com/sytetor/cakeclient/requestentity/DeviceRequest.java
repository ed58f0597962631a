/*
 * Holds one id string, with a getter and no setter.
 */
package com.sytetor.cakeclient.requestentity;

public class DeviceRequest {
    private String id;

    public String getId() { return id; }
}
