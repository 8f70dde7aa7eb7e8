package x2;

import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * A library piece: play-services-base's IAccountAccessor (com.google.android.gms.common.internal),
 * the account argument of Api.Client.getRemoteService that ClientListener.resolveScopes copies.
 */
public interface ScopeRequest extends IAccountAccessor {
}
