package com.minonia.android.userprofileux.view

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Abstract base [Fragment] class for [onAttach] of any other [Fragment]
 *
 */
abstract class BaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    open fun onViewDestroyed() {
        // do nothing
    }

    /**
     * The onViewDestroyed hook runs only after the superclass has finished tearing down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

}
