package workmanager;

import java.util.Map;

/**
 * The input of a unit of background work (a library piece): its values by key.
 */
public final class InputData {
    public final Map a;

    public InputData(Map a) {
        this.a = a;
    }
}
