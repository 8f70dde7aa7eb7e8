/*
 * Stores a reference to the organization payment activity in a subclass of a_2. The code shown
 * adds no methods of its own.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;

public final class OrganizationPaymentSessionCallback extends android.support.v4.media.session.a_2 {
    public final OrganizationPaymentActivity activity;

    public OrganizationPaymentSessionCallback(OrganizationPaymentActivity organizationPaymentActivity) {
        this.activity = organizationPaymentActivity;
    }
}
