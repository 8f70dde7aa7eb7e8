package app.locationrequest;

/**
 * A lookup of the locations the server knows: the regions of a country, or the cities of one of
 * its regions, named in the given language.
 */
public class LocationRequest {
    private String country;
    private String region;
    private String lang;

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setLanguage(String language) {
        this.lang = language;
    }
}
