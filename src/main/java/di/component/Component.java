/*
 * Single entry point from which callers get the Repository built by the injection graph.
 */
package di.component;

import repository.Repository;

public interface Component {
    Repository getRepository();
}
