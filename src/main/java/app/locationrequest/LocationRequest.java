package app.locationrequest;

public class LocationRequest {
}
