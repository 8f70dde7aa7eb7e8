package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

/**
 * A FragmentManager's back-press callback (a library piece): t is its manager, whose O() runs the
 * manager's own back handling.
 */
public final class w_2 extends OnBackPressedCallback {
    public final Manager t;

    public w_2(FragmentManager manager) {
        super(true);
        t = new Manager(manager);
    }

    @Override
    public void handleOnBackPressed() {
        t.O();
    }

    public static final class Manager {
        private final FragmentManager manager;

        Manager(FragmentManager manager) {
            this.manager = manager;
        }

        public void O() {
            manager.handleOnBackPressed();
        }
    }
}
