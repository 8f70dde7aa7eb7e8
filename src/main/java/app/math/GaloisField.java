package app.math;

import app.dispatch2.TaskDispatcher;

/**
 * Arithmetic modulo the prime 929, the field of PDF417 error correction, with its zero
 * polynomial (a TaskDispatcher of tag 7).
 */
public final class GaloisField {
    public static final int MODULUS = 929;

    public final TaskDispatcher zero = new TaskDispatcher(this, new int[]{0});

    public int add(int a, int b) {
        return (a + b) % MODULUS;
    }

    public int multiply(int a, int b) {
        return (int) (((long) a * b) % MODULUS);
    }
}
