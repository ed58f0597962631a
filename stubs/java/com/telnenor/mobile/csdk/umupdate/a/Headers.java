// Stand-in for a piece of the update SDK's network layer: the request headers.
package com.telnenor.mobile.csdk.umupdate.a;

import java.util.Collections;
import java.util.Map;

public class Headers {
    public static Map<String, String> get() {
        return Collections.singletonMap("Accept", "application/json");
    }
}
