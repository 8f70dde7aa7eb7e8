package app.location;

import app.data.DataResponse;

/** What the location lookup answers, handed on to its ErrorCallback as the DataResponse it reads. */
public class LocationResponse extends DataResponse {
}
