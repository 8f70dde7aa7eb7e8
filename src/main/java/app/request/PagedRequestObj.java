/*
 * Adds paging and sort fields to RequestBase; this class exposes them through getters only.
 */
package app.request;

import java.io.Serializable;

public abstract class PagedRequestObj extends RequestBase implements Serializable {

    public PagedRequestObj(){

    }
    /**
     * The defaults are -1 for both the first element and the page size, a null order field, and
     * ascending true.
     */
    private int firstElement=-1;
    private int pageSize=-1;
    private String orderBy = null;
    private boolean ascending = true;

    public final int getFirstElement() {
        return firstElement;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final String getOrderBy() {
        return orderBy;
    }

    public final boolean getAscending() {
        return ascending;
    }
}
