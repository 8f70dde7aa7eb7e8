package app.settings;

import app.model.AddressInfo;

/**
 * Told the address that the address dialog submits.
 */
public interface AddressListener {
    void onItemSelected(AddressInfo item);
}
