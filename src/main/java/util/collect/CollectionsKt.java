/*
 * Turns collections into lists and strings. joinToString decodes its bit mask into a separator,
 * prefix, postfix and transform, then hands the work to joinTo. joinTo writes the prefix, then
 * each element with separators between them, then the postfix, into one StringBuilder, and passes
 * every element through AppInitializer.appendElement. toList and toArrayList copy iterables, and
 * toList picks its return object by element count.
 */
package util.collect;

import android.support.v4.media.session.a_2;
import app.startup.AppInitializer;
import lang.Checks;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionsKt
    extends CollectionBase {
  // Set bits in mask select: 1 the ", " separator, 2 no prefix, 4 no postfix, 0x20 no transform
  public static String joinToString(
      Collection collection, String separator, Function1 transform, int mask) {
    // Mask 0 keeps the caller's separator and transform and wraps the text in "[" and "]". Mask 6
    // with separator "-" drops both brackets, so three elements come out as their texts joined by
    // "-" alone.
    String usedSeparator = (mask & 1) != 0 ? ", " : separator;
    String prefix = (mask & 2) != 0 ? "" : "[";
    String postfix = (mask & 4) != 0 ? "" : "]";
    Function1 usedTransform = (mask & 0x20) != 0 ? null : transform;
    StringBuilder builder = new StringBuilder();
    joinTo(collection, builder, usedSeparator, prefix, postfix, "...", usedTransform);
    String obj = builder.toString();
    Checks.checkValueNotNull("toString(...)", obj);
    return obj;
  }

  /**
   * Both paths end in the same rule: no elements give PhoneFieldComponent.INSTANCE, exactly one
   * element goes to a_2.s, and two or more give an ArrayList in iteration order.
   */
  public static List toList(Iterable iterable) {
    Checks.checkParameterNotNull("<this>", iterable);
    // A Collection knows its size up front, so the size is checked before copying; any other
    // Iterable must first be drained into a new ArrayList.
    boolean z = iterable instanceof Collection;
    List listArrayList;
    if (!z) {
      listArrayList = new ArrayList();
      Checks.checkParameterNotNull("<this>", iterable);
      Iterator it = iterable.iterator();
      while (it.hasNext()) {
        listArrayList.add(it.next());
      }
    } else if (z) {
      Collection collection = (Collection) iterable;
      int size = collection.size();
      if (size == 0) {
        return PhoneFieldComponent.INSTANCE;
      }
      if (size != 1) {
        return toArrayList(collection);
      }
      // For a List the single element is read by index; other collections take it from their
      // iterator.
      return a_2.s(collection instanceof List ? ((List) collection).get(0) : collection.iterator().next());
    } else {
      listArrayList = toArrayList((Collection) iterable);
    }
    int size2 = listArrayList.size();
    if (size2 == 0) {
      return PhoneFieldComponent.INSTANCE;
    }
    if (size2 != 1) {
      // For a plain Iterable, the list built above is returned as it is, without a second copy.
      return listArrayList;
    }
    return a_2.s(listArrayList.get(0));
  }

  /**
   * Always a new ArrayList, so adding or removing in it never reaches the source collection; the
   * elements themselves are shared.
   */
  public static ArrayList toArrayList(Collection collection) {
    Checks.checkParameterNotNull("<this>", collection);
    return new ArrayList(collection);
  }

  public static final void joinTo(Collection collection, StringBuilder buffer, CharSequence separator,
                                  CharSequence prefix, CharSequence postfix, CharSequence truncated, Function1 transform) {
    buffer.append(prefix);
    Iterator iterator = collection.iterator();
    int count = 0;
    while (iterator.hasNext()) {
      Object element = iterator.next();
      // count is raised before the test, so a separator goes before every element except the
      // first, and an empty collection yields only the prefix and then the postfix.
      if (++count > 1) {
        buffer.append(separator);
      }
      AppInitializer.appendElement(buffer, element, transform);
    }
    buffer.append(postfix);
  }
}
