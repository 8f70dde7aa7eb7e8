package app.encoding.fallback;

import app.encoding.ObjectEncoder;

/** Encodes the values of classes that have no encoder of their own. */
public interface FallbackEncoder extends ObjectEncoder {
}
