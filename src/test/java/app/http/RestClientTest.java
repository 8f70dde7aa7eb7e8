/*
 * Serves HTTPS from a MockWebServer with a freshly generated certificate, and builds the app's API
 * client against it. setUp pins that certificate and turns pinning on through AppConfig's static
 * fields. tearDown resets those fields so they do not carry into later tests. api assembles the
 * OkHttp client, the Gson converters and RestClient behind a dynamic proxy of ApiService. send
 * enqueues a call and pumps the main looper until its callback arrives.
 */
package app.http;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.call.ApiCall;
import app.config.AppConfig;
import app.http.json.JsonConverterFactory;
import app.http.util.HttpUtils;
import app.json.adapter.SensitiveTextAdapter;
import app.net.ApiService;
import app.net.PinnedHostnameVerifier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import history.HistoryRequest;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The REST client refuses a local HTTPS server whose certificate the app does not hold. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    private final MockWebServer server = new MockWebServer();
    private HeldCertificate serverCertificate;

    @Before
    public void setUp() throws Exception {
        // The name the server's URLs carry, as MockWebServer gives it.
        String hostName = InetAddress.getByName("localhost").getCanonicalHostName();
        // The subject alternative name matches the host in the server's URLs, so the certificate's
        // name agrees with the address the client connects to.
        serverCertificate = new HeldCertificate.Builder().addSubjectAlternativeName(hostName).build();
        // false means the server does not act as a tunnelling proxy; clients connect to it
        // directly over TLS.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(serverCertificate).build().sslSocketFactory(), false);
        server.start();
        // By default the pin list holds exactly the server's own certificate; a test may swap it
        // before calling api.
        AppConfig.certificates = Collections.singletonList(serverCertificate.certificate());
        AppConfig.pinningEnabled = true;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppConfig.certificates = null;
        AppConfig.pinningEnabled = false;
    }

    /** The client as TaskHandler.getInstance builds it for a base URL, secrets held as chars sent as strings. */
    static ApiService api(HttpUrl baseUrl) throws Exception {
        X509TrustManager trustManager = HttpUtils.platformTrustManager();
        SSLContext context = SSLContext.getInstance("SSL");
        context.init(null, new TrustManager[] {trustManager}, null);
        PinnedHostnameVerifier verifier = new PinnedHostnameVerifier();
        // The verifier copies AppConfig's values when it is built, so api must be called after the
        // test has set its certificates.
        verifier.pinningEnabled = AppConfig.pinningEnabled;
        verifier.pinnedCertificates = AppConfig.certificates;
        OkHttpClient client = new OkHttpClient.Builder().hostnameVerifier(verifier)
                .sslSocketFactory(context.getSocketFactory(), trustManager).build();
        Executor executor = CallPlatform.current.defaultCallbackExecutor();
        Gson gson = new GsonBuilder().registerTypeAdapter(CharBuffer.class, new SensitiveTextAdapter(1))
                .registerTypeAdapter(char[].class, new SensitiveTextAdapter(0)).create();
        RestClient restClient = new RestClient(client, baseUrl,
                Arrays.asList(new DefaultConverters(), new JsonConverterFactory(gson)),
                Collections.singletonList(CallPlatform.current.defaultCallAdapterFactory(executor)), executor);
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[] {ApiService.class}, new ServiceInvocationHandler(restClient));
    }

    /** Enqueues the call and runs the main looper until its callback came: an ApiResponse or a Throwable. */
    static Object send(ApiCall<?> call) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                outcome.set(response);
            }

            @Override
            public void onFailure(Throwable error) {
                outcome.set(error);
            }
        });
        // The ten-second cap keeps a callback that never comes from hanging the test. The loop
        // then returns null, and the assertion fails with the message "null".
        long deadline = System.currentTimeMillis() + 10_000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            // Idling runs callbacks already posted to the main looper; the short sleep lets the
            // network thread progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return outcome.get();
    }

    @Test
    public void aServerWhoseCertificateTheAppDoesNotHoldIsRefused() throws Exception {
        // A newly generated, unrelated certificate replaces the pin, so the one the server
        // presents is not among those the app holds.
        AppConfig.certificates = Collections.singletonList(new HeldCertificate.Builder().build().certificate());
        server.enqueue(new MockResponse().setBody("{}"));

        Object outcome = send(api(server.url("/walletmobileproxy/")).getAccountBalance("Bearer token-1", "fr", new HistoryRequest()));

        // The outcome is the failure message, so a wrong result, such as an ApiResponse, shows
        // what arrived instead.
        assertTrue(String.valueOf(outcome), outcome instanceof SSLException);
    }
}
