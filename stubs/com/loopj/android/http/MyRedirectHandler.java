// Stands in for the async HTTP client's redirect handler (MyRedirectHandler): Apache HttpClient's
// DefaultRedirectHandler, which follows redirects as the client's parameters allow (relative and
// circular ones included, as HttpHelper sets them).
package com.loopj.android.http;

import org.apache.http.impl.client.DefaultRedirectHandler;

public class MyRedirectHandler extends DefaultRedirectHandler {
}
