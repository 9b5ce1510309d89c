// Stands in for the JSON binding's parser that StructBase shares (com.a.a.k): it hands the
// binding on to a Gson built from the settings it is given.
package com.a.a;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class k {
    private final Gson gson;

    public k(double version, FieldNamingStrategy naming, Map<Type, InstanceCreator<?>> creators,
            boolean serializeNulls, boolean complexMapKeys, boolean nonExecutable, boolean htmlEscaping,
            boolean prettyPrinting, boolean specialFloats, LongSerializationPolicy longPolicy, List<al> factories) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(naming).setLongSerializationPolicy(longPolicy);
        if (version >= 0) builder.setVersion(version);
        for (Map.Entry<Type, InstanceCreator<?>> creator : creators.entrySet()) {
            builder.registerTypeAdapter(creator.getKey(), creator.getValue());
        }
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeys) builder.enableComplexMapKeySerialization();
        if (nonExecutable) builder.generateNonExecutableJson();
        if (!htmlEscaping) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (specialFloats) builder.serializeSpecialFloatingPointValues();
        // GsonBuilder consults its factories last registered first, so they go in from the end to
        // keep the order of the list.
        for (int i = factories.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory(factories.get(i));
        }
        gson = builder.create();
    }

    /** Binds the next value of the reader, or returns null when the input holds no value. */
    public <T> T a(com.a.a.d.a_2 reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }
}
