/*
 * Request body for editing a notification message configuration, carrying its identifier and the
 * current subscribers, with setters to fill them.
 */
package app.notification;

import app.request.RequestBase;

import java.util.List;

//Class used to parse request for edit Notification configuration
public class EditNotificationCfgRequest extends RequestBase {    
	private String 					       notifMsgIden;
	private List<SubscriberResponse>       currentSubscribers;

	public final void setNotifMsgIden(String notifMsgIden) {
		this.notifMsgIden = notifMsgIden;
	}

	public final void setCurrentSubscribers(List<SubscriberResponse> currentSubscribers) {
		this.currentSubscribers = currentSubscribers;
	}

	@Override
	public final String toString() {
		// The subscriber list prints through its own toString, so each entry appears in
		// SubscriberResponse format.
		return  "EditNotificationMessageCfgRequestObj {"+
				"'notifMsgIden'='"+notifMsgIden+ '\'' +
				", 'currentSubscribers'='"+currentSubscribers+ '\'' +'}';
	}
}
