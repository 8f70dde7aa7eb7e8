package app.encoding;

/** Encodes an object field by field. */
public interface ObjectEncoder extends Encoder {
}
