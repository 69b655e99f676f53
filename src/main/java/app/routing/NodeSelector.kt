/*
 * Finds and stores a working node that requests should go to. Router objects are built from the
 * stored host lists, and each one is asked for node candidates in parallel. The candidates are
 * then probed in parallel, and the first router (in list order) to yield a reachable node wins;
 * that node goes into nodeRepository. resolveCurrentNode and onNodeFailure are the entry points,
 * and both block the caller while a search runs. The routers field is shared between the caller's
 * thread and the pool threads.
 */
package app.routing

import okhttp3.Request as ApiRequest
import okhttp3.OkHttpClient as HttpClient
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.node.router.ApiNodeRouter
import app.node.router.BaseNodeRouter
import app.node.router.DefaultNodeRouter
import app.node.router.FallbackNodeRouter
import app.node.router.NodeErrorReason
import app.node.router.NodesPageParser
import app.quanonia.store.HostStore
import app.quanonia.store.NodeStore
import app.request.copyHttpUrl
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData
import com.obsazo.taxi.rides.core.network.network.quanonia.error.RouterException
import com.obsazo.taxi.rides.core.network_api.entity.NodeType
import logging.Logger as Logger2
import kotlinx.serialization.json.Json
import app.debug.DebugQuanoniaNodeResetManager
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Выбирает активный Quanonia-узел (нода) для отправки запросов.
 * Хранит список роутеров, асинхронно проверяет их на доступность и управляет переключением между нодами.
 */
