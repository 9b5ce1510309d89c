/*
 * Runs one HTTP GET and turns its JSON reply into a typed bean. request marks the holder as
 * fetching, takes a fresh id and sends getRequestUrl with the shared handler. The handler calls
 * onResponse, which parses the reply, passes the bean to onGetBean and onResponseSuccess, sets
 * Status_Success and only then notifies listeners. Any exception along that path becomes
 * Status_ResultError, so a subclass hook that throws turns a good reply into an error.
 */
package tv.galsania.enjoyart.struct.base;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;

import tv.galsania.enjoyart.core.HttpHelper;

public abstract class StructBase extends StatusHolder {

    /**
     * Subclasses with a non-Gson reply format override this. The default binds data to
     * getBeanClass and returns null for null input.
     */
    protected Object parseJson(String data) throws JSONException {
        Class<?> beanClass = getBeanClass();
        Object bean;
        if (data == null) {
            bean = null;
        } else {
            JsonReader reader = new JsonReader(new StringReader(data));
            bean = gson.fromJson(reader, beanClass);
            if (bean != null) {
                // Reject trailing content after the parsed value
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // For a class type, wrap returns that class unchanged, so this is a checked cast, and a
        // null bean passes through as null.
        return Primitives.wrap(beanClass).cast(bean);
    }

    private static final String TAG = StructBase.class.getName();

    protected static Gson gson;
    /**
     * Static, so ids stay distinct across all instances in the process; cancel uses mRequestId to
     * cancel only this instance's request.
     */
    private static int mAutoIncrement = 0;
    private int mRequestId = 0;

    // Builds the shared JSON parser: Gson's defaults, with nulls serialized
    static {
        // serializeNulls changes only output, so the fromJson reading done here is unaffected.
        gson = new GsonBuilder().serializeNulls().create();
    }

    protected AsyncHttpResponseHandler mResponseHandler = new StructResponseHandler(this);

    final void onResponse(String data) {
        Log.v(TAG, data);
        try {
            final Object oData = parseJson(data);
            onGetBean(oData);
            onResponseSuccess(oData);
            setStatus(FetchStatus.Status_Success);
            onResultSuccess();
        } catch (Exception e) {
            Log.e(TAG, "parse error: " + e.getMessage());
            setStatus(FetchStatus.Status_ResultError);
            onResultError();
        }
    }

    protected void cancel() {
        if (isFetching()) {
            HttpHelper.cancelRequests(mRequestId);
        }
    }

    protected void doRequest(AsyncHttpResponseHandler responseHandler, int requestId) {
        HttpHelper.httpGet(getRequestUrl(), responseHandler, requestId);
    }

    protected abstract Class<?> getBeanClass();

    protected abstract String getRequestUrl();

    protected void onGetBean(final Object oData) {
    }

    protected void onResponseSuccess(final Object oData) {
    }

    public void request() {
        // Calls made while a request is already in flight are ignored rather than queued.
        if (getStatus() != FetchStatus.Status_Fetching) {
            setStatus(FetchStatus.Status_Fetching);
            mRequestId = ++mAutoIncrement;
            HttpHelper.httpGet(getRequestUrl(), mResponseHandler, mRequestId);
        }
    }

    @Override
    public void reset() {
        cancel();
        super.reset();
    }
}
