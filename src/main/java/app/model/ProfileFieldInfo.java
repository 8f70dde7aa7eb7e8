/*
 * Describes how one profile field is presented: its name, whether it is read-only and whether it
 * is visible.
 */
package app.model;

import java.io.Serializable;

public class ProfileFieldInfo implements Serializable {
    private String fieldName;
    private boolean readOnly;
    private boolean visibility;

    /**
     * Instances built through this constructor start visible and editable, since readOnly keeps
     * its default of false.
     */
    public ProfileFieldInfo() {
        this.visibility = true;
    }

    public final String getFieldName() {
        return fieldName;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    public final boolean isVisible() {
        return visibility;
    }

    @Override public final String toString() {
        return "WalletProfileFieldResponseObj {" +
                "'fieldName'='" + fieldName + '\'' +
                ",'readOnly'='" + readOnly + '\'' +
                ", 'visibility'='" + visibility + '\'' +
                '}';
    }
}
