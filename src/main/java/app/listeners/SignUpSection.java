/*
 * Two sign-up form sections that SignUpClickListener validates in turn.
 */
package app.listeners;

public enum SignUpSection {
    SECTION_1,
    SECTION_2;

    private SignUpSection() {
    }
}
