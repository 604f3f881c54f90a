package state

import com.cyvabex.client.api.personalaccount.data.LockedMonthInfo

/**
 * One personal account's figures as a screen shows them. The screen's loaders fill one instance
 * in place (account info, delivery calculation, delivery payment volumes) and post it whole.
 */
class AccountInfoState() {
    // The decompiled callers pass an int that the state does not keep.
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    /** The gas balance: the account's saldo with its sign flipped. */
    var balance = 0.0
    var price = 0.0
    var sumTov = 0.0
    var sumCurDistr = 0.0
    var lockedMonthInfo: LockedMonthInfo? = null
    var isExternalGasSupplier = false
    var isAlternative = false
    var hasInconsistentData = false

    /** The delivery balance: the delivery calculation's saldo_distribution with its sign flipped. */
    var deliveryBalance = 0.0

    /** The delivery payment volume: what is due for delivery. */
    var volume = 0.0

    val gasBalance: Double get() = balance
    val gasPrice: Double get() = price
    val deliveryPay: Double get() = volume

    /** The "information may not be correct" row. */
    val hasArrow: Boolean get() = hasInconsistentData

    /** Gas from an external supplier: this company holds no gas figures for the account. */
    val gasBlocked: Boolean get() = isExternalGasSupplier

    /** Nothing the backend sends marks the delivery figures as withheld. */
    val deliveryBlocked: Boolean get() = false
}
