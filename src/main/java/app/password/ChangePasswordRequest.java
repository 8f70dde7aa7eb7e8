/*
 * Carries a user name with the current and new passwords, held as char arrays that the setters
 * store by reference without copying.
 */
package app.password;

public class ChangePasswordRequest {
    private String username;
    private char[] currentPassword;
    private char[] newPassword;

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setCurrentPassword(char[] currentPassword) {
        this.currentPassword = currentPassword;
    }

    public final void setNewPassword(char[] newPassword) {
        this.newPassword = newPassword;
    }
}
