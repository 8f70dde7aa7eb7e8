/*
 * Serializable copy of a WalletAttachment's fields, built either empty or from an attachment; only
 * action and value can be changed afterwards.
 */
package app.request;

import app.model.WalletAttachment;

import java.io.Serializable;

public class AttachmentBo implements Serializable {
    /**
     * The no-argument form leaves every String null and both flags false.
     */
    public AttachmentBo(){

    }

    private String type;
    private String label;
    private String iden;
    private boolean canAdd;
    private boolean canEdit;
    //The action to perform on this attribute or attachment
    private String action;
    private String value;

    public final String getIden() {
        return iden;
    }
    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // The value field is left out of the text, so two objects that differ only in value print
        // the same.
        return "AttachmentBo {" +
                "'iden'='" + iden + '\'' +
                ", 'label'='" + label + '\''+
                ", 'type'='" + type + '\''+

                ", 'canAdd'='" + canAdd + '\''+

                ", 'canEdit'='" + canEdit + '\''+
                ", 'action'='" + action + '\''+
                " }";
    }

    public AttachmentBo(WalletAttachment attachment) {
        this.type=attachment.getType();
        // The label comes from the attachment's getValue, while value below comes from getValue2.
        this.label=attachment.getValue();
        this.iden=attachment.getIden();
        this.canAdd=attachment.isCanAdd();
        this.canEdit=attachment.isCanEdit();
        this.action=attachment.getAction();
        this.value=attachment.getValue2();
    }
}
