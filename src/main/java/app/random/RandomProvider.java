/*
 * Abstract source of a java.util.Random; subclasses decide where each instance comes from.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomProviders {

    public abstract Random getRandom();
}
