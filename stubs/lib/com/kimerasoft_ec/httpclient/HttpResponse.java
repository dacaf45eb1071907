// Stand-in for the kimerasoft_ec httpclient library: HttpResponse holds the HTTP status code
// and the response body text returned by HttpRequest.execute().
package com.kimerasoft_ec.httpclient;

public class HttpResponse {
    private final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body == null ? "" : body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
