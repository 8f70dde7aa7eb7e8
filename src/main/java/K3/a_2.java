/*
 * Singleton component factory: b hands the given u_2 container to AnalyticsConnectorRegistrar's
 * getComponents lambda and returns its result.
 */
package K3;

import M3.d;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import e4.u_2;

public final class a_2 implements d {
    public static final a_2 q = new a_2();

    @Override
    public final Object b(u_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
