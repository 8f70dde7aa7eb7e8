package app.concurrent;

import app.future.AbstractFuture;

/**
 * A library piece: WorkManager's settable future, whose outcome MultiHandler.trySetException sets.
 */
public final class ResultFuture extends AbstractFuture {
}
