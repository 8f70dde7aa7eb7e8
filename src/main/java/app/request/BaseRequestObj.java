package app.request;

import base.RequestBase;

/**
 * Request business object without specific data.
 */

public class BaseRequestObj extends RequestBase
{
}
