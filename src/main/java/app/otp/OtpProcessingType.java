package app.otp;

/** What a one-time code confirms; the OTP screen gets the name as OTP_PROCESSING_TYPE. */
public enum OtpProcessingType {
    RECOVER_PASSWORD,
    VALIDATE_ADDRESS,
    DEVICE_CHANGE
}
