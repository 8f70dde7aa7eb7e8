package app.recycler.update;

/**
 * Where a resource comes from, as kept by app.client.ResourceStringLookup beside its dialog.
 */
public interface ResourceSource {
}
