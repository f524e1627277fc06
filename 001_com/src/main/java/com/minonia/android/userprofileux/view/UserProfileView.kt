/*
 * Hosts a screen for viewing and editing a user's first name, last name and avatar, with the logic
 * held by an injected presenter and the dialogs built by an injected UX configuration object.
 * After onCreateView inflates the layout, onViewCreated passes the fragment arguments and root
 * view to the presenter, which then calls back into the UserProfileViewable methods here. The menu
 * is shaped by presenter flags in onPrepareOptionsMenu. Picking an item sends the trimmed field
 * values back to the presenter and then hides the soft keyboard.
 */
package com.minonia.android.userprofileux.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.minonia.android.userprofilesdk.model.data.UserProfileData
import com.minonia.android.userprofilesdk.presenter.UserProfilePresentable
import com.minonia.android.userprofilesdk.view.UserProfileViewable
import com.minonia.android.userprofileux.R
import com.minonia.android.userprofileux.customview.CircleImageView
import com.minonia.android.userprofileux.interfaces.OnUserProfileActionListener
import com.minonia.android.userprofileux.interfaces.UserProfileUxConfigurable
import javax.inject.Inject

/**
 * Fragment side of the user profile screen; the presenter decides when to show, hide, fill or
 * dismiss it.
 */
class UserProfileView @Inject constructor() : BaseFragment(), UserProfileViewable {

    @Inject
    lateinit var userProfilePresentable: UserProfilePresentable
    @Inject
    lateinit var userProfileUxConfigurable: UserProfileUxConfigurable
    /**
     * These views are assigned only in showView, so showUserProfile and hideView must not run
     * before it or the lateinit access throws.
     */
    lateinit var profileImage: CircleImageView
    lateinit var firstName: EditText
    lateinit var lastName: EditText
    var enrollText: TextView? = null
    /**
     * Empty until showUserProfile stores the value from getHashCode; it is passed as the third
     * argument when Save calls updateUserProfile.
     */
    var profileImageUrl = ""

    override fun getUserName(): String = firstName.text.toString()
    /**
     * Despite the name, this returns the last name field's text.
     */
    override fun getMessage(): String = lastName.text.toString()

    override fun findActivity(): FragmentActivity? = activity

    /**
     * The host activity must implement OnUserProfileActionListener, or this cast throws; it
     * reports the presenter's title to that activity.
     */
    override fun dismissDialog() {
        (activity as OnUserProfileActionListener).onAction(userProfilePresentable.getTitle())
    }

    override fun showView(view: View) {
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true)
        profileImage = view.findViewById(R.id.id_profile_image)
        firstName = view.findViewById(R.id.id_first_name_edit)
        lastName = view.findViewById(R.id.id_last_name_edit)
        userProfilePresentable.attachTextView(view.findViewById(R.id.error_text))
        // Both name fields get a watcher from the presenter, so typing feeds its validation state,
        // which the menu flags below read.
        addValidationWatcher(firstName)
        addValidationWatcher(lastName)
    }

    override fun showDialog(title: String, message: String, cancelListener: DialogInterface.OnClickListener) {
        userProfileUxConfigurable.showDialog(requireContext(), title, message, getString(R.string.ok), cancelListener)
    }

    override fun createDialog(): Dialog =
        userProfileUxConfigurable.createDialog(requireActivity(), true, "", null)

    override fun showUserProfile(userProfileDataModel: UserProfileData) {
        firstName.setText(userProfileDataModel.getFirstName())
        lastName.setText(userProfileDataModel.getLastName())
        profileImage.setUser(userProfilePresentable.createUserProfile(userProfileDataModel.getFirstName(), userProfileDataModel.getLastName()))
        profileImageUrl = userProfileDataModel.getHashCode()
    }

    override fun hideView(view: View) {
        // The !! makes a layout without this TextView fail at once.
        enrollText = view.findViewById<TextView>(R.id.id_profile_enroll_text)!!.apply {
            setText(R.string.create_profile_enroll_info)
        }
        // Blank names give the avatar an empty user.
        profileImage.setUser(userProfilePresentable.createUserProfile("", ""))
    }

    fun addValidationWatcher(textInput: EditText) {
        val watcher = userProfilePresentable.getTextWatcher()
        textInput.addTextChangedListener(watcher)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.prifile_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.profile_view, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        userProfilePresentable.apply {
            // Save and Continue act only when hasChanges() is false, but the keyboard is hidden
            // and super is called for every item.
            if (!hasChanges()) {
                when (item.itemId) {
                    R.id.id_menu_save -> {
                        // Both fields are trimmed first, so " Ann " is sent as "Ann".
                        val locFirstName = getUserName().trim()
                        val locLastName = message.trim()
                        updateUserProfile(locFirstName, locLastName, profileImageUrl)
                    }
                    R.id.id_menu_continue -> {
                        val locFirstName = getUserName().trim()
                        val locLastName = message.trim()
                        setUserInfo(locFirstName, locLastName)
                    }
                }
            }
        }
        val activity = requireActivity()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = activity.currentFocus ?: View(activity)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.id_menu_save)?.let { saveMenu ->
            saveMenu.isVisible = userProfilePresentable.isLoading()
            saveMenu.isEnabled =
               userProfilePresentable.isDirty()
        }
        menu.findItem(R.id.id_menu_continue)?.let { continueMenu ->
            continueMenu.isVisible = userProfilePresentable.isEditable()
            continueMenu.isEnabled =
               userProfilePresentable.isValid()
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hands the arguments and root view to the presenter, which starts the showView or
        // hideView callbacks.
        userProfilePresentable.onViewCreated(arguments, view)
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
