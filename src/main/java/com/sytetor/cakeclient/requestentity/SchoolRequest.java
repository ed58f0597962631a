/*
 * Holds a version string and a school list; nothing here assigns them, so both start null.
 */
package com.sytetor.cakeclient.requestentity;

import com.sytetor.cakeclient.entity.School;

import java.util.List;

public class SchoolRequest {
    private String version;
    private List<School> schools;

    public String getVersion() { return version; }
    public List<School> getSchools() { return schools; }
}
