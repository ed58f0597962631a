/*
 * Holds a single force_update value as a String. It is null until set, so callers must parse or
 * compare its text.
 */
package com.sytetor.cakeclient.requestentity;

public class UpdateInfo {
    private String force_update;

    public String getForce_update() {
        return force_update;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }
}
