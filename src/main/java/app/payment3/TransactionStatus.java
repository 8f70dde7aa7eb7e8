/*
 * Lists seven transaction statuses and returns all of their names as strings.
 */
package app.payment3;

import java.util.ArrayList;

public enum TransactionStatus {

    PENDING, REJECTED, ACCEPTED, CANCELLED, SUSPECTED, REVERSED, EXPIRED;




    /**
     * Names come out in declaration order, starting with PENDING and ending with EXPIRED.
     */
    public static ArrayList listNames(){
        ArrayList<String> results = new ArrayList<>();

        for (TransactionStatus s: values()){
            results.add(s.name());
        }

        return results;
    }

}
