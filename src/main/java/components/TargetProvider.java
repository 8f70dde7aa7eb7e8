package components;

import shared.BiometricCryptoObject;

/**
 * Hands out a component's instance for the given container (a library piece).
 */
public interface TargetProvider {
    Object getTarget(BiometricCryptoObject container);
}
