package accountform

/**
 * The personal account just added, as the add screen hands it to the success screen: its name,
 * number and address, and whether the user may add another.
 */
class AccountFormState {
    var name: String = ""
    var accountNo: String = ""
    var fullAddress: String = ""
    var availableToAddMore: Boolean = false
}
