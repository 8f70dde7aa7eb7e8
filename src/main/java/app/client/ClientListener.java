/*
 * Declares what a connectable service client must offer: connect and disconnect with state checks,
 * an endpoint URL, its features and version code, scope resolution, a hook for a missing feature
 * and a callback holder.
 */
package app.client;

import java.util.Set;

import app.picker.Holder;
import com.google.android.gms.common.Feature;
import x2.Permission;
import x2.ScopeRequest;

public interface ClientListener {

    void connect();

    void disconnect();

    Feature[] getFeatures();

    String getEndpoint();

    Set getScopes();

    int getVersionCode();

    boolean isConnected();

    boolean isConnecting();

    boolean isReady();

    void onFeatureMissing(Permission missing);

    void resolveScopes(ScopeRequest scopeRequest, Set requestedScopes);

    void setCallback(Holder holder);

    void setEndpoint(String url);
}
