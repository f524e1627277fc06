/*
 * Value holder for one phone number string.
 */
package app.support.model

data class Call(
    val phoneNumber: String,
)
