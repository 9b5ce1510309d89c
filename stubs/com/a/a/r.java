// Stands in for the JSON binding's builder that StructBase reads (com.a.a.r): it only holds the
// settings, which k hands on to a Gson GsonBuilder.
package com.a.a;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class r {
    /** version the fields are read up to, negative for all */
    public double a = -1;
    public LongSerializationPolicy b = LongSerializationPolicy.DEFAULT;
    public FieldNamingStrategy c = FieldNamingPolicy.IDENTITY;
    public Map<Type, InstanceCreator<?>> d = new HashMap<Type, InstanceCreator<?>>();
    /** adapter factories, and the type hierarchy ones */
    public List<al> e = new ArrayList<al>();
    public List<al> f = new ArrayList<al>();
    /** serialize nulls */
    public boolean g;
    /** date pattern, or the date and time styles (2 is none) */
    public String h;
    public int i = 2;
    public int j = 2;
    /** complex map keys, special floating point values, html escaping, pretty printing, non-executable prefix */
    public boolean k;
    public boolean l;
    public boolean m = true;
    public boolean n;
    public boolean o;
}
