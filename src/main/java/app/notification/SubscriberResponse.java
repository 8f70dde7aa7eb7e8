package app.notification;

import accounts.NotificationSubscriber;
import json.JsonName;

import java.io.Serializable;

public class SubscriberResponse implements Serializable {
	
	private static final long serialVersionUID = -661235056386452413L;
	
	private String channelIden;	
	private String externalLocationId;
	/**
	 * Serialized under the JSON name active rather than the field name isActive.
	 */
	@JsonName ("active")
	private boolean isActive;
	
	public SubscriberResponse() {
	}

	/**
	 * Copies the three values from sub, which must be non-null.
	 */
	public SubscriberResponse(NotificationSubscriber sub) {
		this.channelIden          = sub.getChannelIden();
		this.externalLocationId   = sub.getExternalLocationId();
		this.isActive             = sub.isActive();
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