class NodeSelector(
    private val deviceId: String,
    private val appVersion: String,
    private val json: Json,
    private val user: UserProfileStore,
    private val nodeRepository: NodeStore,
    private val routerRepository: HostStore,
    private val client: HttpClient,
) : DebugQuanoniaNodeResetManager {

    // Текущий список роутеров (пересоздаётся при refreshRouters)
    @Volatile
    private var routers: List<BaseNodeRouter> = emptyList()

    // Ленивый экзекьютор — создаётся при первом обращении
    private val executor: Lazy<ExecutorService> = lazy(::createExecutor)

    /**
     * При сбое запроса к текущей ноде — ищет новую рабочую ноду.
     */
    fun onNodeFailure(nodeException: Exception, lastRequest: ApiRequest, timeout: Long = 20_000L) {
        // isSameAsLastRequest returns true when the failed request went to a host other than the
        // stored node, so a stale failure does not start a new search. With no stored node, it
        // returns false and a search runs.
        if (isSameAsLastRequest(lastRequest)) return
        val errorReason = NodeErrorReason.fromException(nodeException, lastRequest)
        findWorkingNode(errorReason, timeout)
    }

    /**
     * Возвращает URL текущей ноды. Если ноды нет — ищет рабочую.
     * При смене города — переключает на ноду для нового города.
     */
    fun resolveCurrentNode(): HttpUrl? {
        // A search runs synchronously here when there is no node yet or the user's city differs
        // from the node's cid, and the node is then read again. The result is null if the search
        // failed or the stored host does not parse as a URL.
        val node = nodeRepository.getNode()
        if (node == null) {
            findWorkingNode(errorReason = NodeErrorReason(reason = "first_attempt"))
        } else {
            val cityId = user.getCity()?.id
            if (cityId != null && cityId != node.cid) {
                findWorkingNode(errorReason = NodeErrorReason(reason = "change_city"))
            }
        }
        return nodeRepository.getNode()?.host?.let { it.toHttpUrlOrNull() }
    }

    override fun reset() {
        // Hosts and node are cleared before the rebuild, so the new routers come only from
        // default, fallback and initial hosts.
        routerRepository.clearHosts()
        nodeRepository.clear()
        refreshRouters()
    }

    /**
     * Запускает параллельный поиск ноды через все роутеры.
     * Сохраняет найденную ноду в nodeRepository.
     */
    private fun findWorkingNode(
        errorReason: NodeErrorReason,
        timeout: Long = 20_000L,
    ) {
        // Routers are rebuilt from storage on every search, which also drops any earlier in-memory
        // changes made by addNodes.
        refreshRouters()

        val tasks = routers.map { router -> selectNodeTask(router, errorReason) }
        val result = try {
            // invokeAll returns only when every task has finished or the timeout has passed,
            // cancelling the unfinished ones. Cancelled or thrown tasks become Failure. first
            // picks the earliest Success in router order, not the fastest one. If there is none,
            // its NoSuchElementException is caught just below.
            getExecutor().invokeAll(tasks, timeout, TimeUnit.MILLISECONDS)
                .map { runCatching { it.get() }.getOrElse { ex -> NodeResult.Failure(ex) } }
                .first { it is NodeResult.Success }
        } catch (e: Exception) {
            NodeResult.Failure(e)
        }

        when (result) {
            is NodeResult.Success -> nodeRepository.setNode(result.node)
            is NodeResult.Failure -> logError(IllegalStateException("Failed to find working node"))
        }
    }

    /**
     * Запрашивает список нод через роутер, фильтрует, затем параллельно проверяет каждую ноду.
     * Возвращает первый Success или Failure если все упали.
     */
    private fun findNodeFromRouter(
        router: BaseNodeRouter,
        errorReason: NodeErrorReason,
    ): NodeResult {
        // Only MASTER nodes are requested and filtered; fallbackNodes also stamps this type.
        val nodeType = NodeType.MASTER
        val node = nodeRepository.getNode()

        val statuses = try {
            val nodesResponse = router.fetchNodes(errorReason, node)
            // Hosts sent back by the server replace the DefaultNodeRouter entries and are saved
            // before filtering, even if no node from this response works.
            addNodes(nodesResponse.dynamicRouterHosts)
            val nodeList = router.filterNodes(nodesResponse.nodeInfoList, nodeType)
            nodeList
        } catch (e: Exception) {
            logError(e, "Error while getting or selecting a node from ${router.host}")
            fallbackNodes(router, e, nodeType)
        }

        if (statuses.isEmpty()) {
            val failure = IllegalStateException("Failed to get or find a node from ${router.host}")
            logError(failure)
            return NodeResult.Failure(failure)
        }

        // Candidate hosts are stored before any is checked, so they are saved even when every
        // check fails.
        nodeRepository.setHosts(statuses.map { it.host })

        val tasks = statuses.map { nodeData -> checkNodeTask(router, nodeData) }
        return try {
            // This nested invokeAll runs on the same pool as the outer search. A cached pool adds
            // threads on demand, so these inner probes do not wait behind the outer tasks that
            // submitted them. Each probe gets at most 3 seconds.
            getExecutor().invokeAll(tasks, 3L, TimeUnit.SECONDS)
                .map { runCatching { it.get() }.getOrElse { ex -> NodeResult.Failure(ex) } }
                .first { it is NodeResult.Success }
        } catch (e: Exception) {
            Logger2.d(e)
            NodeResult.Failure(e)
        }
    }

    private fun fallbackNodes(
        router: BaseNodeRouter,
        e: Exception,
        nodeType: NodeType,
    ): List<NodeData> {
        // Only an HTTP 410 from the router leads to a node list; any other error gives an empty
        // list, which findNodeFromRouter reports as Failure.
        if (e is RouterException && e.response.code == 410) {
            // при коде 410 строим ноды из хостов роутера по умолчанию
            val hosts = router.defaultHosts
            // Each default host becomes a candidate with the user's city id, or 0 when no city is
            // set.
            return hosts.map { host ->
                NodeData(host, "terra", nodeType, user.getCity()?.id ?: 0)
            }
        } else return emptyList()
    }

    /** Создаёт пул потоков для параллельной проверки нод. */
    private fun createExecutor(): ExecutorService = Executors.newCachedThreadPool()

    /**
     * The pool is created on first use and is never shut down here.
     */
    private fun getExecutor(): ExecutorService = executor.value

    /** Пересоздаёт список роутеров из сохранённых host-ов и инициализационных списков. */
    private fun refreshRouters() {
        // The order built here sets search priority. First come the default hosts as
        // ApiNodeRouter, or a single FallbackNodeRouter if there are none. Next are the initial
        // hosts as NodesPageParser, and the saved hosts as DefaultNodeRouter come last.
        val newRouters = mutableListOf<BaseNodeRouter>()
        val fallbackHosts = routerRepository.getFallbackHosts()
        val defaultRouters = routerRepository.getDefaultHosts()
            .map {
                ApiNodeRouter(
                    client = client,
                    deviceId = deviceId,
                    user = user,
                    host = it,
                    json = json,
                    startDelay = 0L,
                    appVersion = appVersion,
                    defaultHosts = fallbackHosts
                )
            }
            .ifEmpty { listOf(FallbackNodeRouter(client, deviceId, user, json, 0L, fallbackHosts)) }
        newRouters.addAll(defaultRouters)
        newRouters.addAll(
            routerRepository.getInitialHosts().map {
                NodesPageParser(
                    client,
                    deviceId,
                    user,
                    it,
                    json,
                    6L
                )
            }
        )
        newRouters.addAll(
            routerRepository.getSavedHosts().map {
                DefaultNodeRouter(
                    client,
                    deviceId,
                    user,
                    it,
                    json,
                    3L
                )
            }
        )
        // The list is swapped in one volatile write, so readers see either the old list or the
        // complete new one.
        routers = newRouters
    }

    private fun checkNodeTask(router: BaseNodeRouter, data: NodeData): Callable<NodeResult> =
        Callable { checkNode(router, data) }

    /** Проверяет доступность конкретной ноды. Возвращает Success или Failure. */
    private fun checkNode(router: BaseNodeRouter, data: NodeData): NodeResult =
        try {
            // A false result from the router becomes a Failure with a message naming both hosts;
            // exceptions are logged and turned into Failure as well.
            if (router.checkNode(data)) NodeResult.Success(data) else {
                val failure =
                    IllegalStateException("Node ${data.host} from router ${router.host} is not working")
                logError(failure)
                NodeResult.Failure(failure)
            }
        } catch (e: Exception) {
            logError(e, "Error while checking node ${data.host} from ${router.host}")
            NodeResult.Failure(e)
        }

    private fun selectNodeTask(router: BaseNodeRouter, errorReason: NodeErrorReason) =
        Callable<NodeResult> { selectNode(router, errorReason) }

    private fun selectNode(router: BaseNodeRouter, errorReason: NodeErrorReason): NodeResult {
        // startDelay is slept in seconds before the router is queried. A router with delay 2, for
        // example, starts 2 seconds after one with delay 0. If the outer timeout cancels the task,
        // this sleep throws InterruptedException.
        TimeUnit.SECONDS.sleep(router.startDelay)

        // A Failure is rethrown so that future.get() fails. The outer map turns it back into
        // Failure, with the ExecutionException wrapping the original error.
        return findNodeFromRouter(router, errorReason)
            .also { result -> if (result is NodeResult.Failure) throw result.error }
    }

    /**
     * Сравнивает URL текущей ноды с URL последнего запроса.
     * Возвращает true, если ошибка пришла не от текущей ноды — тогда новую ноду не ищем.
     */
    private fun isSameAsLastRequest(lastRequest: ApiRequest?): Boolean {
        val node = nodeRepository.getNode()
        val nodeHost = node?.host?.let { it.toHttpUrlOrNull() }

        return if (lastRequest != null && nodeHost != null) {
            // The node URL is compared with the request URL after copyHttpUrl, so true means the
            // failed request did not target the current node.
            nodeHost != lastRequest.url.copyHttpUrl()
        } else lastRequest == null && nodeHost != null
    }

    /** Заменяет роутеры DefaultNodeRouter на построенные из присланных сервером хостов и сохраняет хосты. */
    private fun addNodes(hosts: List<String>) {
        if (hosts.isEmpty()) return
        val newNodes =
            hosts.map { DefaultNodeRouter(client, deviceId, user, it, json, 3L) }
        val currentRouters = routers
        // Read and write are separate steps on the shared list. The new routers are seen only by
        // later reads, not by tasks already submitted in this search.
        routers = currentRouters.filter { it !is DefaultNodeRouter } + newNodes
        routerRepository.saveHosts(hosts)
    }

    private fun logError(e: Exception, message: String? = null) {
        // Interrupts come from tasks cancelled by an invokeAll timeout, so they are left out of
        // the error log.
        if (e is InterruptedException) return
        Logger2.e(e, message)
    }

    /**
     * Success carries the chosen node and Failure carries the cause; a Failure with no Success
     * alongside it means no node was stored.
     */
    private sealed class NodeResult {
        data class Success(val node: NodeData) : NodeResult()
        data class Failure(val error: Throwable) : NodeResult()
    }

    private companion object
}
