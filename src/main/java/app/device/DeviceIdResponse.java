package app.device;

/**
 * The server's answer to a device id request: the id it gives this device.
 */
public class DeviceIdResponse {
    private String deviceId;

    public final String getDeviceId() {
        return deviceId;
    }
}
