// Stands in for the JSON binding's syntax error (com.a.a.ae), thrown by StructBase.
package com.a.a;

public class ae extends RuntimeException {
    public ae(Throwable cause) {
        super(cause);
    }
}
