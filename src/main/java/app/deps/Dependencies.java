package app.deps;

/** What a pool's factory builds each decoder from (a library piece): its source and options. */
public class Dependencies {
    public Object source;
    public Object options;
}
