package x1;

import java.security.MessageDigest;

/**
 * One SHA-256 digest, handed out by app.client.CompatViewHelper as a pool's fresh entry.
 */
public final class DigestWrapper {
    public final MessageDigest messageDigest;

    public DigestWrapper(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
