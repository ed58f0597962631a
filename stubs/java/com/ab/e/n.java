// Stand-in for the AndBase library's string response listener (AbStringHttpResponseListener).
package com.ab.e;

public abstract class n {
    public void a(int statusCode, String content) {
    }

    public void b() {
    }

    public void c() {
    }

    public void a(int statusCode, String content, Throwable error) {
    }
}
