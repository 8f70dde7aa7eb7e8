package widget;

/**
 * An animation between two states of a drawable: start and stop it; reverse does nothing and
 * isOneShot is false unless a subclass says otherwise.
 */
public abstract class DatePickerFactory {
    public abstract void start();

    public abstract void stop();

    public void reverse() {
    }

    public boolean isOneShot() {
        return false;
    }
}
