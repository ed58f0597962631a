// Stand-in for a piece of the update SDK's network layer: a response and its body (the body null on failure).
package com.telnenor.mobile.csdk.umupdate.b;

public class Response {
    final String body;

    public Response(String body) {
        this.body = body;
    }
}
