// Stand-in for the xUtils 2 library: HttpException, a failed request.
package com.lidroid.xutils.exception;

/**
 * Carries no exception code, unlike the xUtils HttpException; a failed status reaches the caller
 * only inside the message text.
 */
public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
