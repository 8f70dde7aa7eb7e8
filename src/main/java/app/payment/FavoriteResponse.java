/*
 * A mutable, serializable holder of seven strings and a string map, extending RequestBase. equals
 * and hashCode cover every field except action, so two objects that differ only in action compare
 * equal and hash alike. Changing a covered field while the object sits in a hash-based collection
 * changes its hash. The copy constructor copies references, so the copy and its source share one
 * map.
 */
package app.payment;

import java.util.Objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.request.RequestBase;

public class FavoriteResponse extends RequestBase implements Serializable {
    private String iden;
    private String identifier;
    private String type;
    private String service;
    private String action;
    private String tomember;
    private String label;
    /**
     * The constructor accepts any Map, but the setter accepts only a HashMap.
     */
    private Map<String, String> favoriteKYC;

    public FavoriteResponse(String iden, String identifier, String type, String service, String action, String tomember, String label, Map<String, String> favoriteKYC) {
        this.iden = iden;
        this.identifier = identifier;
        this.type = type;
        this.service = service;
        this.action = action;
        this.tomember = tomember;
        this.label = label;
        this.favoriteKYC = favoriteKYC;
    }

    public final String getAction() {
        return this.action;
    }

    public final Map<String, String> getFavoriteKYC() {
        return this.favoriteKYC;
    }

    // action is not part of equality
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching getClass instead of using instanceof means an instance of a subclass never
        // equals a plain FavoriteResponse.
        if (obj != null && this.getClass() == obj.getClass()) {
            FavoriteResponse other = (FavoriteResponse) obj;
            return Objects.equals(iden, other.iden) && Objects.equals(identifier, other.identifier) && Objects.equals(type, other.type) && Objects.equals(service, other.service) && Objects.equals(tomember, other.tomember) && Objects.equals(label, other.label) && Objects.equals(favoriteKYC, other.favoriteKYC);
        }
        return false;
    }

    public final String getIden() {
        return this.iden;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the seven fields that equals compares, so equal objects get equal hashes;
        // null fields are allowed.
        return Objects.hash(this.iden, this.identifier, this.type, this.service, this.tomember, this.label, this.favoriteKYC);
    }

    public final String getService() {
        return this.service;
    }

    public final String getTomember() {
        return this.tomember;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setFavoriteKYC(HashMap<String, String> favoriteKYC) {
        this.favoriteKYC = favoriteKYC;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setService(String service) {
        this.service = service;
    }

    public final void setTomember(String tomember) {
        this.tomember = tomember;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        // Unlike equals, this includes action and the map's entries.
        return "FavoriteResponseObj{iden=" + this.iden + ", identifier=" + this.identifier + ", type=" + this.type + ", service=" + this.service + ", action=" + this.action + ", tomember=" + this.tomember + ", label=" + this.label + ", favoriteKYC=" + this.favoriteKYC + '}';
    }

    /**
     * Copies field references one by one; a null argument throws NullPointerException, and the map
     * is shared rather than duplicated.
     */
    public FavoriteResponse(FavoriteResponse other) {
        this.iden = other.iden;
        this.identifier = other.identifier;
        this.type = other.type;
        this.service = other.service;
        this.action = other.action;
        this.tomember = other.tomember;
        this.label = other.label;
        this.favoriteKYC = other.favoriteKYC;
    }

    /**
     * Leaves every field null; equals, hashCode and toString all accept nulls.
     */
    public FavoriteResponse() {}
}
