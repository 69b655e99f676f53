/*
 * A Collection that also offers indexed access returning MatchGroup values.
 */
package kotlin.text;

import java.util.Collection;

public interface c_2
extends Collection,
markers.CollectionMarker {
    public MatchGroup get(int index);
}
