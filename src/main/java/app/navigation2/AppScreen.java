/*
 * Router subclass that adds nothing and inherits all navigation behavior.
 */
package app.navigation2;

import com.github.terrakok.cicerone.Router;

public class AppScreen extends Router {

}
