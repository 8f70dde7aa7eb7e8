/*
 * List helpers that give the last valid index and build a list from varargs.
 */
package util.collect;

import android.support.v4.media.session.a_2;
import lang.Checks;

import java.util.Arrays;
import java.util.List;

public abstract class ListsKt
    extends a_2 {
  public static int getLastIndex(List list) {
    Checks.checkParameterNotNull("<this>", list);
    // An empty list gives -1.
    return list.size() - 1;
  }

  public static List listOf(Object... elements) {
    List list;
    if (elements.length > 0) {
      // Arrays.asList wraps the given array without copying it, so the list has a fixed size and
      // set writes through to the array.
      list = Arrays.asList(elements);
      Checks.checkValueNotNull("asList(...)", list);
    } else {
      list = PhoneFieldComponent.INSTANCE;
    }
    return list;
  }
}
