package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

/**
 * The view model that keeps a fragment manager's retained state; stateAutomaticallySaved tells
 * whether the host saves it.
 */
public class O_2 extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public O_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
