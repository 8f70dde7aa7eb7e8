package app.request;

/**
 * The action to perform (add, delete or edit).
 */
public enum ManageAction
{
    /**
     * ManageAddressRequestObj stores its action as a String, not as this enum.
     */
    ADD, DELETE, EDIT;
}
