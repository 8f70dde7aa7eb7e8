/*
 * Read-only holder of one-time-password settings: try limit, code length, validity duration,
 * registration ids, channel type and extra data. There are no setters or constructor parameters,
 * so an instance made with new has every field null. The boxed Integer getters can therefore
 * return null, and unboxing such a value into an int throws NullPointerException.
 */
package app.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OtpResponseObj implements Serializable {

    private Integer maxTryLimit;
    private Integer length;
    private Integer validityDuration;
    private List<String> regIds;
    private String channelType;
    private Map<String, Object> additionalData;



    /**
     * Returns the stored map itself as a raw Map, so changes made by a caller change this object.
     */
    public final Map getAdditionalData() {
        return this.additionalData;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final Integer getLength() {
        return this.length;
    }

    public final Integer getMaxTryLimit() {
        return this.maxTryLimit;
    }

    public final List getRegIds() {
        return this.regIds;
    }

    public final Integer getValidityDuration() {
        return this.validityDuration;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OtpResponseObj{maxTryLimit=").append(this.maxTryLimit).append(", length=").append(this.length).append(", validityDuration=").append(this.validityDuration).append(", regIds='").append(this.regIds).append('\'').append(", channelType='").append(this.channelType).append('\'').append(", additionalData=").append(this.additionalData).append('}');
        return sb.toString();
    }
}
