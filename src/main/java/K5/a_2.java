package K5;

import J5.b_2;

import L5.c_2;
import L5.g;

import M5.e_2;

import S5.f_2;
import S5.h_2;
import S5.n_2;

import config.AppConfig;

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
import java.util.Collections;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import okhttp3.CacheControl;
import okhttp3.D_2;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
     * Null or empty tokens are skipped and the rest are joined by single spaces, e.g. "App/1.0"
     * then "Android/14" gives "App/1.0 Android/14".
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
     * False for the connection-level headers that apply only to a single hop, true for all others.
     * Names match case-insensitively.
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
     * Strips the body so the response can be attached to another as cacheResponse or
     * networkResponse. Null is returned as null, and a body-less response is returned unchanged.
     */
    public static Response d(Response response) {
        if (response != null && response.w != null) {
            D_2 builder = response.f();
            builder.g = null;
            response = builder.a();
        }
        return response;
    }

    @Override public Response a(e_2 chain) throws IOException {
        switch (a) {
            case 0:
                return forceCache(
                        chain.f,
                        chain,
                        chain.c,
                        chain.d,
                        chain.b
                );
            case 1:
                return interceptCallServer(chain);
            default:
                String osVersion = Build.VERSION.RELEASE;

                StringBuilder stringBuilder = new StringBuilder();

                // The app token needs the flag plus both name and version. If any of them is
                // missing, only the Android and okhttp tokens are sent.
                if (AppConfig.userAgentEnabled && !TextUtils.isEmpty(AppConfig.appName)
                        && !TextUtils.isEmpty(AppConfig.appVersion)) {
                    String packageToken = AppConfig.appName + "/" + AppConfig.appVersion;
                    b(stringBuilder, packageToken);
                }
                String androidToken = "Android/" + osVersion;
                b(stringBuilder, androidToken);
                String okhttpToken = "okhttp/3.12.13";
                b(stringBuilder, okhttpToken);

                M.d requestBuilder = chain.f.a();
                String userAgent = stringBuilder.toString();
                ((H1.d) requestBuilder.t).e("User-Agent", userAgent);

                Request request = requestBuilder.g();

                Response rawResponse = chain.a(
                        request,
                        chain.b,
                        chain.c,
                        chain.d
                );
                ResponseBody rawBody = rawResponse.w;

                if (rawBody == null) {
                    return rawResponse;
                }
                long contentLength = rawBody.a();
                // A byte array cannot hold more than Integer.MAX_VALUE bytes.
                if (contentLength > Integer.MAX_VALUE) {
                    // The body is too large to buffer.
                    throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                }

                h_2 originalResponse = rawBody.f();
                byte[] data;
                // The source is closed even when reading fails.
                try {
                    data = originalResponse.s();
                } finally {
                    b_2.e(originalResponse);
                }

                // -1 means no declared length. Any declared length must equal the number of bytes
                // actually read.
                if (contentLength != -1 && contentLength != data.length) {
                    throw new IOException("Content-Length (" + contentLength + ") and stream length ("
                            + data.length + ") disagree");
                }

                // True when Content-Encoding says gzip, or when the first two bytes are the gzip
                // magic 0x1f 0x8b, so unlabelled gzip is still unpacked. && binds tighter than ||,
                // so both byte checks apply together.
                boolean isGzip = "gzip".equalsIgnoreCase(rawResponse.a("Content-Encoding"))
                        || data.length >= 2
                        && (data[0] & 0xff) == 31
                        && (data[1] & 0xff) == 139;

                if (isGzip) {
                    String base64String = Base64.encodeToString(data, Base64.NO_WRAP);
                    ByteArrayInputStream bis = new ByteArrayInputStream(data);
                    GZIPInputStream gis = new GZIPInputStream(bis);
                    InputStreamReader isr = new InputStreamReader(gis, StandardCharsets.UTF_8);
                    BufferedReader reader = new BufferedReader(isr);

                    StringBuilder unzippedBuilder = new StringBuilder();
                    String line;
                    // readLine strips line terminators, so the joined text holds no line breaks.
                    // The bytes are decoded as UTF-8 whatever the declared charset.
                    while ((line = reader.readLine()) != null) {
                        unzippedBuilder.append(line);
                    }
                    reader.close();
                    isr.close();
                    gis.close();
                    bis.close();
                    String unzippedString = unzippedBuilder.toString();

                    MediaType sourceMediaType = rawBody.b();
                    Charset charset = b_2.i;
                    MediaType mediaType = sourceMediaType;
                    if (sourceMediaType != null) {
                        Charset parsedCharset;
                        // Charset.forName throws IllegalArgumentException for bad or unsupported
                        // names, and that is treated like having no charset.
                        try {
                            String charsetName = sourceMediaType.c;
                            parsedCharset = charsetName != null ? Charset.forName(charsetName) : null;
                        } catch (IllegalArgumentException e) {
                            parsedCharset = null;
                        }

                        // With no charset, or one the platform cannot name, the text is encoded
                        // with b_2.i and "; charset=utf-8" is appended to the media type. If that
                        // relabelled type fails to parse, the body gets a null media type.
                        if (parsedCharset == null) {
                            String charsetName = "; charset=utf-8";
                            charset = b_2.i;
                            String mediaTypeWithCharset = sourceMediaType.toString() + charsetName;
                            try {
                                mediaType = MediaType.a(mediaTypeWithCharset);
                            } catch (IllegalArgumentException e) {
                                mediaType = null;
                            }
                        } else {
                            charset = parsedCharset;
                        }
                    }

                    f_2 buffer = new f_2();
                    int length = unzippedString.length();
                    if (unzippedString == null) {
                        throw new IllegalArgumentException("string == null");
                    } else if (length < 0) {
                        throw new IllegalArgumentException(D.x_2.g(length, 0, "endIndex < beginIndex: ", " < "));
                    } else if (length > unzippedString.length()) {
                        throw new IllegalArgumentException(D.x_2.q("endIndex > string.length: ", " > ", length)
                                .append(unzippedString.length()).toString());
                    } else if (charset == null) {
                        throw new IllegalArgumentException("charset == null");
                    } else if (charset.equals(S5.x_2.a)) {
                        buffer.Q(0, length, unzippedString);
                    } else {
                        byte[] bytes = unzippedString.substring(0, length).getBytes(charset);
                        buffer.L(bytes, 0, bytes.length);
                    }

                    // Length of the re-encoded text in bytes, not characters, so a multi-byte
                    // character counts more than once.
                    long byteCount = buffer.r;
                    M5.f_2 body = new M5.f_2(mediaType, byteCount, buffer, 1);
                    D_2 builder = rawResponse.f();
                    // The body is now plain text, so keeping Content-Encoding would make a later
                    // reader try to unpack it again.
                    builder.f.d("Content-Encoding");
                    builder.g = body;
                    return builder.a();
                }
                // The source was fully read and closed above, so the body is rebuilt from the
                // buffered bytes. Without this the response would carry a closed stream.
                f_2 bufffer = new f_2();
                bufffer.L(data, 0, data.length);
                MediaType plainMediaType = rawBody.b();

                long plainLength = data.length;
                M5.f_2 plainBody = new M5.f_2(plainMediaType, plainLength, bufffer, 1);

                D_2 plainBuilder = rawResponse.f();
                plainBuilder.g = plainBody;
                return plainBuilder.a();
        }
    }

    private Response forceCache(Request originalRequest,
                                e_2 chain,
                                M5.b_2 httpCodec,
                                c_2 realConnection,
                                g streamAllocation) throws IOException {

        long sentRequestMillis = System.currentTimeMillis();

        Request request = originalRequest;
        Request networkRequest;
        Response cacheResponse;

        P0.r_2 cacheStrategy = new P0.r_2(request, null, 5, false);
        if (request != null) {
            CacheControl cacheControl = request.f;
            // Parsed once from the request headers and kept on the request for later calls.
            if (cacheControl == null) {
                cacheControl = CacheControl.a(request.c);
                request.f = cacheControl;
            }
            if (cacheControl.j) {
                cacheStrategy = new P0.r_2(null, null, 5, false);
            }
        }
        networkRequest = (Request) cacheStrategy.r;
        cacheResponse = (Response) cacheStrategy.s;

        // Both null means neither the network nor the cache may answer. A synthetic 504 with b_2.c
        // as its body is returned without touching the network.
        if (networkRequest == null && cacheResponse == null) {
            /* neither the network nor a cached response may be used */
            D_2 builder = new D_2();
            builder.a = request;
            builder.b = Protocol.HTTP_1_1;
            builder.c = 504;
            builder.d = "Unsatisfiable Request (only-if-cached)";
            builder.g = b_2.c;
            builder.k = -1L;
            builder.l = System.currentTimeMillis();
            return builder.a();
        }

        if (networkRequest == null) {
            /* no network request needed — serve the cached response */
            D_2 builder = cacheResponse.f();
            Response merged = d(cacheResponse);
            if (merged != null) {
                D_2.b("cacheResponse", merged);
            }
            builder.i = merged;
            Response response = builder.a();
            return response;
        }

        Response networkResponse = chain.a(networkRequest, streamAllocation, httpCodec, realConnection);

        // if we make a conditional request, updated headers may be available with a 304
        if (cacheResponse != null) {
            if (networkResponse.s == 304) {
                D_2 responseBuilder = cacheResponse.f();


                // Names and values alternate in this flat list, e.g. ["ETag", "x", "Age", "5"],
                // which is the layout the headers builder takes.
                ArrayList<String> result = new ArrayList<>(20);
                Headers headers = cacheResponse.v;
                int size = headers.g();
                for (int i2 = 0; i2 < size; i2++) {
                    String fieldName = headers.d(i2);
                    String value = headers.h(i2);
                    // A cached Warning whose value starts with "1" is dropped. Content headers and
                    // connection-level headers always come from the cache. Other cached headers
                    // are kept only when the 304 does not carry them.
                    if ((!"Warning".equalsIgnoreCase(fieldName) || !value.startsWith("1"))

                            && ("Content-Length".equalsIgnoreCase(fieldName)
                            || "Content-Encoding".equalsIgnoreCase(fieldName)
                            || "Content-Type".equalsIgnoreCase(fieldName)
                            || !c(fieldName) || networkResponse.v.c(fieldName) == null)
                    ) {

                        result.add(fieldName);
                        String str = value.trim();
                        result.add(str);
                    }
                }

                // merge in remaining network headers
                Headers networkHeaders = networkResponse.v;
                size = networkHeaders.g();
                // Adds every end-to-end header from the 304 except the content headers, which stay
                // as cached.
                for (int i = 0; i < size; i++) {
                    String fieldName = networkHeaders.d(i);
                    if (!"Content-Length".equalsIgnoreCase(fieldName)
                            && !"Content-Encoding".equalsIgnoreCase(fieldName)
                            && !"Content-Type".equalsIgnoreCase(fieldName)
                            && c(fieldName)

                    ) {
                        result.add(fieldName);
                        String str = networkHeaders.h(i).trim();
                        result.add(str);
                    }
                }

                String[] array = (String[]) result.toArray(new String[result.size()]);


                H1.d headersBuilder = new H1.d(2);

                Collections.addAll(headersBuilder.a, array);

                responseBuilder.f = headersBuilder;
                responseBuilder.k = networkResponse.A;
                responseBuilder.l = networkResponse.B;

                Response cachedResponseMerged = d(cacheResponse);
                if (cachedResponseMerged != null) {
                    D_2.b("cacheResponse", cachedResponseMerged);
                }
                responseBuilder.i = cachedResponseMerged;

                Response networkResponseMerged = d(networkResponse);
                if (networkResponseMerged != null) {
                    D_2.b("networkResponse", networkResponseMerged);
                }

                responseBuilder.h = networkResponseMerged;
                responseBuilder.a();
                networkResponse.w.close();

                throw null;
            } else {
                // The network response replaces the cached one, so the cached body is closed here.
                b_2.e(cacheResponse.w);
            }
        }

        // use the network response, attaching the body-less cache and network responses
        D_2 builder = networkResponse.f();

        Response cachedResponseMerged = d(cacheResponse);
        if (cachedResponseMerged != null) {
            D_2.b("cacheResponse", cachedResponseMerged);
        }
        builder.i = cachedResponseMerged;
        Response networkResponseMerged = d(networkResponse);
        if (networkResponseMerged != null) {
            D_2.b("networkResponse", networkResponseMerged);
        }

        builder.h = networkResponseMerged;
        return builder.a();
    }

    private Response interceptCallServer(e_2 chain) throws IOException {
        // Taken before anything is written, so the recorded send time covers writing the headers
        // and the body.
        long sentRequestMillis = System.currentTimeMillis();

        M5.b_2 httpCodec = chain.c;

        Request request = chain.f;


        httpCodec.b(request);

        D_2 responseBuilder = null;

        // write the request body when the method permits one and a body is present
        if (com.bumptech.glide.c_2.s(request.b) && request.d != null) {
            String expectHeader = request.c.c("Expect");
            if ("100-continue".equalsIgnoreCase(expectHeader)) {
                // wait for the server's answer before sending the body
                httpCodec.d();

                responseBuilder = httpCodec.f(true);
            }

            // A non-null builder means the server already answered the Expect header, so the body
            // is not written.
            if (responseBuilder == null) {
                long contentLength = request.d.a();
                M5.a_2 bytesOut = new M5.a_2(httpCodec.e(request, contentLength));
                Logger logger = n_2.a;
                S5.o_2 bufferedSink = new S5.o_2(bytesOut);


                request.d.c(bufferedSink);
                bufferedSink.close();
            } else if (chain.d.h == null) {
                chain.b.e();
            }
        }

        // finish writing the request
        httpCodec.a();

        // read the response headers unless they were already read above
        if (responseBuilder == null) {
            responseBuilder = httpCodec.f(false);
        }
        responseBuilder.a = request;
        responseBuilder.e = chain.b.a().f;
        responseBuilder.k = sentRequestMillis;
        responseBuilder.l = System.currentTimeMillis();
        Response responseBuilderBuilt = responseBuilder.a();

        int code = responseBuilderBuilt.s;


        // An interim 100 is discarded and the next header block is read as the final response.
        // Only one such interim response is skipped.
        if (code == 100) {
            responseBuilder = httpCodec.f(false);
            responseBuilder.a = request;
            responseBuilder.e = chain.b.a().f;
            responseBuilder.k = sentRequestMillis;
            responseBuilder.l = System.currentTimeMillis();
            responseBuilderBuilt = responseBuilder.a();
            code = responseBuilderBuilt.s;
        }


        D_2 builder = responseBuilderBuilt.f();
        builder.g = httpCodec.c(responseBuilderBuilt);
        Response response = builder.a();

        // A close request in either the request or the response headers triggers chain.b.e().
        if ("close".equalsIgnoreCase(response.q.c.c("Connection"))
                || "close".equalsIgnoreCase(response.a("Connection"))) {
            chain.b.e();
        }

        // 204/205 must not return a body — throw if server sent one
        if (code == 204 || code == 205) {
            ResponseBody body = response.w;
            // Only a length above zero fails.
            if (body.a() > 0L) {
                throw new ProtocolException(
                        D.x_2.q("HTTP ", " had non-zero Content-Length: ", code).append(body.a()).toString());
            }
        }

        return response;
    }
}
