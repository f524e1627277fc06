package remote.navigation

import androidx.fragment.app.FragmentManager

/** The fragment manager the session screens swap the remote support screens with. */
class FragmentRouter(val fragmentManager: FragmentManager?)
