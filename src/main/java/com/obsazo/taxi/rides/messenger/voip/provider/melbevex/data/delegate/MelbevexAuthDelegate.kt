/*
 * Authenticates against the Melbevex client SDK by wrapping its callback listeners in RxJava
 * streams. authorize reads the client's current state and combines connect, wait and login steps
 * so that each path ends when the client is logged in or the attempt fails. Login tries a stored
 * access token first, then a stored refresh token, and then a one-time key hashed by
 * MelbevexRepository. Tokens it receives are saved to MelbevexPreferencesRepository with a
 * one-minute safety margin. An AtomicBoolean allows one authorize at a time, and cleanUp detaches
 * the SDK listeners and releases that flag when the stream ends.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener.RxClientConnectionListener
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener.RxLoginListener
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener.RxOneTimeKeyGenerationListener
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener.RxTokenRefreshListener
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionEstablishedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginSuccessfulEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.OneTimeKeyGeneratedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.RefreshTokenFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.RefreshTokenSuccessfulEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.TokenExpiredException
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexAuthException
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexPreferencesRepository
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexRepository

import dagger.Lazy

import com.melbevex.sdk.client.ClientState
import com.melbevex.sdk.client.IClient
import com.melbevex.sdk.client.LoginError

import timber.log.Timber

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.atomic.AtomicBoolean

internal class MelbevexAuthDelegate(
    private val clientLazy: Lazy<IClient>,
    private val preferencesRepository: MelbevexPreferencesRepository,
    private val melbevexRepository: MelbevexRepository
) {

    /**
     * Each access goes through the dagger Lazy, which creates the client on first use and then
     * returns the same instance.
     */
    private val client get() = clientLazy.get()
    /**
     * Set when authorize is called, not when the result is subscribed; cleanUp releases it, and so
     * does the LOGGED_IN branch.
     */
    private val isAuthorizing = AtomicBoolean(false)

    /**
     * Picks a pipeline from the client state at call time, so a state change before subscription
     * is not seen. Every returned Completable except the guard error and the LOGGED_IN case ends
     * in cleanUp.
     */
    fun authorize(username: String): Completable {
        // A second caller gets an immediate error while the first is still running; that error
        // path leaves the flag alone because it never set it.
        if (isAuthorizing.compareAndSet(false, true).not()) {
            return Completable.error(MelbevexAuthException("Already authorizing at Melbevex"))
        }
        return when (client.clientState) {
            // retry allows one resubscription (RxJava passes 1 for the first retry) and only for
            // TokenExpiredException. That exception is raised after clearTokens, so the repeated
            // login reads the preferences again; in this branch connect() also runs again.
            ClientState.DISCONNECTED -> {
                Timber.tag("Messenger").d("Disconnected, connecting to Melbevex")
                // login(username) is deferred, so it runs on each subscription, after connecting.
                // The stored-token checks therefore read preferences on every attempt.
                connect()
                    .flatMapCompletable { event -> connectionEventToCompletable(event) }
                    .andThen(Single.defer { login(username) })
                    .flatMapCompletable { event -> loginEventToCompletable(event) }
                    .retry { retryCount, error -> retryCount <= AUTH_RETRY_COUNT && error is TokenExpiredException }
                    .cleanUp()
            }
            // The same login-and-retry chain as the disconnected case, without connecting first.
            ClientState.CONNECTED -> {
                Timber.tag("Messenger").d("Already connected to Melbevex, logging in")
                Single.defer { login(username) }
                    .flatMapCompletable { event -> loginEventToCompletable(event) }
                    .retry { retryCount, error -> retryCount <= AUTH_RETRY_COUNT && error is TokenExpiredException }
                    .cleanUp()
            }
            // Does not call connect(); it waits for the connection already in progress to report
            // its result and then logs in.
            ClientState.CONNECTING -> {
                Timber.tag("Messenger").d("Already connecting to Melbevex, waiting")
                waitWhileConnecting()
                    .flatMapCompletable { event -> connectionEventToCompletable(event) }
                    .andThen(Single.defer { login(username) })
                    .flatMapCompletable { event -> loginEventToCompletable(event) }
                    .retry { retryCount, error -> retryCount <= AUTH_RETRY_COUNT && error is TokenExpiredException }
                    .cleanUp()
            }
            // Only waits for the reconnection result and does not log in afterwards.
            ClientState.RECONNECTING -> {
                Timber.tag("Messenger").d("Reconnecting to Melbevex")
                waitWhileConnecting()
                    .flatMapCompletable { event -> connectionEventToCompletable(event) }
                    .cleanUp()
            }
            // Attaches to the login already in progress, saves any tokens it returns, and maps its
            // result. There is no retry on this path.
            ClientState.LOGGING_IN -> {
                Timber.tag("Messenger").d("Already logging in to Melbevex, waiting")
                waitWhileLoggingIn()
                    .doOnSuccess { event -> updateTokens(event, username) }
                    .flatMapCompletable { event -> loginEventToCompletable(event) }
                    .cleanUp()
            }
            ClientState.LOGGED_IN -> {
                Timber.tag("Messenger").d("Already logged in")
                // Released here because this branch returns without cleanUp.
                isAuthorizing.set(false)
                Completable.complete()
            }
        }
    }

    /**
     * Completes on the first ConnectionClosedEvent and skips other session events. It neither
     * touches isAuthorizing nor removes the session listener it sets.
     */
    fun disconnect(): Completable =
        Observable
            .create<AuthEvent> { emitter ->
                client.setClientSessionListener(RxClientConnectionListener(emitter))
                try {
                    client.disconnect()
                } catch (exception: IllegalStateException) {
                    // A null message becomes an empty string.
                    emitter.onError(MelbevexAuthException(exception.localizedMessage ?: ""))
                }
            }
            .filter { event -> event is ConnectionClosedEvent }
            .firstOrError()
            .ignoreElement()

    private fun clearTokens() {
        preferencesRepository.clearTokens()
        Timber.tag("Messenger").e("Removed expired tokens")
    }

    /**
     * Registers the connection listener before calling connect, so an early callback reaches the
     * emitter. Only the first event is taken.
     */
    private fun connect(): Single<AuthEvent> =
        Observable
            .create<AuthEvent> { emitter ->
                client.setClientSessionListener(RxClientConnectionListener(emitter))
                try {
                    client.connect()
                } catch (exception: IllegalStateException) {
                    // A synchronous IllegalStateException becomes an ordinary
                    // ConnectionFailedEvent, so connectionEventToCompletable turns it into a
                    // MelbevexAuthException.
                    emitter.onNext(ConnectionFailedEvent(exception.localizedMessage))
                }
            }
            .firstOrError()

    /**
     * Only ConnectionEstablishedEvent counts as success; any other event type is reported with its
     * class name.
     */
    private fun connectionEventToCompletable(event: AuthEvent): Completable =
        when (event) {
            is ConnectionEstablishedEvent -> Completable.complete()
            is ConnectionFailedEvent ->
                Completable.error(MelbevexAuthException(event.reason ?: ""))
            else ->
                Completable.error(MelbevexAuthException("Unexpected event: ${event::class}"))
        }

    /**
     * Returns the token only if it belongs to this login and its stored expiry, already reduced by
     * the reserve, is still in the future; otherwise returns null.
     */
    private fun getAccessTokenIfValid(melbevexLogin: String): String? =
        if (preferencesRepository.getMelbevexLogin() == melbevexLogin
            && preferencesRepository.getAccessTokenExpireTime() > System.currentTimeMillis()
        ) {
            preferencesRepository.getAccessToken()
        } else {
            null
        }


    /**
     * Uses the same checks as getAccessTokenIfValid, applied to the refresh token and its expiry.
     */
    private fun getRefreshTokenIfValid(melbevexLogin: String): String? =
        if (preferencesRepository.getMelbevexLogin() == melbevexLogin
            && preferencesRepository.getRefreshTokenExpireTime() > System.currentTimeMillis()
        ) {
            preferencesRepository.getRefreshToken()
        } else {
            null
        }

    /**
     * Reads preferences when called, not when subscribed, so callers wrap it in Single.defer.
     * Tries a valid access token first, then a valid refresh token, then a one-time key. After a
     * refresh, the flatMap reads the access token again because doOnSuccess has already stored the
     * new expiry.
     */
    private fun login(username: String): Single<AuthEvent> =
        getAccessTokenIfValid(username)
            ?.let { token -> loginWithToken(username, token) }
        ?: getRefreshTokenIfValid(username)
            ?.let { token ->
                refreshTokens(username, token)
                    .doOnSuccess { event -> updateTokens(event, username) }
                    .flatMap { event ->
                        when (event) {
                            is RefreshTokenFailedEvent ->
                                when (event.reason) {
                                    // Expired refresh token: clearTokens runs and
                                    // TokenExpiredException is raised, which the retry in
                                    // authorize recognises.
                                    LoginError.TOKEN_EXPIRED -> {
                                        clearTokens()
                                        Single.error(TokenExpiredException())
                                    }
                                    else -> Single.error(MelbevexAuthException(event.reason.toString()))
                                }
                            is ConnectionClosedEvent ->
                                Single.error(MelbevexAuthException("Connection was closed"))
                            else ->
                                getAccessTokenIfValid(username)
                                    ?.let { accessToken -> loginWithToken(username, accessToken) }
                                ?: Single.error(MelbevexAuthException("Unexpected exception: no valid access token"))
                        }
                    }
            }
        ?: requestOneTimeKey(username)
            .flatMap { key -> melbevexRepository.getHash(key) }
            .flatMap { hash -> loginWithKey(username, hash) }
            .doOnSuccess { event -> updateTokens(event, username) }


    /**
     * Turns the first login-listener event into success or a failure. An expired token also clears
     * stored tokens so that the retry does not reuse them.
     */
    private fun loginEventToCompletable(event: AuthEvent): Completable =
        when (event) {
            is LoginSuccessfulEvent -> Completable.complete()
            is LoginFailedEvent ->
                when (event.reason) {
                    LoginError.TOKEN_EXPIRED -> {
                        clearTokens()
                        Completable.error(TokenExpiredException())
                    }
                    else -> Completable.error(MelbevexAuthException(event.reason.toString()))
                }
            is ConnectionClosedEvent ->
                Completable.error(MelbevexAuthException("Connection was closed"))
            else ->
                Completable.error(MelbevexAuthException("Unexpected event: ${event::class}"))
        }

    /**
     * The same listener is registered for login and session callbacks, so a connection dropped
     * during login also ends the Single. The listeners replace any previously set.
     */
    private fun loginWithKey(username: String, hash: String): Single<AuthEvent> =
        Observable
            .create<AuthEvent> { emitter ->
                RxLoginListener(emitter).let { listener ->
                    client.setClientLoginListener(listener)
                    client.setClientSessionListener(listener)
                    client.loginWithOneTimeKey(username, hash)
                }
            }
            .firstOrError()

    /**
     * Same listener wiring as loginWithKey, but logs in with the stored access token.
     */
    private fun loginWithToken(username: String, accessToken: String): Single<AuthEvent> =
        Observable
            .create<AuthEvent> { emitter ->
                RxLoginListener(emitter).let { listener ->
                    client.setClientLoginListener(listener)
                    client.setClientSessionListener(listener)
                    client.loginWithAccessToken(username, accessToken)
                }
            }
            .firstOrError()

    /**
     * Emits the first refresh or session event, which login then maps to a token save, a retry or
     * an error.
     */
    private fun refreshTokens(username: String, refreshToken: String): Single<AuthEvent> =
        Observable
            .create<AuthEvent> { emitter ->
                RxTokenRefreshListener(emitter).let { listener ->
                    client.setClientLoginListener(listener)
                    client.setClientSessionListener(listener)
                    client.refreshToken(username, refreshToken)
                }
            }
            .firstOrError()

    /**
     * Unwraps the one-time key from OneTimeKeyGeneratedEvent; a closed connection, login failure
     * or any other event becomes MelbevexAuthException.
     */
    private fun requestOneTimeKey(username: String): Single<String> =
        Observable
            .create<AuthEvent> { emitter ->
                RxOneTimeKeyGenerationListener(emitter).let { listener ->
                    client.setClientLoginListener(listener)
                    client.setClientSessionListener(listener)
                    client.requestOneTimeKey(username)
                }
            }
            .firstOrError()
            .flatMap { event ->
                when (event) {
                    is OneTimeKeyGeneratedEvent -> Single.just(event.key!!)
                    is ConnectionClosedEvent ->
                        Single.error(MelbevexAuthException("Connection was closed"))
                    is LoginFailedEvent ->
                        Single.error(MelbevexAuthException(event.reason.toString()))
                    else ->
                        Single.error(MelbevexAuthException("Unexpected event: ${event::class}"))
                }
            }

    /**
     * Stores only RefreshTokenSuccessfulEvent or LoginSuccessfulEvent results with non-null
     * authParams; any other event returns without writing.
     */
    private fun updateTokens(event: AuthEvent, username: String) {
        val params = when (event) {
            is RefreshTokenSuccessfulEvent -> event.authParams
            is LoginSuccessfulEvent -> event.authParams
            else -> return
        } ?: return

        // Saving the login ties the tokens to this user, which the validity checks compare
        // against.
        preferencesRepository.putMelbevexLogin(username)

        // Null tokens keep their earlier values, but both expiry times below are always rewritten.
        params.accessToken?.let(preferencesRepository::putAccessToken)
        params.refreshToken?.let(preferencesRepository::putRefreshToken)

        // The expiry is recalculated from now using the returned validity period.
        val accessTokenTime = getTokenExpirationTime(params.accessTokenTimeExpired)
        preferencesRepository.putAccessTokenExpireTime(accessTokenTime)

        val refreshTokenTime = getTokenExpirationTime(params.refreshTokenTimeExpired)
        preferencesRepository.putRefreshTokenExpireTime(refreshTokenTime)
    }

    /**
     * Listens for the next session event without starting a connection itself.
     */
    private fun waitWhileConnecting(): Single<AuthEvent> =
        Observable
            .create<AuthEvent> { emitter ->
                client.setClientSessionListener(RxClientConnectionListener(emitter))
            }
            .firstOrError()

    /**
     * Only registers listeners; the first login or session event from the login already in
     * progress resolves it.
     */
    private fun waitWhileLoggingIn(): Single<AuthEvent> =
        Observable
            .create<AuthEvent> { emitter ->
                RxLoginListener(emitter).let { listener ->
                    client.setClientLoginListener(listener)
                    client.setClientSessionListener(listener)
                }
            }
            .firstOrError()

    /**
     * doFinally runs on completion, error or disposal. It detaches both SDK listeners so later
     * callbacks do not reach a finished emitter, then lets authorize run again.
     */
    private fun Completable.cleanUp(): Completable =
        this.doFinally {
            client.setClientLoginListener(null)
            client.setClientSessionListener(null)
            isAuthorizing.set(false)
        }

    /**
     * Example: 3600 s gives now + 3,600,000 − 60,000 = now + 3,540,000 ms. Validity under 60 s
     * gives a past time, so the token is treated as expired at once. The Int is multiplied by a
     * Long, so the product is a Long.
     */
    private fun getTokenExpirationTime(tokenValidityInSeconds: Int): Long =
        System.currentTimeMillis() +
        (tokenValidityInSeconds * MS_IN_SECOND) -
        TOKEN_VALIDITY_RESERVE_MS

    companion object {
        /**
         * Allows one extra attempt after TokenExpiredException.
         */
        private const val AUTH_RETRY_COUNT = 1
        private const val MS_IN_SECOND = 1000L
        /**
         * 60,000 ms, taken off every expiry so that a token is dropped a minute before the
         * server's deadline.
         */
        private const val TOKEN_VALIDITY_RESERVE_MS = 1000L * 60 * 1
    }
}
