package i0;

/** A view model initializer (a library piece): a is the view model class it creates. */
public class d {
    public final Class a;

    public d(Class a) {
        this.a = a;
    }
}
