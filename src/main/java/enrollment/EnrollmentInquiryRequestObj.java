/*
 * Serializable enrollment inquiry request that adds a wallet request id and a language to
 * RequestBase; both are set through setters and printed by toString.
 */
package enrollment;

import app.request.RequestBase;

import java.io.Serializable;

public class EnrollmentInquiryRequestObj extends RequestBase implements Serializable {

    private String walletRequestIden;
    private String lang;

    public final void setLang(String lang) {
        this.lang = lang;
    }

    public final void setWalletRequestIden(String walletRequestIden) {
        this.walletRequestIden = walletRequestIden;
    }

    /**
     * Both fields are printed, each quoted, so a null value shows as the text null.
     */
    @Override
    public final String toString() {
        return "EnrollmentInquiryRequestObj{" +
                "walletRequestIden='" + walletRequestIden + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
