package session.view

/** The screen share session view's taps, as its fragment observes them. */
interface SessionViewListener {
    var errorOkayTapsObserver: (() -> Unit)?
    var endButtonTapsObserver: (() -> Unit)?
    var cancelButtonTapsObserver: (() -> Unit)?
}
