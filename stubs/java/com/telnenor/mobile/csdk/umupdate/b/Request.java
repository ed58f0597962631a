// Stand-in for a piece of the update SDK's network layer: a request to one base URL.
package com.telnenor.mobile.csdk.umupdate.b;

public class Request {
    private String baseUrl;

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
