/*
 * Request for a page of notifications, filtered by read flag and a date range. The constructor
 * fixes the ordering to notifDate descending and the payload types to MSG, PAYMENT and DEAL. Only
 * toString reads the values back.
 */
package app.notification;

import app.request.RequestBase;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class NotificationListRequest extends RequestBase implements Serializable
{
    /**
     * Boxed type, so the read filter can be null and then prints as "null".
     */
    private Boolean read;
    private Long fromdate;
    private Long todate;
    private int firstelement;
    private int pagesize;
    private String orderby;
    private boolean ascending;
    private List<String> payloadtype;

    public NotificationListRequest(Boolean read, Long fromdate, Long todate, int firstelement, int pagesize)
    {
        orderby = "notifDate";
        ascending = false;
        // Arrays.asList gives a fixed-size list: elements can be replaced but not added or
        // removed.
        payloadtype = Arrays.asList("MSG", "PAYMENT", "DEAL");
        this.read = read;
        this.fromdate = fromdate;
        this.todate = todate;
        this.firstelement = firstelement;
        this.pagesize = pagesize;
    }

    @Override
    public final String toString()
    {
        return "NotificationListRequestObj{read=" + read + ", payloadtype=" + payloadtype + ", fromdate=" + fromdate + ", todate=" + todate + ", firstelement=" + firstelement + ", pagesize=" + pagesize + ", orderby='" + orderby +  '\'' + ", ascending=" + ascending + '}';
    }
}
