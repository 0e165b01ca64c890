/*
 * Exposes whether the device has a network connection as LiveData<Boolean>. When an observer
 * becomes active, the current state is read and posted once. A ConnectivityManager callback is
 * then registered, which posts true on onAvailable and false on onLost. When observers go
 * inactive, that same callback is unregistered. The callback is stored in a field so unregistering
 * gets the same instance, which means onActive must run before onInactive.
 */
package com.lantalix.guardian.authenticator.presentation.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import timber.log.Timber

@Suppress("DEPRECATION")
class NetworkConnection(ctx: Context) : LiveData<Boolean>() {

    private lateinit var networkCallback: ConnectivityManagerCallback
    private val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun onActive() {
        // A missing active network counts as disconnected, so the first value posted is false.
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected ?: false
        postValue(isConnected)
        // From Android N the default network is followed; earlier versions listen for any
        // cellular, Wi-Fi or Ethernet network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            connectivityManager.registerDefaultNetworkCallback(ConnectivityManagerCallback(this@NetworkConnection).also { networkCallback = it })
        else
            connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build(),
                    ConnectivityManagerCallback(this@NetworkConnection).also {
                        networkCallback = it
                    }
            )
    }

    override fun onInactive() {
        val callback = networkCallback
        // Unregister errors are only logged, so going inactive does not throw.
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            Timber.d("unregister failed")
        }
    }

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val isConnected = connectivityManager.activeNetworkInfo?.isConnected ?: false
            postValue(isConnected)
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    class ConnectivityManagerCallback(private val connection: NetworkConnection) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue is used because the system delivers these callbacks off the main thread.
            connection.postValue(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            connection.postValue(false)
        }
    }
}
