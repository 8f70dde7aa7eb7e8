package app.util2;

/**
 * A library piece: libphonenumber's metadata container type, which PoolHolder (the composite
 * container of the region-code and calling-code maps) is. Coordinator.ensureResourceLoaded
 * hands each entry to one of its two maps.
 */
public interface Lifecycle {
}
