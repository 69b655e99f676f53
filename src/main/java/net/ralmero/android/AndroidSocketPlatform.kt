/*
 * Adapts the HTTP platform to Android 10 and later by choosing, per socket, the first supported
 * adapter in a fixed preference list for TLS setup and protocol reading. It also uses Android's
 * certificate chain cleaner, cleartext policy and CloseGuard where the API level allows.
 */
package net.ralmero.android

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import socketadapters.AdapterFactoryProvider
import socketadapters.AndroidCertificateChainCleaner
import socketadapters.AndroidSocketAdapter
import socketadapters.ConscryptSocketAdapter
import socketadapters.DeferredSocketAdapter
import socketadapters.SocketAdapter
import socketadapters.StandardSocketAdapter
import certificates.CertificateChainCleaner

class AndroidSocketPlatform : Platform() {

    private val socketAdapters: MutableList<SocketAdapter> = mutableListOf()

    companion object {
        // Evaluated once when the class loads; below API 29 buildIfSupported returns null.
        private val isCloseGuardSupported: Boolean = run {
            isAndroid && Build.VERSION.SDK_INT >= 29
        }

        fun buildIfSupported(): Platform? {
            return if (isAndroidSupported()) AndroidSocketPlatform() else null
        }

        fun isAndroidSupported(): Boolean = isCloseGuardSupported
    }

    init {
        // List order sets priority: Conscrypt first, then the others, and adapters that report
        // themselves unsupported are dropped.
        listOfNotNull(
            ConscryptSocketAdapter.buildIfSupported(),
            AndroidSocketAdapter(AdapterFactoryProvider.factory()),
            AndroidSocketAdapter(DeferredSocketAdapter.buildIfSupported()),
            AndroidSocketAdapter(StandardSocketAdapter.buildIfSupported())
        ).filter { it.isSupported }.toCollection(socketAdapters)
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // Falls back to the base cleaner when the Android one cannot be built.
        return AndroidCertificateChainCleaner.buildIfSupported(trustManager)
            ?: return super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: MutableList<Protocol>
    ) {
        // If no adapter matches the socket, TLS is left unconfigured with no error.
        socketAdapters.find { it.matchesSocket(sslSocket) }
            ?.configureTls(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        // Null when no adapter matches the socket.
        return socketAdapters.find { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)
    }

    override fun openCloseGuard(closer: String): Any? {
        // The public CloseGuard API needs API 30; older levels use the base guard.
        return if (Build.VERSION.SDK_INT >= 30) {
            CloseGuard().apply { open(closer) }
        } else {
            super.openCloseGuard(closer)
        }
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted2(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    @SuppressLint("NewApi")
    override fun logCloseableLeak(message: String, closer: Any?) {
        // Assumes closer came from openCloseGuard at this same API level, otherwise the cast
        // throws.
        if (Build.VERSION.SDK_INT >= 30) {
            (closer as CloseGuard).warnIfOpen()
        } else {
            super.logCloseableLeak(message, closer)
        }
    }
}
