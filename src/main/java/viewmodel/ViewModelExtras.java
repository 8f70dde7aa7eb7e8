package viewmodel;

/**
 * Extra values handed to a view model factory; AppCallbacks ignores them.
 */
public class ViewModelExtras {
}
