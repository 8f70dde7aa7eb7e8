package profile;

import java.io.Serializable;

/**
 * The server's state of a user's profile, as read when the profile screen loads.
 */
public class ProfileState implements Serializable {
}
