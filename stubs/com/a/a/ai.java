// Stands in for the JSON binding's factory maker (com.a.a.ai): a Gson TypeAdapterFactory that
// answers one type token with one adapter.
package com.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class ai {
    public static al a(final com.a.a.c.a_2 token, final TypeAdapter<?> adapter) {
        return new al() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                return type.equals(token.a) ? (TypeAdapter<T>) adapter : null;
            }
        };
    }
}
