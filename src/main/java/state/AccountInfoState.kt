package state

import com.cyvabex.client.api.personalaccount.data.LockedMonthInfo

/**
 * A personal account's figures and flags as the screens show them, filled in place by their view
 * models from the account-info, delivery-calculation and payment-volume answers and posted again
 * after each load. Balances are stored with the server's sign flipped (positive = credit).
 */
class AccountInfoState {
    /** Gas: balance, price for the month and sum to pay for the goods. */
    var saldo: Double = 0.0
    var price: Double = 0.0
    var sumTov: Double = 0.0

    /** Delivery: balance, payment for the month and sum to pay for distribution. */
    var deliverySaldo: Double = 0.0
    var deliveryVolume: Double = 0.0
    var sumDist: Double = 0.0

    var lockedMonthInfo: LockedMonthInfo? = null
    var isExternalGasSupplier: Boolean = false
    var isAlternative: Boolean = false
    var hasInconsistentData: Boolean = false
}
