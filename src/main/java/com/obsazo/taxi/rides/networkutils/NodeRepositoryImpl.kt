/*
 * Stores node and router lists as JSON strings in a preferences store, hands out a fixed set of
 * default router settings, and runs an IDFA request chain that reports its outcome as a Boolean.
 * The preferences store is resolved once per instance and is shared by every save and read method.
 * Analytics is initialised during construction. The default settings live in the companion object,
 * so every instance returns the same object.
 */
package com.obsazo.taxi.rides.networkutils

import android.content.Context
import retrofit2.Response as a0_2
import com.obsazo.taxi.rides.core.network.entity.Node
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import qu.RouterEntry
import qu.RouterSettings
import s20.IdfaUtils
import app.prefs.AppConfigPrefs as PreferencesStore
import vx.IdfaRequest
import wx.RequestTransmitter
import io.reactivex.rxjava3.core.Observable
import xa0.p_2
import xd.NodeConfigSource
import xx.AnalyticsInitializer

class NodeRepositoryImpl(
    private val applicationContext: Context,
    private val gson: Gson
) : NodeRepository {

    /**
     * Resolved once from the application context. saveNodes, getNodes, saveRouters and
     * getCachedRouters all go through this one store.
     */
    private val preferences: PreferencesStore = PreferencesStore.get(applicationContext)

    /**
     * Runs on every construction, so creating several repositories calls
     * AnalyticsInitializer.initialize once for each.
     */
    init{
        AnalyticsInitializer.initialize(applicationContext)
    }

    /**
     * The chain loads the IDFA, sends each value through requestIdfaToken, and turns each response
     * into a Boolean with parseIdfaResponse (IdfaRequest.isSuccessful).
     */
    override fun requestIdfa(transmitter: RequestTransmitter): Observable<Boolean> {
        return IdfaUtils
            .loadIdfa(applicationContext, 3)
            .g0 { idfa -> requestIdfaToken(transmitter, idfa) }
            .map { response -> parseIdfaResponse(response) }
            // Any failure in the chain resolves to false
            .onErrorResumeNext(Observable.just(false))
    }

    /**
     * Reads back the JSON that saveNodes wrote. The anonymous TypeToken keeps the generic element
     * type, so the list holds Node objects and not Gson's generic maps.
     */
    override fun getNodes(): List<Node> {
        return gson.fromJson<List<Node>>(
            preferences.nodes,
            object : TypeToken<List<Node>>() {}.type
        )
    }

    /**
     * Serialises the whole list and overwrites the stored routers value in one assignment.
     */
    override fun saveRouters(routers: List<RouterEntry>) {
        val json = gson.toJson(routers)
        preferences.routers = json
    }

    override fun saveNodes(nodes: List<Node>) {
        preferences.nodes = gson.toJson(nodes)
    }

    override fun getCachedRouters(): MutableList<RouterEntry>? {
        return preferences.cachedRouters()
    }

    /**
     * Returns the companion's single instance, so all callers share the same object.
     */
    override fun getDefaultConfig(): RouterSettings? {
        return routerConfig
    }

    /**
     * Its members belong to the class rather than an instance. routerConfig is built once from
     * NodeConfigSource, with an empty second list and router entries whose second argument is
     * null.
     */
    companion object {

        // Fallback settings built from the bundled defaults
        private val routerConfig: RouterSettings = RouterSettings(
            NodeConfigSource.defaultNodes(),
            emptyList(),
            NodeConfigSource.defaultRouterUrls().map { url -> RouterEntry(url, null) }
        )

        /**
         * Wraps the IDFA string in an IdfaRequest and returns whatever the transmitter produces.
         */
        private fun requestIdfaToken(transmitter: RequestTransmitter, idfa: String): p_2 {
            return transmitter.transmit(IdfaRequest(idfa))
        }

        /**
         * Success is decided entirely by IdfaRequest.isSuccessful on the Retrofit response.
         */
        private fun parseIdfaResponse(response: a0_2): Boolean {
            return IdfaRequest.isSuccessful(response)
        }

    }
}
