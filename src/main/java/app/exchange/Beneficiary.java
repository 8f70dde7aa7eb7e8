/*
 * Serializable holder of a beneficiary's name, made only by copying another Beneficiary's name.
 */
package app.exchange;

import java.io.Serializable;

public class Beneficiary implements Serializable {
    private String name;

    public Beneficiary(Beneficiary other) {
        this.name = other.name;
    }

    public final String getName() {
        return name;
    }
}
