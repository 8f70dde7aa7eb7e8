package app.tasks;

/**
 * The action a confirmation dialog runs once the user confirmed.
 */
public abstract class PasswordUtils {
    public abstract void execute();
}
