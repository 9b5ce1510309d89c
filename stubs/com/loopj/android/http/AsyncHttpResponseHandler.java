// Stands in for the async HTTP client's response handler (AsyncHttpResponseHandler), subclassed by
// StructResponseHandler; AsyncHttpClient calls it on the main looper.
package com.loopj.android.http;

public abstract class AsyncHttpResponseHandler {
    /** A 2xx answer with its body. */
    public abstract void onSuccess(byte[] body);

    /** Any failure: no answer, or one outside 2xx. */
    public abstract void onFailure();
}
