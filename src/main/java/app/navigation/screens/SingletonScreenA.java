/*
 * Defines one navigation screen as a stateless singleton whose key comes from Cicerone's default
 * Screen implementation.
 */
package app.navigation.screens;

import com.github.terrakok.cicerone.Screen;

public final class SingletonScreenA implements Screen {

    public static final SingletonScreenA INSTANCE = new SingletonScreenA();

    private SingletonScreenA() { }

    @Override
    public String getScreenKey() {
        return Screen.DefaultImpls.getScreenKey(this);
    }
}
