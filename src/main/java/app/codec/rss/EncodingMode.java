/*
 * Lists the three encoding modes a field decode can be in.
 */
package app.codec.rss;

public enum EncodingMode {
    NUMERIC,
    ALPHA,
    ISO_IEC_646
}
