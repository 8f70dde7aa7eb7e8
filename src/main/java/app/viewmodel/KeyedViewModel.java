package app.viewmodel;

import androidx.lifecycle.Q_2;

import collection.SparseObjectArray;

import factories.ViewModelFactory;

public class KeyedViewModel extends Q_2 {
    public static final ViewModelFactory factory;
    public final SparseObjectArray map = new SparseObjectArray();

    static {
        factory = new ViewModelFactory(22);
    }

    @Override // androidx.lifecycle.Q_2
    public final void b() {
        SparseObjectArray map = this.map;
        int size = map.size;
        if (size > 0) {
            // A stored entry never has the expected type, so the cast always fails.
            map.values[0].getClass();
            throw new ClassCastException();
        }
        Object[] values = map.values;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        map.size = 0;
    }
}
