/*
 * Thin internal wrappers that pass straight through to ConnectivityManager and NetworkCapabilities
 * calls, for reading a network's capabilities and unregistering a network callback.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal fun ConnectivityManager.getCapabilities(network: Network?) =
    getNetworkCapabilities(network)

/**
 * Inside the body the member function wins over this extension, so the call does not recurse.
 */
internal fun NetworkCapabilities.hasCapability(networkCapability: Int) =
    hasCapability(networkCapability)

internal fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
