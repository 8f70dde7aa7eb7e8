package app.progress;

import app.request.ProfileRequestObj;

/**
 * The device details sent to register this device for a user, with the password and, for a
 * device change, the code the user was sent.
 */
public class ProgressHandler extends ProfileRequestObj {
    private char[] password;
    private char[] code;

    public final char[] getPassword() {
        return password;
    }

    public final void setPassword(char[] password) {
        this.password = password;
    }

    public final void setCode(char[] code) {
        this.code = code;
    }
}
