package velrato.android.common.data.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A finished HTTP exchange: status, body and what was asked. The body is kept as text, since the
 * connection's stream can be read only once.
 */
public class HttpResponse {

    public final int statusCode;
    private final String statusMessage;
    public String responseBody;
    public final String requestMethod;
    public final String requestUrl;

    public HttpResponse(int statusCode, String statusMessage, String responseBody, String requestMethod, String requestUrl) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.responseBody = responseBody;
        this.requestMethod = requestMethod;
        this.requestUrl = requestUrl;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int statusCode() {
        return statusCode;
    }

    public String statusMessage() {
        return statusMessage;
    }

    /** The message the server gives (its "statusmessage"), else the HTTP status message. */
    public String getMessage() {
        return getErrorMessage();
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getContent() {
        return responseBody;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    /** The status as "code message", e.g. "404 Not Found". */
    public String statusText() {
        return statusCode + " " + statusMessage;
    }

    /** The server's "statusmessage" from a json body, else the HTTP status message. */
    public String getErrorMessage() {
        if (responseBody != null && !responseBody.isEmpty()) {
            try {
                String message = new JSONObject(responseBody).optString("statusmessage", "");
                if (!message.isEmpty()) {
                    return message;
                }
            } catch (JSONException e) {
                // not json: the status message is used
            }
        }
        return statusMessage;
    }

    /**
     * Called once the error has been logged. The connection was already closed when the body was
     * read; the kept text stays, as the error's handler still parses it.
     */
    public void release() {
    }

    /** The HTTP status code. */
    public int code() {
        return statusCode;
    }
}
