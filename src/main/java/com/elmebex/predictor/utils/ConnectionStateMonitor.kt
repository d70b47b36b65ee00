package com.elmebex.predictor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.elmebex.predictor.OIApplication
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Controlla e monitora lo stato della connessione
 */
object ConnectionStateMonitor : ConnectivityManager.NetworkCallback() {

    private var status = ConnectionStatus.CONNECTED
    private val listeners: MutableList<Listener> = CopyOnWriteArrayList()
    private val availableNetworks = mutableSetOf<Network>()

    var networkRequest: NetworkRequest? = null

    /**
     * The first access to this object runs this block: it builds the request and registers the
     * callback through OIApplication.context, which must already be set.
     */
    init {
        // Several transport types match a network that has any one of them, so both Wi-Fi and
        // cellular networks are reported.
        networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        enable(OIApplication.context)
    }

    enum class ConnectionStatus {
        CONNECTED, DISCONNECTED, UNAVAILABLE
    }

    interface Listener {

        fun onLost(network: Network?)
        fun onAvailable(network: Network)
        fun onUnavailable()

    }

    /**
     * Calling this only forces the object's initializer above to run.
     */
    fun init() {

    }

    /**
     * Abilita il monitoraggio dello stato della connessione
     * @param context l'application context
     */
    fun enable(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        availableNetworks.clear()
        networkRequest?.let { connectivityManager.registerNetworkCallback(it, this) }
        // Sets the starting status from current networks without notifying listeners, so the next
        // callback is compared against a real state.
        isNetworkAvailable()
    }

    /**
     * Disabilita il monitoraggio dello stato della connessione
     * @param context l'application context
     */
    fun disable(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(this)
    }

    /**
     * Chiamato quando la rete diventa disponibile
     * @param network l'id della rete che ha avuto la variazione
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        availableNetworks.add(network)
        // Status is one value for all networks, and listeners are called only when it changes;
        // repeated callbacks with the same result are dropped.
        val oldStatus = status
        status = ConnectionStatus.CONNECTED
        if (oldStatus != status) {
            listeners.forEach { it.onAvailable(network) }
        }
    }

    /**
     * Chiamato quando la rete non è disponibile
     * @param network l'id della rete che ha avuto la variazione
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        availableNetworks.remove(network)
        if (availableNetworks.isNotEmpty()) return
        val oldStatus = status
        status = ConnectionStatus.DISCONNECTED
        if (oldStatus != status) {
            listeners.forEach { it.onLost(network) }
        }
    }

    /**
     * Chiamato quando la rete non è disponibile segnalato direttamente dal network system
     */
    override fun onUnavailable() {
        super.onUnavailable()
        val oldStatus = status
        status = ConnectionStatus.UNAVAILABLE
        if (oldStatus != status) {
            listeners.forEach { it.onUnavailable() }
        }
    }

    /**
     * Controlla se c'è connessione wifi o dati
     * @return true se disponibile, false altrimenti
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            OIApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isWiFi = false
        var isMobileData = false

        // Results are OR-ed, so any one connected network of a type is enough. Networks with no
        // info are skipped.
        for (network in connectivityManager.allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network) ?: continue
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI)
                isWiFi = isWiFi or networkInfo.isConnected
            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE)
                isMobileData = isMobileData or networkInfo.isConnected
        }

        // This overwrites status without notifying listeners.
        status = if (isWiFi || isMobileData) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED
        return status == ConnectionStatus.CONNECTED
    }

    fun addListener(listener: Listener) {
        // Duplicates are ignored, so a listener is never called twice for one change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

}
