package app.navigation

/** The terms screen's name for the remote support screens' router. */
internal typealias FragmentNavigator = ScreenRouter
