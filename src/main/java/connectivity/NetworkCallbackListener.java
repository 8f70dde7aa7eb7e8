/*
 * Asks WalletFirebaseMessagingService for a messaging token whenever a network becomes available,
 * passing the held token service and a kind-14 MultiHandler built on that same service.
 */
package connectivity;

import android.net.ConnectivityManager;
import android.net.Network;

import app.form.MultiHandler;

import com.garsazo.amamobileapp.service.firebase.FirebaseTokenRetrieverService;
import com.garsazo.amamobileapp.service.firebase.WalletFirebaseMessagingService;

/** Asks for a messaging token each time a network becomes available to the token service. */
public final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final FirebaseTokenRetrieverService service;

    public NetworkCallbackListener(int kind, FirebaseTokenRetrieverService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onAvailable(Network network) {
        // The network passed in is not read, so every availability callback sends its own token
        // request.
        WalletFirebaseMessagingService.requestToken(service, new MultiHandler(14, service));
    }
}
