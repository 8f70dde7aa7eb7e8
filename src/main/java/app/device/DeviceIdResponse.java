package app.device;

public class DeviceIdResponse {
}
