package app.filter;

import java.util.List;

/** A page of a card's history for a service, narrowed by a text filter, a date and statuses. */
public class QueryFilter {
    private String service;
    private int page;
    private int size;
    private boolean archived;
    private boolean active;
    private String filter;
    private Long date = 0L;
    private List<String> statuses;
    private Long endDate;

    public final void setService(String service) {
        this.service = service;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setArchived(boolean archived) {
        this.archived = archived;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final String getFilter() {
        return filter;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    public final Long getDate() {
        return date;
    }

    public final void setDate(Long date) {
        this.date = date;
    }

    public final List<String> getStatuses() {
        return statuses;
    }

    public final void setStatuses(List<String> statuses) {
        this.statuses = statuses;
    }

    /** The screen's filter: its start date is the date sent (0 sends none). */
    public final void setStartDate(long startDate) {
        setDate(startDate);
    }

    public final void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /** The screen's filter: the codes picked are the statuses sent. */
    public final void setCodes(List<String> codes) {
        setStatuses(codes);
    }
}
