package app.version;

import app.beneficiary.StringFormatter;

/**
 * Internal unique library identifier/version pair. This class represents a
 * client library known by a name and a version number. No restrictions are made
 * on the format of the library version.
 */
public final class LibraryVersion {

    public final String libraryName;

    /**
     * Version of the client library. No restrictions are made on its format.
     */
    public final String version;

    /**
     * A null version is rejected at once with NullPointerException; libraryName is stored as
     * given.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    /**
     * Instances are equal only when both name and version match exactly, case included.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    /**
     * Mixes the same two fields that equals compares, so equal instances always share a hash code.
     */
    @Override
    public final int hashCode() {
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.buildString(
                new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
                version, "}");
    }
}
