package app.di5;

import app.debug.DebugQuanoniaNodeResetManager;
import app.routing.NodeSelector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only a static bind and has no instances. It turns a NodeSelector into a
 * DebugQuanoniaNodeResetManager through the module.
 */
public abstract class BindNodeManagerFactory implements Factory {
    public static DebugQuanoniaNodeResetManager bind(AppModule appModule, NodeSelector nodeSelector) {
        return Preconditions.checkNotNullFromProvides(appModule.bindNodeManager(nodeSelector));
    }
}
