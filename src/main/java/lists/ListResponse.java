package lists;

/**
 * A list the server answers for a picker: {"data": {"items": [...]}}.
 */
public class ListResponse implements java.io.Serializable {
    private ListData data;

    public final ListData getData() {
        return data;
    }
}
