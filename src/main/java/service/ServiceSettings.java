/*
 * Holds nine log channels for the measurement service, each pairing an android.util.Log priority
 * with a tag; ServiceModule.ensureInitialized sets initialized.
 */
package service;

import android.util.Log;

import logging.LogChannel;

/**
 * The log channels of the measurement service by level and origin (a library piece).
 */
public final class ServiceSettings {
    public boolean initialized;
    public final LogChannel debugLog = new LogChannel(Log.DEBUG, "FA");
    public final LogChannel verboseLog = new LogChannel(Log.VERBOSE, "FA");
    public final LogChannel infoLog = new LogChannel(Log.INFO, "FA");
    public final LogChannel errorLog = new LogChannel(Log.ERROR, "FA");
    /**
     * Error and warning each have three channels that differ only by tag (FA, FA-SVC, FA-Int);
     * debug, verbose and info use FA alone.
     */
    public final LogChannel serviceErrorLog = new LogChannel(Log.ERROR, "FA-SVC");
    public final LogChannel internalErrorLog = new LogChannel(Log.ERROR, "FA-Int");
    public final LogChannel warningLog = new LogChannel(Log.WARN, "FA");
    public final LogChannel serviceWarningLog = new LogChannel(Log.WARN, "FA-SVC");
    public final LogChannel internalWarningLog = new LogChannel(Log.WARN, "FA-Int");
}
