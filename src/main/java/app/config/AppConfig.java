package app.config;

import java.security.cert.Certificate;
import java.util.List;

/** Settings of the process, set as the app starts. */
public final class AppConfig {
    private AppConfig() {
    }

    /** The language of the app's locale, sent as Accept-Language. */
    public static String language;

    /** The server certificates, from a raw resource: TLS trusts them, and pins them when pinningEnabled is on. */
    public static List<Certificate> certificates;

    /** Set to 15 as the app starts. */
    public static int maxRetries;

    public static boolean pinningEnabled;

    /** When set, request texts print [PROTECTED] in place of the device id. */
    public static boolean hideSensitiveData;

    /** The app's name and version, set as the app starts; with userAgentEnabled they lead the User-Agent. */
    public static String appName;
    public static String appVersion;
    public static boolean userAgentEnabled;

    /** Connect, write and read timeouts of the API client, in seconds. */
    public static int primaryIdD = 60;
    public static int primaryIdE = 60;
    public static int primaryIdF = 60;

    /** Read, and not used, by the login button before its checks; nothing sets it. */
    public static String environment;

    /** The Accept-Language value of API requests. */
    public static String clientHeader() {
        return language;
    }
}
