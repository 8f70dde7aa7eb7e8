package service;

import core.Beneficiary;

/**
 * Holds the measurement service module for its log calls (a library piece).
 */
public final class ServiceHolder extends Beneficiary {
    public ServiceHolder(ServiceModule module) {
        this.module = module;
    }
}
