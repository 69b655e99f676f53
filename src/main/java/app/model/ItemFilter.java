/*
 * Contract for filtering a raw list of items and for testing whether a string is in a given set.
 */
package app.model;

import java.util.HashSet;
import java.util.List;

public interface ItemFilter {
   List filterItems(List items);

   boolean contains(HashSet set, String value);
}
