package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import app.response.ErrorResponseObj;
import app.util.errors.ErrorParser;
import app.wallet.model.BalanceResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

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
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApiService calls through the REST client to a local HTTPS server whose certificate the app holds. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    private final MockWebServer server = new MockWebServer();
    private HeldCertificate serverCertificate;

    @Before
    public void setUp() throws Exception {
        // The name the server's URLs carry, as MockWebServer gives it.
        String hostName = InetAddress.getByName("localhost").getCanonicalHostName();
        serverCertificate = new HeldCertificate.Builder().addSubjectAlternativeName(hostName).build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(serverCertificate).build().sslSocketFactory(), false);
        server.start();
        AppConfig.certificates = Collections.singletonList(serverCertificate.certificate());
        AppConfig.debugMode = true;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppConfig.certificates = null;
        AppConfig.debugMode = false;
    }

    /** The client as TaskHandler.getInstance builds it for a base URL, secrets held as chars sent as strings. */
    static ApiService api(HttpUrl baseUrl) throws Exception {
        X509TrustManager trustManager = HttpUtils.platformTrustManager();
        SSLContext context = SSLContext.getInstance("SSL");
        context.init(null, new TrustManager[] {trustManager}, null);
        PinnedHostnameVerifier verifier = new PinnedHostnameVerifier();
        verifier.pinningEnabled = AppConfig.debugMode;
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
        long deadline = System.currentTimeMillis() + 10_000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return outcome.get();
    }

    @Test
    public void jsonCallIsPostedWithItsHeadersAndItsAnswerReadIntoTheModel() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"balance\":1250.5,\"currency\":\"XOF\"}"));
        HistoryRequest request = new HistoryRequest();
        request.setAccountId("ACC-1");

        ApiResponse response = (ApiResponse) send(api(server.url("/walletmobileproxy/"))
                .getAccountBalance("Bearer token-1", "fr", request));

        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST /walletmobileproxy/v1/user/getaccbalance HTTP/1.1", recorded.getRequestLine());
        assertEquals("Bearer token-1", recorded.getHeader("Authorization"));
        assertEquals("fr", recorded.getHeader("Accept-Language"));
        assertEquals("application/json; charset=utf-8", recorded.getHeader("Accept"));
        assertTrue(recorded.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("ACC-1", JsonParser.parseString(recorded.getBody().readUtf8()).getAsJsonObject().get("accountid").getAsString());
        BalanceResponse balance = (BalanceResponse) response.body;
        assertEquals(1250.5, balance.getBalance(), 0);
        assertEquals("XOF", balance.getCurrency());
    }

    @Test
    public void formCallLeavesOutNullFieldsAndAFailedStatusKeepsTheErrorBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}"));

        ApiResponse response = (ApiResponse) send(api(server.url("/walletmobileproxy/"))
                .requestPasswordToken("en", "password", "mobile", "mobile", null, "alice", "secret"));

        RecordedRequest recorded = server.takeRequest();
        assertEquals("/walletmobileproxy/oauth/token", recorded.getPath());
        assertEquals("no-cache", recorded.getHeader("Cache-Control"));
        assertNull(recorded.getHeader("Authorization"));
        assertEquals("grant_type=password&client_id=mobile&client_secret=mobile&username=alice&password=secret",
                recorded.getBody().readUtf8());
        assertEquals(400, response.raw.code());
        assertNull(response.body);
        ErrorResponseObj error = ErrorParser.parse(response.errorBody);
        assertEquals("invalid_grant", error.getError());
        assertEquals("Bad credentials", error.getErrorDescription());
    }

    @Test
    public void aServerWhoseCertificateTheAppDoesNotHoldIsRefused() throws Exception {
        AppConfig.certificates = Collections.singletonList(new HeldCertificate.Builder().build().certificate());
        server.enqueue(new MockResponse().setBody("{}"));

        Object outcome = send(api(server.url("/walletmobileproxy/")).getAccountBalance("Bearer token-1", "fr", new HistoryRequest()));

        assertTrue(String.valueOf(outcome), outcome instanceof SSLException);
    }
}
