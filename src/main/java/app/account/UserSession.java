package app.account;

import java.util.List;

import app.model.ServiceOption;

/** The connected user, with the roles that decide which transaction types the user may see. */
public class UserSession {
    private User user;

    public final User getUser() {
        return user;
    }

    public static class User {
        private String identifier;
        private List<ServiceOption> roles;

        public final String getIdentifier() {
            return identifier;
        }

        public final List<ServiceOption> getRoles() {
            return roles;
        }
    }
}
