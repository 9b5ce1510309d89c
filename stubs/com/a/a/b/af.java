// Stands in for the JSON binding's primitive helper (com.a.a.b.af): Gson's Primitives.
package com.a.a.b;

import com.google.gson.internal.Primitives;

public final class af {
    /** The boxed class of a primitive class, else the class itself. */
    public static <T> Class<T> a(Class<T> type) {
        return Primitives.wrap(type);
    }
}
