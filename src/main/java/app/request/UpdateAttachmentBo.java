/*
 * Request that holds a list of AttachmentBo entries for an attachment update.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;

public class UpdateAttachmentBo extends RequestBase {

    public UpdateAttachmentBo() {
    }

    private List<AttachmentBo> attachments;

    /**
     * The raw ArrayList reference is stored without any element type check.
     */
    public final void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    @Override
    public final String toString() {
        // Each entry prints through AttachmentBo.toString, which leaves out its value.
        return "UpdateAttachmentBo {" +
                "'attachments'='" + attachments + '\''+
                '}';
    }
}
