package app.debug.server;

import app.debug.DebugQuanoniaNodeResetManager;
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.server_api_list_dialog.ServerAPIListDialog;
import dagger.MembersInjector;

/**
 * Static setters for the server API list dialog's injected fields; AuthComponent calls them
 * before the dialog builds its list.
 */
public abstract class ServerApiListInjector implements MembersInjector<ServerAPIListDialog> {

    public static void injectDebugNetworkConfigRepository(ServerAPIListDialog instance, DebugNetworkConfigRepository repository) {
        instance.debugNetworkConfigRepository = repository;
    }

    public static void injectNodeResetManager(ServerAPIListDialog instance, DebugQuanoniaNodeResetManager manager) {
        instance.debugQuanoniaNodeResetManager = manager;
    }
}
