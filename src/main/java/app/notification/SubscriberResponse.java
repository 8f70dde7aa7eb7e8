/*
 * Serializable subscriber entry with a channel identifier, an external location id and an active
 * flag, with getters, setters and a copy constructor.
 */
package app.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriberResponse implements Serializable {
	
	private static final long serialVersionUID = -661235056386452413L;
	
	private String channelIden;	
	private String externalLocationId;
	/**
	 * Gson reads and writes this field under the JSON key "active" rather than the field name.
	 */
	@SerializedName("active")
	private boolean isActive;
	
	public SubscriberResponse() {
	}

	/**
	 * Copies all three fields through the getters of sub, which must not be null.
	 */
	public SubscriberResponse(SubscriberResponse sub) {
		this.channelIden          = sub.getChannelIden();
		this.externalLocationId   = sub.getExternalLocationId();
		this.isActive             = sub.isActive();
	}

	public final String getChannelIden() {
		return channelIden;
	}

	public final String getExternalLocationId() {
		return externalLocationId;
	}

	public final boolean isActive() {
		return isActive;
	}

	public final void setChannelIden(String channelIden) {
		this.channelIden = channelIden;
	}

	public final void setExternalLocationId(String externalLocationId) {
		this.externalLocationId = externalLocationId;
	}

	public final void setActive(boolean active) {
		this.isActive = active;
	}

	@Override
	public final String toString() {
		return "SubscribersResponseObj {"+
				"'externalLocationId'='"+externalLocationId+'\''+
				", 'channelIden'='"+channelIden+'\''+
				", 'isActive'='"+isActive+'\''+
				'}';
	}
}
