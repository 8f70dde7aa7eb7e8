package app.locationrequest;

/**
 * Asks the server for locations: the regions of a country, the cities of a region, or the options
 * of a form field under a parent choice, named in the given language.
 */
public class LocationRequest {
    private String country;
    private String region;
    private String key;
    private String parentValue;
    private String value;
    private String language;

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setParentValue(String parentValue) {
        this.parentValue = parentValue;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }
}
