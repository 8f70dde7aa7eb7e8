package app.processing;

import app.options.Options;
import app.source.Source;

/** A pooled decoder (a library piece), built from its source and options. */
public class Processor {
    public final Source source;
    public final Options options;

    public Processor(Source source, Options options) {
        this.source = source;
        this.options = options;
    }
}
