package app.request;

/**
 * Request business object without specific data.
 */

public class BaseRequestObj extends RequestBase
{
}
