// Stands in for the async HTTP client's response handler (com.b.a.a.h), subclassed by
// StructResponseHandler; a_2 calls it on the main looper.
package com.b.a.a;

public abstract class h {
    /** A 2xx answer with its body. */
    public abstract void a(byte[] body);

    /** Any failure: no answer, or one outside 2xx. */
    public abstract void b();
}
