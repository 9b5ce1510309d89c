// Stands in for the async HTTP client that HttpHelper uses (android-async-http's AsyncHttpClient, in
// the app's variant that keys requests by an int id, which the served library does not): it runs
// each request with Apache HttpClient on a background executor and reports to the handler on the
// main looper.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient {
    /** timeout in ms; the caller applies it to httpClient's parameters */
    public int timeout;
    public final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
    public final HttpContext httpContext = new SyncBasicHttpContext(new BasicHttpContext());
    /** whether spaces in URLs are encoded */
    public boolean isUrlEncodingEnabled = true;
    /** requests in flight by id, for CancelRequestsTask to cancel */
    final Map<Integer, List<HttpUriRequest>> requests = new HashMap<Integer, List<HttpUriRequest>>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Runs the request off the main thread. On the main looper, a 2xx answer goes to
     * handler.onSuccess(body), any other answer or failure to handler.onFailure(); a cancelled
     * request reports nothing.
     */
    public void sendRequest(final DefaultHttpClient client, final HttpContext context, final HttpUriRequest request,
            final AsyncHttpResponseHandler handler, final int id) {
        synchronized (requests) {
            List<HttpUriRequest> list = requests.get(id);
            if (list == null) {
                list = new ArrayList<HttpUriRequest>();
                requests.put(id, list);
            }
            list.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] body = null;
                try {
                    HttpResponse response = client.execute(request, context);
                    HttpEntity entity = response.getEntity();
                    byte[] data = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
                    int status = response.getStatusLine().getStatusCode();
                    if (status >= 200 && status < 300) {
                        body = data;
                    }
                } catch (Exception e) {
                    // A failed request is reported at once, where the library's client first
                    // retries it through its retry handler.
                    Log.w("AsyncHttpClient", request.getURI() + ": " + e);
                }
                final byte[] result = body;
                // Always posts to the main looper, where the library's handler posts to the looper
                // of the thread that created it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a request still listed is reported: CancelRequestsTask takes cancelled ones out.
                        synchronized (requests) {
                            List<HttpUriRequest> list = requests.get(id);
                            if (list == null || !list.remove(request)) {
                                return;
                            }
                            if (list.isEmpty()) {
                                requests.remove(id);
                            }
                        }
                        if (result != null) {
                            handler.onSuccess(result);
                        } else {
                            handler.onFailure();
                        }
                    }
                });
            }
        });
    }
}
