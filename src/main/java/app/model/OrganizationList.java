/*
 * Wraps the list of organizations that a response returns.
 */
package app.model;

import contacts.Organization;

import java.io.Serializable;
import java.util.List;

public class OrganizationList implements Serializable {
    private static final long serialVersionUID = 7633384888461779269L;

    private List<Organization> organizations;

    /**
     * Returns the stored list itself as a raw List.
     */
    public final List getOrganizations() {
        return organizations;
    }
}
