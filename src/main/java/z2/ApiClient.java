package z2;

/**
 * The client of an API, as kept by app.client.ResourceStringLookup for "ClientTelemetry.API".
 */
public interface ApiClient {
}
