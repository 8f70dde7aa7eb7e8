/*
 * Wraps one string so it can be shown as a Listable; getValue and getStoredValue return the same
 * string.
 */
package ralriro.com.walletkit.model.obj;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StringListable implements Listable {

    private String value;

    public StringListable(@NonNull String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    public String getStoredValue() {
        return value;
    }

    public static ArrayList<StringListable> fromStrings(@NonNull List<String> strings) {
        ArrayList<StringListable> ret = new ArrayList<>();
        for (String str : strings) {
            ret.add(new StringListable(str));
        }
        return ret;
    }

    @Override
    public String toString() {
        return "StringListable{" +
                "value='" + value + '\'' +
                '}';
    }
}
