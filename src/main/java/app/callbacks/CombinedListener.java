/*
 * Joins ResultListener and ConfigListener, so one object receives both results and OTP responses.
 */
package app.callbacks;

public interface CombinedListener extends ResultListener, ConfigListener {
}
