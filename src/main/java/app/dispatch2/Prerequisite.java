/*
 * Pairs a dependent id with the id it requires; only prerequisiteId goes through checkNotNull.
 */
package app.dispatch2;

import static lang.Checks.checkNotNull;

public final class Prerequisite {
    public final String dependentId;
    public final String prerequisiteId;
    public Prerequisite(String dependentId, String prerequisiteId) {
        checkNotNull("prerequisiteId", prerequisiteId);
        this.dependentId = dependentId;
        this.prerequisiteId = prerequisiteId;
    }
}
