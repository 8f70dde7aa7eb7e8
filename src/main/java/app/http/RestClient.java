/*
 * The service proxy's invocation handler sends calls here. call turns the method's annotations and
 * arguments into one OkHttp request. It picks a response converter from the first type argument of
 * the generic return type, then hands both to the first adapter factory. Only Post methods are
 * accepted. Request bodies and response bodies are both converted through the same ordered factory
 * list.
 */
package app.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Makes the HTTP request that a service method's annotations describe: a POST to its path under
 * baseUrl, with its fixed and parameter headers, and a JSON body or form fields. The first
 * converter that handles a type reads or writes it; the call adapter wraps the request as the
 * ApiCall the method returns, and calls back on its own executor (the platform's, which the
 * builder also hands in as callbackExecutor).
 */
public final class RestClient {
    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    /**
     * Ordered ConverterFactory instances. For each type, the first factory that returns a non-null
     * converter wins, so earlier factories shadow later ones.
     */
    private final List<?> converters;
    private final List<?> adapterFactories;

    /**
     * callbackExecutor is not kept here. Callbacks run on the executor the CallAdapter was built
     * with.
     */
    public RestClient(OkHttpClient client, HttpUrl baseUrl, List<?> converters, List<?> adapterFactories, Executor callbackExecutor) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converters = converters;
        this.adapterFactories = adapterFactories;
    }

    Object call(Method method, Object[] args) throws Exception {
        Post post = method.getAnnotation(Post.class);
        if (post == null) {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        // resolve follows URL rules: a base path of /api/ with path x gives /api/x, while a path
        // starting with / replaces the base path.
        Request.Builder request = new Request.Builder().url(baseUrl.resolve(post.value()));
        Headers headers = method.getAnnotation(Headers.class);
        if (headers != null) {
            for (String header : headers.value()) {
                // Splits at the first colon only, so header values may themselves contain colons.
                // Each entry must contain a colon.
                int colon = header.indexOf(':');
                request.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        FormBody.Builder form = method.isAnnotationPresent(FormEncoded.class) ? new FormBody.Builder() : null;
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                // Body is tested before the null skip, so a null body argument reaches writeBody
                // and is rejected there instead of being dropped.
                if (annotation instanceof Body) {
                    body = writeBody(types[i], args[i]);
                } else if (args[i] == null) {
                    continue;
                } else if (annotation instanceof Header) {
                    request.addHeader(((Header) annotation).value(), args[i].toString());
                } else if (annotation instanceof Field) {
                    form.add(((Field) annotation).value(), args[i].toString());
                }
            }
        }
        // A form body replaces any Body body set above.
        if (form != null) {
            body = form.build();
        }
        // OkHttp requires a body for POST, so an empty one with no content type is sent when
        // neither a Body nor a form was given.
        request.post(body != null ? body : RequestBody.create(null, new byte[0]));
        Type returnType = method.getGenericReturnType();
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Unable to create call adapter for " + returnType);
        }
        // For a return type of ApiCall<Foo> this is Foo, the type that 2xx bodies are read into.
        Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        CallAdapter adapter = (CallAdapter) adapterFactories.get(0);
        return adapter.adapt(client.newCall(request.build()), responseConverter(responseType));
    }

    /**
     * Refuses a null value. Otherwise the first factory able to write the type converts it, and an
     * error is thrown if no factory can.
     */
    @SuppressWarnings("unchecked")
    private RequestBody writeBody(Type type, Object value) throws Exception {
        if (value == null) {
            throw new IllegalArgumentException("Body parameter value must not be null.");
        }
        for (Object factory : converters) {
            ConverterFactory.Converter<?, RequestBody> converter = ((ConverterFactory) factory).requestBodyConverter(type);
            if (converter != null) {
                return ((ConverterFactory.Converter<Object, RequestBody>) converter).convert(value);
            }
        }
        throw new IllegalArgumentException("Unable to create @Body converter for " + type);
    }

    /**
     * Runs while the call is being built, so an unreadable return type fails before any request is
     * sent.
     */
    private ConverterFactory.Converter<ResponseBody, ?> responseConverter(Type type) {
        for (Object factory : converters) {
            ConverterFactory.Converter<ResponseBody, ?> converter = ((ConverterFactory) factory).responseBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Unable to create converter for " + type);
    }
}
