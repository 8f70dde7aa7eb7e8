package viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.function.Function;

/**
 * A view model class and the function that makes it from the extras (a library piece: lifecycle's
 * ViewModelInitializer, newer than the lifecycle this build uses).
 */
public final class ViewModelInitializer {
    public final Class a;
    public final Function<ViewModelExtras, ViewModel> b;

    public ViewModelInitializer(Class a, Function<ViewModelExtras, ViewModel> b) {
        this.a = a;
        this.b = b;
    }
}
