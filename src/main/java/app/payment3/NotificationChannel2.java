/*
 * Maps three notification channels to string identifiers and looks a channel up by its identifier.
 */
package app.payment3;

public enum  NotificationChannel2{

    FIREBASE("1"), EMAIL("2"), SMS("3");

    private final String iden;


    NotificationChannel2(String iden){
        this.iden = iden;
    }

    /**
     * Matching is an exact, case-sensitive equals, so "1" gives FIREBASE; a null or unknown
     * identifier returns null.
     */
    public static NotificationChannel2 fromIden(String iden){
        for (NotificationChannel2 tt: NotificationChannel2.values()){
            if (tt.getIden().equals(iden))
                return tt;
        }
        return null;
    }

    public final String getIden() {
        return iden;
    }
}
