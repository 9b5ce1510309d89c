// Stands in for the JSON binding's input error (com.a.a.x), thrown by StructBase.
package com.a.a;

public class x extends RuntimeException {
    public x(String message) {
        super(message);
    }

    public x(Throwable cause) {
        super(cause);
    }
}
