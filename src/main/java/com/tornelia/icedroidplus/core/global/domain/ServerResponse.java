/*
 * Result holder for an HTTP call. Success means no error has been recorded, so a response counts
 * as successful, whatever its status code, until setError marks it failed.
 */
package com.tornelia.icedroidplus.core.global.domain;

import java.net.HttpURLConnection;
import java.util.Map;

public class ServerResponse {
    public int statusCode;
    public String body;
    public boolean failed;
    public String errorMessage;
    public Map headers;

    public void setError(String message) {
        this.errorMessage = message;
        this.failed = true;
    }

    public void readHeaders(HttpURLConnection urlConnection) {
        headers = urlConnection.getHeaderFields();
    }

    public boolean isSuccess() {
        return !this.failed;
    }
}
