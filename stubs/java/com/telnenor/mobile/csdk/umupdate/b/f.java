// Stand-in for a piece of the update SDK's network layer: a response whose b is the body (null on failure).
package com.telnenor.mobile.csdk.umupdate.b;

public class f {
    final String b;

    public f(String body) {
        b = body;
    }
}
