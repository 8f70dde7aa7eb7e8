package app.location;

public class LocationResponse {
}
