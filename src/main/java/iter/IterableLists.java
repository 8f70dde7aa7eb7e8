/*
 * Copies what a source's iterator yields, in order, into a List, and picks the returned list by
 * how many elements the source yields.
 */
package iter;

import android.support.v4.media.session.a_2;

import lists.EmptyLists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableLists extends IterableBase {
    // Empty and single-element sources get the shared empty list or a singleton list.
    public static List toList(IterableSource source) {
        // iterator() is called only once here; an IteratorIterable hands back the same iterator
        // each time, so a second toList on it finds nothing left and returns EmptyLists.EMPTY.
        Iterator iterator = source.iterator();
        if (!iterator.hasNext()) {
            return EmptyLists.EMPTY;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return a_2.s(first);
            } else {
                ArrayList list = new ArrayList();
                list.add(first);

                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }

                return list;
            }
        }
    }
}
