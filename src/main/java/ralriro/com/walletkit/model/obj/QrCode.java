/*
 * Serializable holder of QR code text that can be changed through its setter; toString labels it
 * "QRcode".
 */
package ralriro.com.walletkit.model.obj;

import java.io.Serializable;

public class QrCode implements Serializable {

    String qrcodetext;

    public String getQrcodetext() {
        return qrcodetext;
    }

    public void setQrcodetext(String qrcodetext) {
        this.qrcodetext = qrcodetext;
    }

    @Override
    public String toString() {
        return "QRcode{" +
                "qrcodetext=" + qrcodetext +
                '}';
    }
}
