// Stands in for the JSON binding's reader over a Reader (com.a.a.d.a_2): Gson's JsonReader.
package com.a.a.d;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

public class a_2 extends com.google.gson.stream.JsonReader {
    public a_2(Reader in) {
        super(in);
    }

    /** The kind of the next token; text after the top-level value is malformed input. */
    public c f() throws IOException {
        try {
            return c.valueOf(peek().name());
        } catch (MalformedJsonException ex) {
            throw new e(ex);
        }
    }
}
