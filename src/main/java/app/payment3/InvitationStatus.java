/*
 * Lists three invitation states as plain constants with no attached data.
 */
package app.payment3;

public enum InvitationStatus {
    PENDING, ACCEPTED, EXPIRED;
}
