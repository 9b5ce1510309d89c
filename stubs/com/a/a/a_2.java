// Stands in for the JSON binding's date adapter (com.a.a.a_2): a Gson TypeAdapter that reads and
// writes dates with a pattern or with date and time styles.
package com.a.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class a_2 extends TypeAdapter<Date> {
    private final DateFormat format;

    public a_2(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.US);
    }

    public a_2(int dateStyle, int timeStyle) {
        format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            synchronized (format) {
                out.value(format.format(value));
            }
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            synchronized (format) {
                return format.parse(text);
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException(text, e);
        }
    }
}
