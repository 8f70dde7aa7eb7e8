/*
 * Request that carries an OTP, a registration id, a channel type and an external id. The values
 * are set one at a time and can be read back only through toString.
 */
package app.request;

public class ValidateAddressOtpRequestObj extends RequestBase
{
    private String otp;
    private String regId;
    private String channelType;
    private String externalId;

    public final void setChannelType (final String channelType)
    {
        this.channelType = channelType;
    }

    public final void setExternalId (final String externalId)
    {
        this.externalId = externalId;
    }

    public final void setOtp (final String otp)
    {
        this.otp = otp;
    }

    public final void setRegId (final String regId)
    {
        this.regId = regId;
    }

    @Override
    public final String toString ()
    {
        // Prints all four fields in single quotes, including the OTP itself; any field left unset
        // shows as null.
        return "ValidateAddressOtpRequestObj{" +
                "otp='" + otp + '\'' +
                ", regId='" + regId + '\'' +
                ", channelType='" + channelType + '\'' +
                ", externalId='" + externalId + '\'' +
                '}';
    }
}
