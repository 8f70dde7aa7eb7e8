/*
 * Paged filter for notification messages that adds identifier, payload type, intent, operation,
 * status-transition, direction and language criteria to the PagedRequestObj paging fields. Only
 * the language has a setter in this class.
 */
package app.notification;

import app.config.AppConfig;
import app.request.PagedRequestObj;

import java.util.List;

public class NotificationMsgFilter extends PagedRequestObj {  
	private static final long serialVersionUID = 2263830070451005848L;    

	private String         iden;        
	private List<String>   payloadTypes;    
	private List<String>   intents;    
	private List<String>   operationTypes;
	private List<String>   oldStatus;
	private List<String>   newStatus;
	private String         directionType;
	private String         lang;

	public final void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * The paging and ordering fields come from the PagedRequestObj getters, not from this class.
	 */
	@Override
	public final String toString() {
		// The device id prints as "null" when absent. When AppConfig.hideSensitiveData is set it
		// is masked as "[PROTECTED]", so logs never show the real value.
		String deviceId = getDeviceId();
		return "NotificationMsgFilter {"+
				"'iden'='"+iden+'\''+
				", 'payloadTypes'='"+payloadTypes+ '\'' +
				", 'intents'='"+intents+ '\'' +
				", 'operationTypes'='"+operationTypes+ '\'' +
				", 'oldStatus'='"+oldStatus+ '\'' +
				", 'newStatus'='"+newStatus+ '\'' +
				", 'directionType'='"+directionType+ '\'' +
				", 'lang'='"+lang+ '\'' +
				", 'firstElement'='"+ getFirstElement() +'\''+
				", 'pageSize'='"+ getPageSize() +'\''+
				", 'orderBy'='"+ getOrderBy() +'\''+
				", 'ascending'='"+ getAscending() +'\''+
				", 'deviceId'='"+ (deviceId==null?"null": AppConfig.hideSensitiveData ? "[PROTECTED]" : deviceId.toString())  +'\''+
				'}';
	}
}
