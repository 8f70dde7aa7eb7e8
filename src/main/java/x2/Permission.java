package x2;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * A library piece: play-services-base's BaseGmsClient.SignOutCallbacks
 * (com.google.android.gms.common.internal), the one-argument callback type of Api.Client that
 * ClientListener.onFeatureMissing copies.
 */
public interface Permission extends BaseGmsClient.SignOutCallbacks {
}
