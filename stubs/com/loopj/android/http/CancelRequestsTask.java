// Stands in for the async HTTP client's cancel task: it aborts the requests AsyncHttpClient sent
// with one id, so their handlers are not called.
package com.loopj.android.http;

import org.apache.http.client.methods.HttpUriRequest;

import java.util.List;

public class CancelRequestsTask implements Runnable {
    private final AsyncHttpClient client;
    private final int id;

    public CancelRequestsTask(AsyncHttpClient client, int id) {
        this.client = client;
        this.id = id;
    }

    @Override
    public void run() {
        List<HttpUriRequest> list;
        synchronized (client.requests) {
            list = client.requests.remove(id);
        }
        if (list != null) {
            for (HttpUriRequest request : list) {
                request.abort();
            }
        }
    }
}
