/*
 * Serializable attachment description with identifier, label, type, add and edit permissions, an
 * action and a value; it has no constructor or setters, and none of its code assigns the fields.
 */
package app.model;

import ralriro.com.walletkit.model.obj.Listable;

import java.io.Serializable;

public class WalletAttachment implements Listable, Serializable {

    private String iden;

    private String label;

    private String type;

    private boolean canAdd;

    private boolean canEdit;

    private String action;

    private String value;


    @Override
    public final String getValue() {
        return this.label;
    }


    public final String getAction() {
        return action;
    }

    public final String getIden() {
        return iden;
    }

    public final String getType() {
        return type;
    }

    /**
     * Returns the value field; getValue belongs to Listable and returns the label instead.
     * toString leaves this field out.
     */
    public final String getValue2() {
        return value;
    }

    public final boolean isCanAdd() {
        return canAdd;
    }

    public final boolean isCanEdit() {
        return canEdit;
    }

    @Override
    public final String toString() {

        return "AttachmentBo {" +
                "'iden'='" + iden + '\'' +
                ", 'label'='" + label + '\'' +
                ", 'type'='" + type + '\'' +
                ", 'canAdd'='" + canAdd + '\'' +
                ", 'canEdit'='" + canEdit + '\'' +
                ", 'action'='" + action +
                "' }";

    }
}
