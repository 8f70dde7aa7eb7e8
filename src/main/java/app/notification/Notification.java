/*
 * Holds one notification and carries it between components as a Parcel. writeToParcel and CREATOR
 * handle the same eight fields in the same order, so a change to one must be made to the other in
 * step. The push constructor leaves the date null, read false and both contact fields null.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment3.ActivityKind;

/**
 * A notification of the user's list. A payment notification carries the reference of its
 * transaction and the other party of it.
 */
public class Notification implements Parcelable {
    private String title;
    private String message;
    /**
     * Boxed so that a missing date stays null; writeValue and readValue carry that null through
     * the parcel.
     */
    private Long date;
    private boolean read;
    /**
     * Carried as a Serializable, so a null kind survives the round trip.
     */
    private ActivityKind kind;
    private String issuertrxref;
    private String contactName;
    private String contactDetails;

    public Notification() {
    }

    /** A notification that a push message brings, of the given kind and transaction. */
    public Notification(String title, String message, ActivityKind kind, String issuertrxref) {
        this.title = title;
        this.message = message;
        this.kind = kind;
        this.issuertrxref = issuertrxref;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            Notification n = new Notification();
            n.title = in.readString();
            n.message = in.readString();
            // Long's class loader lets readValue rebuild the boxed value, or null when none was
            // written.
            n.date = (Long) in.readValue(Long.class.getClassLoader());
            // The boolean travels as an int, 1 for read and 0 for unread; any non-zero value reads
            // back as true.
            n.read = in.readInt() != 0;
            n.kind = (ActivityKind) in.readSerializable();
            n.issuertrxref = in.readString();
            n.contactName = in.readString();
            n.contactDetails = in.readString();
            return n;
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(message);
        out.writeValue(date);
        out.writeInt(read ? 1 : 0);
        out.writeSerializable(kind);
        out.writeString(issuertrxref);
        out.writeString(contactName);
        out.writeString(contactDetails);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final Long getDate() {
        return date;
    }

    public final boolean isRead() {
        return read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final ActivityKind getKind() {
        return kind;
    }

    public final String getTransactionReference() {
        return issuertrxref;
    }

    public final String getContactName() {
        return contactName;
    }

    public final String getContactDetails() {
        return contactDetails;
    }
}
