package app.permissions.holder

/** The PIN entry screen as its fragment fills it. */
internal interface ZaltaRoScreen {
    fun setPinText(pin: String)

    fun setSpannableTosHelper(helper: StateHolder)
}
