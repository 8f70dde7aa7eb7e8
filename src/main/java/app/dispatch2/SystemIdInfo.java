/*
 * Immutable row of work spec id, generation and system id that Coordinator.getSystemIdInfo builds
 * and insertSystemIdInfo stores. Equality and hashing cover all three fields.
 */
package app.dispatch2;

import static lang.Checks.areEqual;
import static lang.Checks.checkNotNull;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;
    /**
     * Argument order differs from field order: generation and systemId come before workSpecId.
     */
    public SystemIdInfo(int generation, int systemId, String workSpecId) {
        checkNotNull("workSpecId", workSpecId);
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SystemIdInfo)) return false;
        SystemIdInfo systemIdInfo = (SystemIdInfo) other;
        if (!areEqual(this.workSpecId, systemIdInfo.workSpecId)) return false;
        if (this.generation != systemIdInfo.generation) return false;
        if (this.systemId != systemIdInfo.systemId) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31. workSpecId.hashCode is called without a
        // null test because the constructor passes workSpecId through checkNotNull.
        return (((this.workSpecId.hashCode() * 31) + this.generation) * 31) + this.systemId;
    }

    @Override
    public final String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ")";
    }
}
