// Stands in for the JSON binding's type adapter factory (com.a.a.al): Gson's TypeAdapterFactory.
package com.a.a;

import com.google.gson.TypeAdapterFactory;

public interface al extends TypeAdapterFactory {
}
