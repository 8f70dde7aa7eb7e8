package app.util.text;

import app.token.TokenResponse;

public final class Strings {
    private Strings() {
    }

    /** The Authorization value of the session: builder (e.g. "Bearer ") followed by its access token. */
    public static String appendAccessToken(TokenResponse token, StringBuilder builder) {
        builder.append(token.getAccessToken());
        return builder.toString();
    }

    /** Appends format filled with args, then suffix. */
    public static void appendFormatted(String format, Object[] args, StringBuilder builder, String suffix) {
        builder.append(String.format(format, args));
        builder.append(suffix);
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
