package factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.KeyedViewModel;

/**
 * Makes the view models that a ViewModelProvider asks for; kind 22 makes the KeyedViewModel that
 * holds an owner's loaders.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new KeyedViewModel();
    }
}
