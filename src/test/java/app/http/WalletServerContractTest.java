package app.http;

import static org.junit.Assert.assertEquals;

import app.config.AppConfig;
import app.model.Profile;
import app.model.WalletAccount;
import app.net.ApiService;
import app.request.ProfileRequestObj;
import app.rules.AppUtils;
import app.token.TokenResponse;
import app.token.request.GrantType;
import app.token.request.TokenRequestObj;
import app.util.errors.ErrorParser;
import app.wallet.model.BalanceResponse;
import app.wallet.model.TransactionHistoryItem;

import history.HistoryRequest;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.util.Collections;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payment2.Payment;

import wallet.payment.AccountInfosRequest;
import wallet.payment.CustomerDetails;
import wallet.payment.PaymentRequest;

import walletserver.WalletServer;

/**
 * The app's client and models against the stand-in wallet server (stubs/server), started on a free
 * port and reached at primary-host.example (stubs/hosts), with the certificate the app loads.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletServerContractTest {
    private WalletServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = WalletServer.start(0);
        try (InputStream in = Files.newInputStream(Path.of("src/main/res/raw/server_certificate.pem"))) {
            AppConfig.certificates = Collections.singletonList(CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        AppConfig.debugMode = true;
        api = RestClientTest.api(HttpUrl.get("https://primary-host.example:" + server.port() + "/walletmobileproxy/"));
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.certificates = null;
        AppConfig.debugMode = false;
    }

    /** The oauth/token call as TaskHandler.loginWithCredentials makes it. */
    private ApiResponse login(String username, String password) throws Exception {
        TokenRequestObj token = new TokenRequestObj();
        return (ApiResponse) RestClientTest.send(api.requestPasswordToken("en", token.getGrantType(), token.getClientId(),
                token.getClientSecret(), token.getScope(), username, password));
    }

    private String bearer() throws Exception {
        return "Bearer " + ((TokenResponse) login("771000001", "Secret#1").body).getAccessToken();
    }

    private BalanceResponse balance(String bearer, String accountId) throws Exception {
        HistoryRequest request = new HistoryRequest();
        request.setAccountId(accountId);
        return (BalanceResponse) ((ApiResponse) RestClientTest.send(api.getAccountBalance(bearer, "en", request))).body;
    }

    private Object pay(String bearer, PaymentRequest request) throws Exception {
        request.setPassword("Secret#1".toCharArray());
        return ((ApiResponse) RestClientTest.send(api.sendPaymentSimple(bearer, "en", request))).body;
    }

    @Test
    public void biometricLoginRefreshesWithTheTokenKeptFromThePasswordLogin() throws Exception {
        String kept = ((TokenResponse) login("771000001", "Secret#1").body).getRefreshToken();
        TokenRequestObj refresh = new TokenRequestObj();
        refresh.setGrantType(GrantType.REFRESH_TOKEN.getValue());

        for (int i = 0; i < 2; i++) {
            ApiResponse response = (ApiResponse) RestClientTest.send(api.refreshToken("en", refresh.getGrantType(),
                    refresh.getClientId(), refresh.getClientSecret(), refresh.getScope(), kept));
            assertEquals(200, response.raw.code());
        }
    }

    @Test
    public void aWrongPasswordAndADisabledUserAreRefusedWithTheErrorsTheLoginScreenSorts() throws Exception {
        ApiResponse response = login("771000001", "wrong");

        assertEquals(400, response.raw.code());
        assertEquals("invalid_grant", ErrorParser.parse(response.errorBody).getError());
        assertEquals("User is disabled", ErrorParser.parse(login("771000003", "Secret#3").errorBody).getErrorDescription());
    }

    @Test
    public void theProfileHoldsTheAccountsWithCurrenciesTheAppLooksUp() throws Exception {
        Profile profile = (Profile) ((ApiResponse) RestClientTest.send(api.getProfile(bearer(), "en", new ProfileRequestObj()))).body;

        assertEquals("771000001", profile.getIdent());
        WalletAccount euros = (WalletAccount) profile.getParams().getAccounts().get(1);
        assertEquals("EUR", AppUtils.findCountryByCode(euros.getCurrency(), profile.getParams().getCurrencies()).getIsoAlph());
    }

    @Test
    public void theBalanceComesWithTheHistorySeenFromTheAccount() throws Exception {
        BalanceResponse balance = balance(bearer(), "100200301");

        assertEquals(1500.0, balance.getBalance(), 0);
        TransactionHistoryItem received = (TransactionHistoryItem) balance.getHistory().get(0);
        assertEquals("TRX-1", received.getIssuerTrxRef());
        assertEquals("01", received.getDirection());
    }

    @Test
    public void aWalletTransferMovesTheAmountAndItsFee() throws Exception {
        String bearer = bearer();
        PaymentRequest transfer = new PaymentRequest();
        transfer.setIntent("mobile_transfer");
        transfer.setFromaccount("100200301");
        transfer.setAmount("100");
        transfer.setCurrency("840");
        transfer.setTomember("AMA");
        transfer.setWalletdestination("771000002");

        Payment payment = (Payment) pay(bearer, transfer);

        assertEquals(1.0, payment.getCommission(), 0);
        assertEquals(1399.0, balance(bearer, "100200301").getBalance(), 0);
    }

    @Test
    public void aWalletVerificationAnswersTheHoldersDetails() throws Exception {
        PaymentRequest verification = new PaymentRequest();
        verification.setIntent("wallet_inquiry");
        verification.setTomember("AMA");
        AccountInfosRequest wallet = new AccountInfosRequest();
        wallet.setIden("771000002");
        CustomerDetails claimed = new CustomerDetails();
        claimed.setIdNumber("02020202");
        wallet.setVerificationData(claimed);
        verification.setDstaccounts(Collections.singletonList(wallet));

        Payment payment = (Payment) pay(bearer(), verification);

        CustomerDetails details = ((AccountInfosRequest) payment.getDstaccounts().get(0)).getVerificationData();
        assertEquals("Omar", details.getLabel6Value());
        assertEquals("Aden", details.getLabel3Value());
    }

    @Test
    public void aConsumedVoucherIsPaidIntoTheAccountOfItsCurrency() throws Exception {
        String bearer = bearer();
        TransactionHistoryItem voucher = new TransactionHistoryItem();
        voucher.setVoucherCode("VC-4471");
        voucher.setReceiverMobile("771000001");
        voucher.setState("ACCEPTED");
        voucher.setPassword("Secret#1".toCharArray());

        RestClientTest.send(api.updatePayment(bearer, "en", voucher));

        assertEquals(1550.0, balance(bearer, "100200301").getBalance(), 0);
    }
}
