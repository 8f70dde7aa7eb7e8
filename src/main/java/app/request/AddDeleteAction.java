package app.request;

/**
 * Action to perform (add or delete).
 */
public enum AddDeleteAction
{
    /**
     * Unlike ManageAction, this has no EDIT.
     */
    ADD, DELETE;
}
