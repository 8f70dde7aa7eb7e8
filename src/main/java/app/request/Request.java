package app.request;

/**
 * One region's phone number metadata as loaded from the metadata files; Z is the region id
 * ("001" for non-geographic entities).
 */
public class Request {
    public String Z;
}
