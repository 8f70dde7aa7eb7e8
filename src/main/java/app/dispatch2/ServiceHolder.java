package app.dispatch2;

/** Holds the one ApiService proxy of the process and the base URL it is made for. */
public final class ServiceHolder {
    public static ServiceHolder instance;

    public final int kind;
    public Object baseUrl;
    public Object api;

    public ServiceHolder(int kind, boolean marker) {
        this.kind = kind;
    }
}
