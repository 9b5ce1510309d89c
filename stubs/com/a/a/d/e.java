// Stands in for the JSON binding's malformed-input error (com.a.a.d.e), thrown by a_2.f().
package com.a.a.d;

import java.io.IOException;

public class e extends IOException {
    e(Throwable cause) {
        super(cause);
    }
}
