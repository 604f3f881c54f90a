package model

/**
 * A company's contacts as the contacts screen shows them: name, site, phones (separated by
 * line breaks) and e-mail.
 */
data class ContactsData(
    val name: String,
    val site: String,
    val phone: String,
    val email: String
)
