/*
 * Sizing helper and a converter from a list of ValuePair objects to a map, with the map object
 * chosen by the number of pairs.
 */
package util.collect;

import lang.Checks;
import tuple.ValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapsKt
    extends com.bumptech.glide.c_2 {
  /**
   * Sizes a hash map so that expectedSize entries fit under a 0.75 load factor. For example, 10
   * gives (int)(10/0.75+1) = 14, sizes 0 to 2 just add one, negatives come back unchanged, and
   * from 2^30 up the result is Integer.MAX_VALUE.
   */
  public static int mapCapacity(int expectedSize) {
    if (expectedSize < 0)
      return expectedSize;
    if (expectedSize < 3)
      return expectedSize + 1;
    if (expectedSize < 1073741824) {
      expectedSize = (int) (expectedSize / 0.75F + 1.0F);
    } else {
      expectedSize = Integer.MAX_VALUE;
    }
    return expectedSize;
  }

  /**
   * Every element must be a ValuePair. Zero pairs give EmptyEntries.INSTANCE and one gives an
   * unmodifiable singletonMap. More give a LinkedHashMap in list order, where a repeated key keeps
   * its first position but takes the last value.
   */
  public static Map toMap(ArrayList list) {
    Map map;
    int size = list.size();
    if (size != 0) {
      if (size != 1) {
        LinkedHashMap linkedMap = new LinkedHashMap(mapCapacity(list.size()));
        for (ValuePair pair : (ArrayList<ValuePair>) list) {
          linkedMap.put(pair.first, pair.second);
        }
        return linkedMap;
      }
      ValuePair pair = (ValuePair) list.get(0);
      Checks.checkParameterNotNull("pair", pair);
      map = Collections.singletonMap(pair.first, pair.second);
      Checks.checkValueNotNull("singletonMap(...)", map);
    } else {
      map = EmptyEntries.INSTANCE;
    }
    return map;
  }
}
