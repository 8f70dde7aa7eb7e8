/*
 * Gson-backed converters that accept every type. Placed in a converter list, this factory claims
 * every type, so no factory after it is reached.
 */
package app.http.json;

import app.http.ConverterFactory;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** Reads and writes every type as JSON with the given Gson. */
public final class JsonConverterFactory implements ConverterFactory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type) {
        return body -> {
            try {
                // The body is closed even when parsing throws.
                return gson.fromJson(body.charStream(), type);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type) {
        // Serialized with the declared type rather than the runtime class.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
