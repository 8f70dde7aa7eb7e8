/*
 * ViewModel keeping int-keyed loaders in a SparseArrayCompat, sharing one static ViewModelFactory
 * built from 22. On clearing, any stored entry leads to an exception; only an empty map reaches
 * clear.
 */
package app.viewmodel;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;

import factories.ViewModelFactory;

public class KeyedViewModel extends ViewModel {
    public static final ViewModelFactory factory;
    public final SparseArrayCompat loaders = new SparseArrayCompat();

    static {
        factory = new ViewModelFactory(22);
    }

    @Override
    public final void onCleared() {
        SparseArrayCompat map = this.loaders;
        int size = map.size();
        if (size > 0) {
            // A stored entry never has the expected type, so the cast always fails.
            map.valueAt(0).getClass();
            throw new ClassCastException();
        }
        map.clear();
    }
}
