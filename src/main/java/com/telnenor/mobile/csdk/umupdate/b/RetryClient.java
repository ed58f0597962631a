/*
 * Sends a request through the inherited client with the headers from Headers.get(), falling back
 * through several server base URLs.
 */
package com.telnenor.mobile.csdk.umupdate.b;

import a.b.HttpClient;

import com.telnenor.mobile.csdk.umupdate.a.Headers;

public class RetryClient extends HttpClient{
    
    public Response execute(Request request){
        Response response = null;
        // Tries each base URL from Servers.baseUrls in order; returns the last response when none has a
        // non-null body.
        for(int i = 0;i < Servers.baseUrls.length;i++){//自动重试机制
            request.setBaseUrl(Servers.baseUrls[i]);
            response = setHeader(Headers.get()).execute(request, Response.class);
            if(response != null && response.body != null)
                break;//请求成功
        }
        // If baseUrls is empty, no request is sent and null is returned. The request is left
        // holding the last base URL that was set.
        return response;
    }
}
