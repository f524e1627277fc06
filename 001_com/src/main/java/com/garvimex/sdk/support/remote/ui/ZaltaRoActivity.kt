/*
 * Hosts the remote support screen: it sets the toolbar as the action bar and adds one fragment,
 * chosen by the support mode of the current session. The fragment is added only on first creation.
 * SessionHolder.instance must be set before this activity starts.
 */
package com.garvimex.sdk.support.remote.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garvimex.sdk.support.R
import model.SupportMode
import remote.RemoteSupportFragment
import app.session.SessionHolder
import tablet.TabletSupportFragment
import app.ui.support.ZaltaRoViewModel

class ZaltaRoActivity: AppCompatActivity() {

    private val viewModel by viewModels<ZaltaRoViewModel>()

    fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_support_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        // After recreation the fragment manager restores the tagged fragment itself, so adding
        // another here would stack a duplicate.
        val existingFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (existingFragment != null) {
            return
        }
        // A missing session manager fails fast here instead of showing an empty container.
        val sessionManager = SessionHolder.instance
            ?: throw IllegalStateException("Remote support session manager must be initialized")
        val sessionMode = sessionManager.supportMode
        val fragment = when (sessionMode) {
            SupportMode.Phone -> {
                RemoteSupportFragment()
            }
            SupportMode.Tablet -> {
                // The slide-in-from-bottom transition is applied only for the tablet mode.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
                TabletSupportFragment()
            }
            else -> {
                // Any mode other than Phone or Tablet gets the RemoteSupportFragment from the
                // phone package.
                phone.RemoteSupportFragment()
            }
        }
        val fragmentManager = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.container, fragment, FRAGMENT_TAG)
        fragmentManager.commit()
    }

    private companion object {
        private const val FRAGMENT_TAG = "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
    }
}
