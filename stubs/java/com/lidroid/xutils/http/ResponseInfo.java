// Stand-in for the xUtils 2 library: ResponseInfo, the result of a finished request.
package com.lidroid.xutils.http;

/**
 * Holds only the result; the xUtils ResponseInfo also carries the status code and headers.
 */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
