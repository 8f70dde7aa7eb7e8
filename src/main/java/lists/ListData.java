package lists;

import java.util.List;

import location.FormDataHolder;

/**
 * The data of a ListResponse: the items to pick from.
 */
public class ListData implements java.io.Serializable {
    private List<FormDataHolder> items;

    public final List<FormDataHolder> getItems() {
        return items;
    }
}
