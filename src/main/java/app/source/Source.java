package app.source;

/** The source a pooled decoder reads from (a library piece). */
public class Source {
}
