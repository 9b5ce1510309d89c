// Stands in for the JSON binding's token kinds (com.a.a.d.c): the kinds of Gson's JsonToken.
package com.a.a.d;

public enum c {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
