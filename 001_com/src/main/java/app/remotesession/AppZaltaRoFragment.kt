package app.remotesession

/** The screen share consent step, under the name the terms screen gives it. */
typealias AppZaltaRoFragment = app.viewmodel.ZaltaRoFragment
