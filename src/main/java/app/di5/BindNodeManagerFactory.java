package app.di5;

import app.quanonia.debug.DebugQuanoniaNodeResetManager;
import app.routing.NodeSelector;
import ki.e_2;
import ki.h_2;

/**
 * Holds only a static bind and has no instances. It turns a NodeSelector into a
 * DebugQuanoniaNodeResetManager through the module.
 */
public abstract class BindNodeManagerFactory implements e_2 {
    public static DebugQuanoniaNodeResetManager bind(AppModule appModule, NodeSelector nodeSelector) {
        return (DebugQuanoniaNodeResetManager) h_2.e(appModule.bindNodeManager(nodeSelector));
    }
}
