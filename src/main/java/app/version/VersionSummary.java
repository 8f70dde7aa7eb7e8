package app.version;


import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Class to summarize a set of {@link LibraryVersion} instances into a plain string.
 */
public final class VersionSummary {
  public final String versionsText;
  public final MultiHandler registry;

  /**
   * The fixed text is built once here, so later changes to the passed set do not alter
   * versionsText.
   */
  public VersionSummary(Set<LibraryVersion> versions, MultiHandler registry) {
    this.versionsText = format(versions);
    this.registry = registry;
  }

  /**
   * Converts a set of library version instances to a compact string containing all versions
   * separated by spaces.
   */
  public static String format(Set<LibraryVersion> versions) {
    // Each entry appears as name/version, in the set's iteration order, joined by single spaces
    // with none trailing. An empty set yields an empty string. Example: a/1 and b/2 give "a/1
    // b/2".
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersion> iterator = versions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion version = iterator.next();
      sb.append(version.libraryName);
      sb.append('/');
      sb.append(version.version);

      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  /** Provides a string summarizing the fixed versions plus those recorded in the registry. */
  public final String summarize() {
    MultiHandler registry = this.registry;
    Set<LibraryVersion> versions;
    synchronized ((HashSet) registry.target) {
      versions = new HashSet<LibraryVersion>((HashSet) registry.target);
    }
    // With nothing recorded, the fixed text is returned alone, so no trailing space is added.
    if (versions.isEmpty()) {
      return versionsText;
    }

    return versionsText + " " + format(versions);
  }
}
