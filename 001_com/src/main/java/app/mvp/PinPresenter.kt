package app.mvp

import app.permissions.holder.PinEntryView

/** The PIN entry screen's presenter, as its view and the view's listeners reach it. */
internal interface PinPresenter {
    var view: PinEntryView
}
