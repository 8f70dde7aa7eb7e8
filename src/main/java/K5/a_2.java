/*
 * Fits okhttp chain steps into one interceptor whose branch is picked on every intercept call by
 * the int given at construction. Mode 0 runs forceCache, which asks CacheStrategy about the
 * request with no cached candidate and either returns a synthetic 504 or proceeds and attaches
 * body-less copies made by d. Mode 1 drives the chain's HttpCodec through a fixed order of writes
 * and reads. Other modes build a User-Agent with b, proceed, then rebuild the response from a
 * fully read byte array and un-gzip it when needed.
 */
package K5;

import app.config.AppConfig;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import java.util.logging.Logger;
import okhttp3.CacheControl;

/**
 * Interceptor with three modes: mode 0 answers from the cache strategy,
 * mode 1 writes the request to the server and reads its response, and any
 * other mode adds a User-Agent header and buffers (and un-gzips) the body.
 */
public final class a_2 implements Interceptor {
    public final int a;  // 0 = cache, 1 = call server, otherwise = user agent and body buffering

    public a_2(int mode) {
        this.a = mode;
    }

    /**
     * Adds one space before the token unless the builder is still empty, and null or empty tokens
     * add nothing. Example: builder "Demo/2.1" plus "Android/12" gives "Demo/2.1 Android/12".
     */
    public static void b(StringBuilder builder, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(" ");
        }
        builder.append(token);
    }

    /**
     * Returns false for the eight hop-by-hop names listed, compared case-insensitively, and true
     * for every other name, so forceCache can keep connection-specific headers out of a merged
     * 304. Example: c("ETag") is true and c("keep-alive") is false.
     */
    public static boolean c(String fieldName) {
        return !( "Connection".equalsIgnoreCase(fieldName)
                || "Keep-Alive".equalsIgnoreCase(fieldName)
                || "Proxy-Authenticate".equalsIgnoreCase(fieldName)
                || "Proxy-Authorization".equalsIgnoreCase(fieldName)
                || "TE".equalsIgnoreCase(fieldName)
                || "Trailers".equalsIgnoreCase(fieldName)
                || "Transfer-Encoding".equalsIgnoreCase(fieldName)
                || "Upgrade".equalsIgnoreCase(fieldName) );
    }

    /**
     * Gives a copy with a null body so it can be attached as another response's cacheResponse or
     * networkResponse, which okhttp's builder refuses when a body is present; null or body-less
     * input comes back unchanged.
     */
    public static Response d(Response response) {
        if (response != null && response.body() != null) {
            Response.Builder builder = response.newBuilder();
            builder.body(null);
            response = builder.build();
        }
        return response;
    }

    /**
     * The cast needs a RealInterceptorChain because every branch uses its codec, connection or
     * stream allocation; any other Chain type throws ClassCastException before a mode is picked.
     */
    @Override public Response intercept(Chain interceptorChain) throws IOException {
        RealInterceptorChain chain = (RealInterceptorChain) interceptorChain;
        switch (a) {
            case 0:
                return forceCache(
                        chain.request(),
                        chain,
                        chain.httpStream(),
                        (RealConnection) chain.connection(),
                        chain.streamAllocation()
                );
            case 1:
                return interceptCallServer(chain);
            default:
                String osVersion = Build.VERSION.RELEASE;

                StringBuilder stringBuilder = new StringBuilder();

                // The app token appears only when the flag is on and both name and version are
                // non-empty. With the flag off and release "12", the header starts with
                // "Android/12" and then the okhttp token.
                if (AppConfig.userAgentEnabled && !TextUtils.isEmpty(AppConfig.appName)
                        && !TextUtils.isEmpty(AppConfig.appVersion)) {
                    String packageToken = AppConfig.appName + "/" + AppConfig.appVersion;
                    b(stringBuilder, packageToken);
                }
                String androidToken = "Android/" + osVersion;
                b(stringBuilder, androidToken);
                String okhttpToken = "okhttp/3.12.13";
                b(stringBuilder, okhttpToken);

                Request.Builder requestBuilder = chain.request().newBuilder();
                String userAgent = stringBuilder.toString();
                // header() replaces any User-Agent the caller already set rather than adding a
                // second one.
                requestBuilder.header("User-Agent", userAgent);

                Request request = requestBuilder.build();

                // The rebuilt request reuses the chain's allocation, codec and connection. The
                // body is read completely below, so the caller gets a response that no longer
                // depends on the network stream.
                Response rawResponse = chain.proceed(
                        request,
                        chain.streamAllocation(),
                        chain.httpStream(),
                        (RealConnection) chain.connection()
                );
                ResponseBody rawBody = rawResponse.body();

                if (rawBody == null) {
                    return rawResponse;
                }
                // contentLength is -1 when unknown. A declared length above Integer.MAX_VALUE
                // cannot fit in one byte array, so it fails before any read.
                long contentLength = rawBody.contentLength();
                if (contentLength > Integer.MAX_VALUE) {
                    // The body is too large to buffer.
                    throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                }

                BufferedSource originalResponse = rawBody.source();
                byte[] data;
                try {
                    // The source is read to its end, and the finally closes it even when the read
                    // fails. rawBody can't be read again after this, so each path below attaches a
                    // new body.
                    data = originalResponse.readByteArray();
                } finally {
                    Util.closeQuietly(originalResponse);
                }

                // A declared length must match the bytes read: Content-Length 100 with 90 bytes
                // read throws. An unknown length (-1) skips the check.
                if (contentLength != -1 && contentLength != data.length) {
                    throw new IOException("Content-Length (" + contentLength + ") and stream length ("
                            + data.length + ") disagree");
                }

                // Gzip is detected by the Content-Encoding header, or by the gzip magic bytes 31
                // and 139 at the start, so unlabelled compressed bodies are caught too. && binds
                // tighter than ||, so the byte test needs at least two bytes.
                boolean isGzip = "gzip".equalsIgnoreCase(rawResponse.header("Content-Encoding"))
                        || data.length >= 2
                        && (data[0] & 0xff) == 31
                        && (data[1] & 0xff) == 139;

                if (isGzip) {
                    String base64String = Base64.encodeToString(data, Base64.NO_WRAP);
                    ByteArrayInputStream bis = new ByteArrayInputStream(data);
                    GZIPInputStream gis = new GZIPInputStream(bis);
                    InputStreamReader isr = new InputStreamReader(gis, textCharset(rawBody.contentType()));
                    BufferedReader reader = new BufferedReader(isr);

                    StringBuilder unzippedBuilder = new StringBuilder();
                    char[] chunk = new char[8192];
                    int read;
                    // The text is read in chunks, so line terminators are kept as they are.
                    // The bytes are decoded with the declared charset, or UTF-8 when there is none.
                    while ((read = reader.read(chunk)) != -1) {
                        unzippedBuilder.append(chunk, 0, read);
                    }
                    reader.close();
                    isr.close();
                    gis.close();
                    bis.close();
                    String unzippedString = unzippedBuilder.toString();

                    // The output charset is worked out again, apart from textCharset, because a
                    // missing charset also changes the media type given to the new body.
                    MediaType sourceMediaType = rawBody.contentType();
                    Charset charset = Util.UTF_8;
                    MediaType mediaType = sourceMediaType;
                    if (sourceMediaType != null) {
                        Charset parsedCharset;
                        try {
                            parsedCharset = sourceMediaType.charset();
                        } catch (IllegalArgumentException e) {
                            parsedCharset = null;
                        }

                        // With no charset, or one the platform cannot name, the text is encoded
                        // with Util.UTF_8 and "; charset=utf-8" is appended to the media type. If that
                        // relabelled type fails to parse, the body gets a null media type.
                        if (parsedCharset == null) {
                            String charsetName = "; charset=utf-8";
                            charset = Util.UTF_8;
                            String mediaTypeWithCharset = sourceMediaType.toString() + charsetName;
                            try {
                                mediaType = MediaType.get(mediaTypeWithCharset);
                            } catch (IllegalArgumentException e) {
                                mediaType = null;
                            }
                        } else {
                            charset = parsedCharset;
                        }
                    }

                    // The whole decoded string, from index 0 to its length, is encoded back into
                    // bytes in an okio Buffer.
                    Buffer buffer = new Buffer();
                    int length = unzippedString.length();
                    if (unzippedString == null) {
                        throw new IllegalArgumentException("string == null");
                    } else if (length < 0) {
                        throw new IllegalArgumentException("endIndex < beginIndex: " + length + " < " + 0);
                    } else if (length > unzippedString.length()) {
                        throw new IllegalArgumentException("endIndex > string.length: " + length + " > "
                                + unzippedString.length());
                    } else if (charset == null) {
                        throw new IllegalArgumentException("charset == null");
                    } else if (charset.equals(StandardCharsets.UTF_8)) {
                        // UTF-8 goes through okio's writeUtf8. Any other charset encodes through
                        // String.getBytes; ISO-8859-1, for example, gives one byte per char.
                        buffer.writeUtf8(unzippedString, 0, length);
                    } else {
                        byte[] bytes = unzippedString.substring(0, length).getBytes(charset);
                        buffer.write(bytes, 0, bytes.length);
                    }

                    // The new length is the re-encoded byte count, not data.length. For example,
                    // 40 compressed bytes may expand to 120 text bytes.
                    long byteCount = buffer.size();
                    ResponseBody body = ResponseBody.create(mediaType, byteCount, buffer);
                    Response.Builder builder = rawResponse.newBuilder();
                    // Both headers describe the compressed bytes, not the plain text body now
                    // attached.
                    builder.removeHeader("Content-Encoding");
                    builder.removeHeader("Content-Length");
                    builder.body(body);
                    return builder.build();
                }
                // Non-gzip responses keep their headers. Only the body is swapped for an in-memory
                // Buffer of exactly data.length bytes, because the original source was closed
                // above.
                Buffer bufffer = new Buffer();
                bufffer.write(data, 0, data.length);
                MediaType plainMediaType = rawBody.contentType();

                long plainLength = data.length;
                ResponseBody plainBody = ResponseBody.create(plainMediaType, plainLength, bufffer);

                Response.Builder plainBuilder = rawResponse.newBuilder();
                plainBuilder.body(plainBody);
                return plainBuilder.build();
        }
    }

    /**
     * A null type or a missing charset parameter gives UTF-8, and so does an
     * IllegalArgumentException from charset(). Example: "text/plain; charset=ISO-8859-1" yields
     * ISO-8859-1, while "application/json" yields UTF-8.
     */
    private static Charset textCharset(MediaType mediaType) {
        if (mediaType == null) {
            return Util.UTF_8;
        }
        try {
            Charset parsed = mediaType.charset();
            return parsed != null ? parsed : Util.UTF_8;
        } catch (IllegalArgumentException e) {
            return Util.UTF_8;
        }
    }

    /**
     * What this returns depends on which of the strategy's two outputs are null. The codec,
     * connection and allocation passed in are only forwarded to chain.proceed.
     */
    private Response forceCache(Request originalRequest,
                                RealInterceptorChain chain,
                                HttpCodec httpCodec,
                                RealConnection realConnection,
                                StreamAllocation streamAllocation) throws IOException {

        // The strategy takes this time as its present moment, so it is read before the factory is
        // built.
        long sentRequestMillis = System.currentTimeMillis();

        Request request = originalRequest;
        Request networkRequest;
        Response cacheResponse;

        // With no cached response the strategy is the request itself, or nothing when its cache
        // control says only-if-cached.
        CacheStrategy cacheStrategy = new CacheStrategy.Factory(sentRequestMillis, request, null).get();
        networkRequest = cacheStrategy.networkRequest;
        cacheResponse = cacheStrategy.cacheResponse;

        // Both null means neither the network nor the cache may answer. A synthetic 504 with
        // Util.EMPTY_RESPONSE as its body is returned without touching the network.
        if (networkRequest == null && cacheResponse == null) {
            /* neither the network nor a cached response may be used */
            Response.Builder builder = new Response.Builder();
            builder.request(request);
            builder.protocol(Protocol.HTTP_1_1);
            builder.code(504);
            builder.message("Unsatisfiable Request (only-if-cached)");
            builder.body(Util.EMPTY_RESPONSE);
            builder.sentRequestAtMillis(-1L);
            // Nothing was sent, so the send time is -1, while the receive time is the current
            // time.
            builder.receivedResponseAtMillis(System.currentTimeMillis());
            return builder.build();
        }

        // With only cacheResponse set, that response is returned with a body-less copy of itself
        // attached as its cacheResponse.
        if (networkRequest == null) {
            /* no network request needed — serve the cached response */
            Response.Builder builder = cacheResponse.newBuilder();
            Response merged = d(cacheResponse);
            builder.cacheResponse(merged);
            Response response = builder.build();
            return response;
        }

        // The network request goes down the chain with the same allocation, codec and connection
        // that were passed in.
        Response networkResponse = chain.proceed(networkRequest, streamAllocation, httpCodec, realConnection);

        // if we make a conditional request, updated headers may be available with a 304
        if (cacheResponse != null) {
            // On a 304, the cached response is the base and the headers of both responses are
            // merged.
            if (networkResponse.code() == 304) {
                Response.Builder responseBuilder = cacheResponse.newBuilder();


                // The list alternates name and value, so Headers.of receives pairs; 20 is only an
                // initial capacity.
                ArrayList<String> result = new ArrayList<>(20);
                Headers headers = cacheResponse.headers();
                int size = headers.size();
                for (int i2 = 0; i2 < size; i2++) {
                    String fieldName = headers.name(i2);
                    String value = headers.value(i2);
                    // A cached header is dropped if it is a Warning whose value starts with "1".
                    // It is also dropped if it is an end-to-end, non-content header that the
                    // network response also carries. Example: a cached ETag is dropped when the
                    // network sends one, so the network copy added below wins, while a cached
                    // Content-Type is always kept.
                    if ((!"Warning".equalsIgnoreCase(fieldName) || !value.startsWith("1"))

                            && ("Content-Length".equalsIgnoreCase(fieldName)
                            || "Content-Encoding".equalsIgnoreCase(fieldName)
                            || "Content-Type".equalsIgnoreCase(fieldName)
                            || !c(fieldName) || networkResponse.header(fieldName) == null)
                    ) {

                        result.add(fieldName);
                        String str = value.trim();
                        result.add(str);
                    }
                }

                // merge in remaining network headers
                Headers networkHeaders = networkResponse.headers();
                size = networkHeaders.size();
                for (int i = 0; i < size; i++) {
                    String fieldName = networkHeaders.name(i);
                    // Network headers are added only when they are end-to-end and not one of the
                    // three content headers, so the cached body's content headers stay in force.
                    if (!"Content-Length".equalsIgnoreCase(fieldName)
                            && !"Content-Encoding".equalsIgnoreCase(fieldName)
                            && !"Content-Type".equalsIgnoreCase(fieldName)
                            && c(fieldName)

                    ) {
                        result.add(fieldName);
                        String str = networkHeaders.value(i).trim();
                        result.add(str);
                    }
                }

                String[] array = (String[]) result.toArray(new String[result.size()]);


                responseBuilder.headers(Headers.of(array));
                // The timing comes from the network exchange, because the revalidation happened
                // then.
                responseBuilder.sentRequestAtMillis(networkResponse.sentRequestAtMillis());
                responseBuilder.receivedResponseAtMillis(networkResponse.receivedResponseAtMillis());

                Response cachedResponseMerged = d(cacheResponse);
                responseBuilder.cacheResponse(cachedResponseMerged);

                Response networkResponseMerged = d(networkResponse);
                responseBuilder.networkResponse(networkResponseMerged);
                responseBuilder.build();
                networkResponse.body().close();

                throw null;
            } else {
                // For any code other than 304, the cached body is closed and the network response
                // is used instead.
                Util.closeQuietly(cacheResponse.body());
            }
        }

        // use the network response, attaching the body-less cache and network responses
        Response.Builder builder = networkResponse.newBuilder();

        // cacheResponse may be null here. d then returns null, so no cached response is attached.
        Response cachedResponseMerged = d(cacheResponse);
        builder.cacheResponse(cachedResponseMerged);
        Response networkResponseMerged = d(networkResponse);
        builder.networkResponse(networkResponseMerged);
        return builder.build();
    }

    /**
     * The codec calls must keep this order: write the headers, then write or skip the body, finish
     * the request, read the response headers and open the body.
     */
    private Response interceptCallServer(RealInterceptorChain chain) throws IOException {
        // The send time is taken before the headers go out and is copied into every response built
        // below.
        long sentRequestMillis = System.currentTimeMillis();

        HttpCodec httpCodec = chain.httpStream();

        Request request = chain.request();


        httpCodec.writeRequestHeaders(request);

        // A body is written only when the method permits one and the request has one; a GET with
        // no body goes straight to finishRequest.
        Response.Builder responseBuilder = null;

        // write the request body when the method permits one and a body is present
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            String expectHeader = request.header("Expect");
            if ("100-continue".equalsIgnoreCase(expectHeader)) {
                // wait for the server's answer before sending the body
                httpCodec.flushRequest();

                // Under Expect: 100-continue, reading with true yields null when the server
                // answers 100 Continue, so the body is sent. A non-null builder is already a final
                // answer, so the body is skipped.
                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                long contentLength = request.body().contentLength();
                // The sink is sized by the body's contentLength, which may be -1 when unknown.
                // Closing the sink completes the body on the codec.
                BufferedSink bufferedSink = Okio.buffer(httpCodec.createRequestBody(request, contentLength));


                request.body().writeTo(bufferedSink);
                bufferedSink.close();
            } else if (!((RealConnection) chain.connection()).isMultiplexed()) {
                chain.streamAllocation().noNewStreams();
            }
        }

        // finish writing the request
        httpCodec.finishRequest();

        // read the response headers unless they were already read above
        if (responseBuilder == null) {
            // The read passes false here because no 100-continue answer is expected at this point.
            responseBuilder = httpCodec.readResponseHeaders(false);
        }
        responseBuilder.request(request);
        responseBuilder.handshake(chain.streamAllocation().connection().handshake());
        responseBuilder.sentRequestAtMillis(sentRequestMillis);
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
        Response responseBuilderBuilt = responseBuilder.build();

        int code = responseBuilderBuilt.code();


        // A 100 read here is an interim status, so the headers are read once more and the real
        // status replaces it; only one such repeat is handled.
        if (code == 100) {
            responseBuilder = httpCodec.readResponseHeaders(false);
            responseBuilder.request(request);
            responseBuilder.handshake(chain.streamAllocation().connection().handshake());
            responseBuilder.sentRequestAtMillis(sentRequestMillis);
            responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
            responseBuilderBuilt = responseBuilder.build();
            code = responseBuilderBuilt.code();
        }


        Response.Builder builder = responseBuilderBuilt.newBuilder();
        // openResponseBody wraps the codec stream, so the caller reads the body on demand and
        // nothing is buffered here.
        builder.body(httpCodec.openResponseBody(responseBuilderBuilt));
        Response response = builder.build();

        // A close request in either the request or the response headers stops new streams on
        // the connection.
        if ("close".equalsIgnoreCase(response.request().header("Connection"))
                || "close".equalsIgnoreCase(response.header("Connection"))) {
            // A "close" in either the request's or the response's Connection header stops new
            // streams on the connection.
            chain.streamAllocation().noNewStreams();
        }

        // 204/205 must not return a body — throw if server sent one
        if (code == 204 || code == 205) {
            // 204 and 205 responses carry no content, so a positive declared length raises
            // ProtocolException, while 0 or -1 pass.
            ResponseBody body = response.body();
            if (body.contentLength() > 0L) {
                throw new ProtocolException(
                        "HTTP " + code + " had non-zero Content-Length: " + body.contentLength());
            }
        }

        return response;
    }
}
