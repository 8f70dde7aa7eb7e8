package app.options;

/** The options a pooled decoder is built with (a library piece). */
public class Options {
}
