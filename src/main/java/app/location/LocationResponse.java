package app.location;

import lists.ListResponse;

/**
 * The server's answer to a location lookup (the regions to pick from), handed to an ErrorCallback
 * on success (ResponseDispatcher's kind 5).
 */
public class LocationResponse extends ListResponse {
}
