/*
 * Writes each value passed to add as JSON into the wrapped writer, using a Gson built once in the
 * constructor. Null handling is the only setting taken from the arguments.
 */
package jsonencoding;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Writer;
import java.util.Map;

/**
 * Writes objects as JSON to a writer (a library piece); Gson does the writing.
 */
public final class JsonEncoderContext {
    public final Writer writer;
    private final Gson gson;

    public JsonEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        GsonBuilder builder = new GsonBuilder();
        // Gson leaves null fields out by default, so nulls are kept only when they are not to be
        // ignored.
        if (!ignoreNullValues) {
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    /**
     * Returns this so that calls can chain. Each value is appended right after the last one, with
     * no separator.
     */
    public JsonEncoderContext add(Object value) {
        gson.toJson(value, writer);
        return this;
    }

    public void finish() {
    }
}
