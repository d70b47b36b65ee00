/*
 * Tracks whether the device has a Wi-Fi or cellular connection and forwards status changes to
 * registered listeners. The object's init block registers it as a network callback through
 * OIApplicationBase.context, so that context must be set before any member is first touched. The
 * platform callbacks and isNetworkAvailable all write the same status field, and listeners hear
 * from a callback only when it moves status to a different value.
 */
package com.elmebex.library.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import com.elmebex.library.OIApplicationBase
import java.util.concurrent.CopyOnWriteArrayList

object ConnectionStateMonitor : ConnectivityManager.NetworkCallback() {

    enum class ConnectionStatus {
        CONNECTED,
        DISCONNECTED,
        UNAVAILABLE
    }

    /**
     * The starting value lasts only briefly: enable, run from init, calls isNetworkAvailable,
     * which recomputes it from the current networks.
     */
    private var status = ConnectionStatus.CONNECTED

    var networkRequest: NetworkRequest? = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    /**
     * Copy-on-write lets the callbacks iterate while listeners are added or removed from other
     * threads, without a ConcurrentModificationException.
     */
    private val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    /**
     * Runs once, on the first access to any member of the object, such as the empty init() call.
     */
    init {
        ConnectionStateMonitor.enable(OIApplicationBase.context)
    }

    fun enable(context: Context) {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkRequest?.let { connectivityManager.registerNetworkCallback(it, this) }
        isNetworkAvailable()
    }

    fun disable(context: Context) {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Only a move into CONNECTED is reported, so a second network coming up while already
        // connected notifies nobody.
        val statusChanged:Boolean = status != ConnectionStatus.CONNECTED
        status = ConnectionStatus.CONNECTED
        if (statusChanged)
            for (l in listeners)
                l.onAvailable(network)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // A lost network is ignored while another Wi-Fi or mobile network is still connected; in
        // that case this call also resets status to CONNECTED.
        if (isNetworkAvailable()) return
        val statusChanged:Boolean = status != ConnectionStatus.DISCONNECTED
        status = ConnectionStatus.DISCONNECTED
        if (statusChanged)
            for (l in listeners)
                l.onLost(network)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        val statusChanged:Boolean = status != ConnectionStatus.UNAVAILABLE
        status = ConnectionStatus.UNAVAILABLE
        if (statusChanged)
            for (l in listeners)
                l.onUnavailable()
    }

    /**
     * Scans every network the system knows and ORs each one's connected flag by type, so a single
     * connected Wi-Fi or mobile network counts as available. Networks whose info is null are
     * skipped.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = OIApplicationBase.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isConnectedWifi = false
        var isConnectedMobile = false

        val allNetworks: Array<Network> = connectivityManager.allNetworks
        for (n in allNetworks) {
            val nInfo: NetworkInfo = connectivityManager.getNetworkInfo(n) ?: continue
            if (nInfo.type == ConnectivityManager.TYPE_WIFI)
                isConnectedWifi = isConnectedWifi or nInfo.isConnected

            if (nInfo.type == ConnectivityManager.TYPE_MOBILE)
                isConnectedMobile = isConnectedMobile or nInfo.isConnected
        }
        status = if (!isConnectedWifi && !isConnectedMobile)
            ConnectionStatus.DISCONNECTED
        else
            ConnectionStatus.CONNECTED
        return (status == ConnectionStatus.CONNECTED)
    }

    interface Listener {
        fun onAvailable(network: Network)
        fun onLost(network: Network)
        fun onUnavailable()
    }

    fun addListener(listener: Listener) {
        // The duplicate check means each listener is called once per change, even if it was added
        // twice.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Empty on purpose: calling it only forces the object's init block, which does the
     * registration, to run.
     */
    fun init() {}
}
