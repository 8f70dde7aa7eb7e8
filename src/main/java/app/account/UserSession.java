package app.account;

import java.util.List;

/** The connected user, with the roles that decide which transaction types the user may see. */
public class UserSession {
    private User user;

    public final User getUser() {
        return user;
    }

    public static class User {
        private String identifier;
        private List<String> roles;

        public final String getIdentifier() {
            return identifier;
        }

        public final List<String> getRoles() {
            return roles;
        }
    }
}
