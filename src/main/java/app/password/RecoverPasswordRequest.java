package app.password;

/** A user name with the PUK that proves it. */
public class RecoverPasswordRequest {
    private String username;
    private char[] puk;

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setPuk(char[] puk) {
        this.puk = puk;
    }
}
