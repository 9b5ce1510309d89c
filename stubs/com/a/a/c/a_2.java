// Stands in for the JSON binding's type token (com.a.a.c.a_2): it holds a Gson TypeToken.
package com.a.a.c;

import com.google.gson.reflect.TypeToken;

public final class a_2 {
    public final TypeToken<?> a;

    private a_2(TypeToken<?> token) {
        a = token;
    }

    public static a_2 a(Class<?> type) {
        return new a_2(TypeToken.get(type));
    }
}
