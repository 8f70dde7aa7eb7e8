/*
 * Tags each of seven statuses with a listable flag and collects the names of flagged ones.
 */
package app.payment3;

import java.util.ArrayList;

public enum ListableStatus {
    PENDING(true),
    REJECTED(false),
    ACCEPTED(true),
    CANCELLED(true),
    EXPIRED(false),
    REVERSED(true),
    SUSPECTED(true);

    private final boolean listable;

    ListableStatus(boolean listable){
        this.listable = listable;
    }

    /**
     * Walks values() in declaration order, so the result is PENDING, ACCEPTED, CANCELLED,
     * REVERSED, SUSPECTED.
     */
    public static ArrayList listListableNames(){

        ArrayList<String> results = new ArrayList<>();

        for (ListableStatus s: values()){
            if (s.listable){
                results.add(s.name());
            }
        }

        return results;
    }
}
