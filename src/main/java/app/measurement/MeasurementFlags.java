package app.measurement;

/**
 * The measurement features a configuration can switch on (a library piece).
 */
public enum MeasurementFlags {
    SESSION_RESET,
    SESSION_AIB,
    SESSION_REFERRER
}
