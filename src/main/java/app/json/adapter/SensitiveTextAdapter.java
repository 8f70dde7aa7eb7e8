package app.json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.nio.CharBuffer;

/**
 * Writes a secret held as characters as one JSON string, and reads it back: kind 0 for a char
 * array, any other kind for a CharBuffer.
 */
public final class SensitiveTextAdapter extends TypeAdapter<Object> {
    private final int kind;

    public SensitiveTextAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (kind == 0) {
            out.value(new String((char[]) value));
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        return kind == 0 ? text.toCharArray() : CharBuffer.wrap(text);
    }
}
