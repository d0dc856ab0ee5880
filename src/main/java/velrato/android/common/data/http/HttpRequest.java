package velrato.android.common.data.http;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request: a subclass names its host and path, adds its headers and picks its method;
 * build() puts them together. Without a method of its own the request is a GET.
 */
public abstract class HttpRequest {

    private Request.Builder builder;

    public String getHost() {
        return "";
    }

    public abstract String getPath();

    public String getUrl() {
        return getHost() + getPath();
    }

    protected void setHeaders() {
    }

    protected void setMethod() {
        get();
    }

    protected final void header(String name, String value) {
        builder.header(name, value);
    }

    protected final void get() {
        builder.get();
    }

    protected final void post(RequestBody body) {
        builder.post(body);
    }

    protected final void put(RequestBody body) {
        builder.put(body);
    }

    protected final void delete() {
        builder.delete();
    }

    public Request build() {
        builder = new Request.Builder().url(getUrl());
        setHeaders();
        setMethod();
        return builder.build();
    }
}
