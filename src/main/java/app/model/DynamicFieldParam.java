/*
 * Describes one input field of a server-defined form: its type, its length limits, its visibility
 * and editable flags, its default and favorite values, its validators and an optional pattern. The
 * screens fill in the current value through setValue. markContract flags a field as a contract
 * field, and the class never clears that flag.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class DynamicFieldParam implements Serializable {

    private String iden;
    private String label;
    private String type;
    /**
     * This and the other boxed flags and lengths below are null when the data omits them, so
     * callers must check for null before unboxing.
     */
    private Boolean isNumeric;
    private Integer minLength;
    private Integer length;
    private Boolean visibility;
    private Boolean mandatory;
    private Boolean readonly;
    /**
     * The server-given default; favoriteValue holds a value restored from a saved favorite, and
     * value holds what the user entered.
     */
    private String defaultvalue;
    private String favoriteValue;

    /**
     * Entries a list-type field can offer, as identifier/value pairs.
     */
    private List<DefaultValue> defaultvalueList;
    /**
     * Validator entries, each an identifier and a parameter value.
     */
    private List<DynamicValueValidator> validatorvalueList;
    private String pattern;
    private String value;
    /**
     * Has no accessor and appears only in toString.
     */
    private boolean loggeable;
    /**
     * Starts false and becomes true only through markContract.
     */
    private boolean contract;

    public final String getDefaultValue() {
        return defaultvalue;
    }

    public final List<DefaultValue> getDefaultValueList() {
        return defaultvalueList;
    }

    public final String getFavoriteValue() {
        return favoriteValue;
    }

    public final String getIden() {
        return iden;
    }

    public final String getLabel() {
        return label;
    }

    public final Integer getLength() {
        return length;
    }

    public final Boolean getMandatory() {
        return mandatory;
    }

    public final Integer getMinLength() {
        return minLength;
    }

    public final Boolean getIsNumeric() {
        return isNumeric;
    }

    public final String getPattern() {
        return pattern;
    }

    public final Boolean getReadonly() {
        return readonly;
    }

    public final String getType() {
        return type;
    }

    /**
     * Returns the validator list as a raw List, as stored.
     */
    public final List getValidatorValueList() {
        return validatorvalueList;
    }

    public final String getValue() {
        return value;
    }

    public final Boolean getVisibility() {
        return visibility;
    }

    public final boolean isContract() {
        return contract;
    }

    /**
     * One-way switch: once called, isContract returns true for the rest of the object's life.
     */
    public final void markContract() {
        this.contract = true;
    }

    public final void setDefaultValue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }

    public final void setFavoriteValue(String favoriteValue) {
        this.favoriteValue = favoriteValue;
    }

    public final void setIden(String iden) {
        this.iden = iden;
    }

    /**
     * Prints every field except contract.
     */
    @Override
    public final String toString() {
        return "DynamicFieldParamObj{" +
                "iden='" + iden + '\'' +
                ", label='" + label + '\'' +
                ", type='" + type + '\'' +
                ", isNumeric='" + isNumeric + '\'' +
                ", minLength='" + minLength + '\'' +
                ", length='" + length + '\'' +
                ", visibility='" + visibility + '\'' +
                ", mandatory='" + mandatory + '\'' +
                ", readonly='" + readonly + '\'' +
                ", defaultvalue='" + defaultvalue + '\'' +
                ", defaultvalueList='" + defaultvalueList + '\'' +
                ", validatorValueList='" + validatorvalueList + '\'' +
                ", pattern='" + pattern + '\'' +
                ", value='" + value + '\'' +
                ", favoriteValue='" + favoriteValue + '\'' +
                ", loggeable='" + loggeable + '\'' +
                '}';
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
