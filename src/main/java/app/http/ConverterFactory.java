package app.http;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** Reads response bodies into, and writes request bodies from, the types a service declares. */
public interface ConverterFactory {
    /** Null when this factory does not read type. */
    Converter<ResponseBody, ?> responseBodyConverter(Type type);

    /** Null when this factory does not write type. */
    Converter<?, RequestBody> requestBodyConverter(Type type);

    interface Converter<F, T> {
        T convert(F value) throws IOException;
    }
}
