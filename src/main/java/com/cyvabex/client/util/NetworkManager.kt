/*
 * Keeps a list of the networks reported by the callback and writes to LocalPrefs whether at least
 * one is left, on each report.
 */
package com.cyvabex.client.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.cyvabex.client.App
import com.cyvabex.client.common.prefs.LocalPrefs
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks the networks App registers for and publishes whether any is up under
 * pref_key_network_available, which BaseViewModel reads.
 */
object NetworkManager {
    val connectivityManager: ConnectivityManager
        get() = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A copy-on-write list lets the callbacks add and remove while readers iterate without
     * locking.
     */
    val networks: MutableList<Network> = CopyOnWriteArrayList()

    /**
     * Networks are matched by their handle.
     */
    fun networkHandle(network: Network): Long = network.networkHandle

    fun setNetworkAvailable(available: Boolean) {
        LocalPrefs.edit { it.putBoolean("pref_key_network_available", available) }
    }

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // A network reported twice is kept once, so one loss removes it fully.
            if (networks.none { networkHandle(it) == networkHandle(network) }) {
                networks.add(network)
            }
            setNetworkAvailable(true)
        }

        override fun onLost(network: Network) {
            networks.removeAll { networkHandle(it) == networkHandle(network) }
            // Availability turns false only when the last tracked network is lost.
            setNetworkAvailable(networks.isNotEmpty())
        }
    }
}
