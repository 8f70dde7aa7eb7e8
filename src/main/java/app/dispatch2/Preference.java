/*
 * Immutable pair of a preference key and a Long value that may be absent. equals and hashCode both
 * cover the key and the value, so equal pairs behave as one entry in hash-based maps and sets.
 */
package app.dispatch2;

import static lang.Checks.areEqual;

public final class Preference {
    public final String key;

    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Preference)) return false;
        Preference preference = (Preference) other;
        if (!areEqual(this.key, preference.key)) return false;
        if (!areEqual(this.value, preference.value)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null key or a null value hashes as 0, matching areEqual treating two
        // nulls as equal.
        int result = (this.key == null ? 0 : this.key.hashCode()) * 31;
        Long longValue = this.value;
        return result + (longValue == null ? 0 : longValue.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
