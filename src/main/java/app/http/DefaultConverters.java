package app.http;

import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** Hands a ResponseBody result back as it came, buffered so that it outlives the connection. */
public final class DefaultConverters implements ConverterFactory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type) {
        if (type != ResponseBody.class) {
            return null;
        }
        return body -> {
            try {
                return ResponseBody.create(body.contentType(), body.bytes());
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type) {
        return null;
    }
}
