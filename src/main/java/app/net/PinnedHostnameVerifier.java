/*
 * Decides whether a TLS connection's host is accepted, adding optional public-key pinning on top
 * of OkHttp's default hostname check. With pinningEnabled false it defers wholly to
 * OkHostnameVerifier. With it true, the host must also present a key from pinnedCertificates in
 * the signed part of its chain.
 */
package app.net;

import okhttp3.internal.tls.OkHostnameVerifier;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class PinnedHostnameVerifier implements HostnameVerifier {
   /**
    * Elements are cast to Certificate. The list must be non-null when pinning is on, and an empty
    * list rejects every host.
    */
   public List pinnedCertificates;
   public boolean pinningEnabled;

   // With pinning on, the host must pass the default check and present a public key matching a pinned certificate.
   @Override
   public final boolean verify(String hostname, SSLSession session) {
      if(this.pinningEnabled) {
         if(!OkHostnameVerifier.INSTANCE.verify(hostname, session)) {
            return false;
         } else {
            try {
               List certificates = this.pinnedCertificates;
               // Only public keys are compared, so certificates without one are skipped.
               ArrayList pinnedKeys = new ArrayList();
               Iterator certificateIterator = certificates.iterator();

               while(certificateIterator.hasNext()) {
                  Certificate certificate = (Certificate)certificateIterator.next();
                  if(certificate.getPublicKey() != null) {
                     pinnedKeys.add(certificate.getPublicKey());
                  }
               }

               // Throws SSLPeerUnverifiedException for an unverified peer, which is caught below
               // and becomes a rejection.
               Certificate[] peerCertificates = session.getPeerCertificates();
               int count = peerCertificates.length;

               // Any certificate in the peer chain can match, not only the first one, as long as
               // each certificate from the leaf up to it was signed by the next one.
               for(int i = 0; i < count; ++i) {
                  // Example: chain [leaf, intermediate, root] with the intermediate pinned: i=0
                  // finds no match, then i=1 checks the leaf was signed by the intermediate and
                  // matches; a failed signature stops the loop and rejects.
                  if(i > 0 && !signedBy(peerCertificates[i - 1], peerCertificates[i])) {
                     break;
                  }
                  Certificate peerCertificate = peerCertificates[i];
                  if(peerCertificate != null && peerCertificate.getPublicKey() != null) {
                     Iterator keyIterator = pinnedKeys.iterator();

                     while(keyIterator.hasNext()) {
                        if(((PublicKey)keyIterator.next()).equals(peerCertificate.getPublicKey())) {
                           return true;
                        }
                     }
                  }
               }
            } catch (SSLPeerUnverifiedException e) {
            }

            return false;
         }
      } else {
         return OkHostnameVerifier.INSTANCE.verify(hostname, session);
      }
   }

   private static boolean signedBy(Certificate certificate, Certificate issuer) {
      try {
         // Any exception from verify, such as a bad signature, counts as not signed.
         certificate.verify(issuer.getPublicKey());
         return true;
      } catch (Exception e) {
         return false;
      }
   }
}
