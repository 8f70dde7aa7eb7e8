package app.progress;

public class ProgressHandler {
    private char[] password;

    public final char[] getPassword() {
        return password;
    }
}
