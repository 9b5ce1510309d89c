// Stands in for the async HTTP client's redirect handler (com.b.a.a.k): Apache HttpClient's
// DefaultRedirectHandler, which follows redirects as the client's parameters allow (relative and
// circular ones included, as HttpHelper sets them).
package com.b.a.a;

import org.apache.http.impl.client.DefaultRedirectHandler;

public class k extends DefaultRedirectHandler {
}
