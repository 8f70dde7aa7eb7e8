package app.util2;

import app.request.Request;

public interface Transformer {

    /**
     * Maps a request to a result of any type, so callers must cast it.
     */
    Object transform(Request request);
}
