/*
 * Picks which server banners to show by matching each banner's position string against the
 * BannerPosition constants. selectHomeBanners chooses home-screen banners from the account and
 * service flags and then narrows them to a single heaviest one, while filterByPosition returns
 * every banner of one position.
 */
package com.cyvabex.client.util

import com.cyvabex.client.api.banners.data.BannerDataObjectApiModel

internal object BannerHelper {

    enum class BannerPosition(val position: String) {
        START_SCREEN("start_screen"),
        LOGIN("login"),
        GO_HOME("gohome"),
        HOME_ANY_USER("home_any_user"),
        HOME_GAS_DELIVERY("home_gas_delivery"),
        HOME_DELIVERY("home_delivery"),
        HOME_GAS("home_gas"),
        METERAGES("meterages"),
        HOME_ACCOUNT_NO_UNAVAILABLE("home_accountno_unavailable"),
        UNKNOWN("");

        companion object {
            fun getByPosition(findValue: String): BannerPosition {
                // Any string that no constant carries maps to UNKNOWN rather than failing.
                return values().firstOrNull { it.position == findValue } ?: UNKNOWN
            }
        }
    }

    fun selectHomeBanners(
        allBanners: List<BannerDataObjectApiModel>,
        isAccountSelected: Boolean,
        isDeliveryAvailable: Boolean?,
        isGasAvailable: Boolean?,
        isAcNoUnavailable: Boolean?,
        isBannerForUser: Boolean?,
    ): ArrayList<BannerDataObjectApiModel> {
        lateinit var banners: List<BannerDataObjectApiModel>
        val result = arrayListOf<BannerDataObjectApiModel>()

        // A null availability flag counts as unavailable, so with two plain booleans the four
        // branches below cover every combination.
        val isDeliveryAvailable = isDeliveryAvailable ?: false
        val isGasAvailable = isGasAvailable ?: false

        if (isAccountSelected) {
            allBanners.forEach { banner ->
                val available =
                if (isAcNoUnavailable == true || isBannerForUser == true) {
                    banner.position == BannerPosition.HOME_ACCOUNT_NO_UNAVAILABLE.position
                } else {
                    // Example: delivery available and gas unavailable keeps HOME_DELIVERY and
                    // HOME_ANY_USER banners only.
                    if (isDeliveryAvailable && isGasAvailable) {
                        banner.position == BannerPosition.HOME_ANY_USER.position
                    } else if (!isDeliveryAvailable && isGasAvailable) {
                        banner.position == BannerPosition.HOME_GAS.position
                                || banner.position == BannerPosition.HOME_ANY_USER.position
                    } else if (isDeliveryAvailable && !isGasAvailable) {
                        banner.position == BannerPosition.HOME_DELIVERY.position
                                || banner.position == BannerPosition.HOME_ANY_USER.position
                    } else if (!isDeliveryAvailable && !isGasAvailable) {
                        banner.position == BannerPosition.HOME_GAS_DELIVERY.position
                                || banner.position == BannerPosition.HOME_ANY_USER.position
                    } else {
                        false
                    }
                }
                if (available) result.add(banner)
            }

            // The maximum starts at 0 and only rises, so for weights 3, 5 and 5 it ends at 5 and
            // both weight-5 banners are kept below.
            var maxWeight = 0

            result.forEach { if (it.weight > maxWeight) maxWeight = it.weight }

            val maxWeightBanners = arrayListOf<BannerDataObjectApiModel>()

            result.forEach { if (it.weight == maxWeight) maxWeightBanners.add(it) }

            // Ties at the top weight are ordered by BannerCreatedAtComparator, and the first one
            // after sorting becomes the only result.
            banners = maxWeightBanners.sortedWith(BannerCreatedAtComparator())

            // Only the first of the heaviest banners is shown.
            result.clear()

            if (banners.isNotEmpty()) result.add(banners.first())
        } else {
            // Without a selected account, every GO_HOME and HOME_ANY_USER banner is returned in
            // input order, with no weight narrowing.
            allBanners.forEach { banner ->
                if (banner.position == BannerPosition.GO_HOME.position
                    || banner.position == BannerPosition.HOME_ANY_USER.position
                ) {
                    result.add(banner)
                }
            }
        }
        return result
    }

    fun filterByPosition(
        allBanners: List<BannerDataObjectApiModel>,
        position: BannerPosition
    ): ArrayList<BannerDataObjectApiModel> =
        ArrayList(
            allBanners.filter {
                // Unrecognised positions resolve to UNKNOWN, so asking for UNKNOWN returns them
                // all.
                val currentPosition = BannerPosition.getByPosition(it.position)
                currentPosition == position
            }
        )
}
