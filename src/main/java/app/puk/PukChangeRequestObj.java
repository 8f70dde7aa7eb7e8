package app.puk;

public class PukChangeRequestObj {
    private char[] password;

    public final char[] getPassword() {
        return password;
    }
}
