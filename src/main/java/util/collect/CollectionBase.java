package util.collect;

/**
 * Base of CollectionsKt; declares nothing.
 */
public abstract class CollectionBase {
}
