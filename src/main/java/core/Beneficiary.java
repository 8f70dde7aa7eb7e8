package core;

/**
 * A holder of the measurement service module, the base of the service holders (a library piece).
 */
public class Beneficiary {
    public Object module;
}
