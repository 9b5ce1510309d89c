// Stands in for the async HTTP client's cancel task (com.b.a.a.e): it aborts the requests a_2 sent
// with one id, so their handlers are not called.
package com.b.a.a;

import org.apache.http.client.methods.HttpUriRequest;

import java.util.List;

public class e implements Runnable {
    private final a_2 client;
    private final int id;

    public e(a_2 client, int id) {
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
