/*
 * Serializable follow-up response with a request id, a status and a wallet id; only the request id
 * has a setter here, and toString prints all three.
 */
package enrollment;

import java.io.Serializable;

public class FollowUpResponseObj implements Serializable{
	
	private String requestIden;
	private String requestStatus;
	private String walletIden;
	
	public final void setRequestIden(String requestIden) {
		this.requestIden = requestIden;
	}
	
	@Override
	public final String toString() {
		return "FollowUpResponseObj { 'requestIden'='" + requestIden + "' , 'requestStatus'='"
				+ requestStatus + "' 'walletIden'='" + walletIden + "'  }";
	}
	
}
