// Stand-in for the xUtils 2 library: HttpRequest, holder of the HttpMethod enum.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * Only POST exists here, unlike xUtils, whose HttpMethod also has GET, PUT, DELETE and
         * others.
         */
        POST
    }
}
