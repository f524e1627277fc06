/*
 * Drives the create and edit profile screen. It reads the screen's mode and title from the
 * saved-state Bundle, loads the stored profile in edit mode, checks the name fields as the user
 * types, and passes saves to UserProfileModel with itself as the callback target. A single
 * progress dialog is shown before each model call and dismissed on the UI thread. attachTextView
 * must run before any text change or any call to hasChanges, because errorTextView is lateinit.
 */
package com.minonia.android.userprofilesdk.presenter

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.userprofilesdk.R
import com.minonia.android.userprofilesdk.UserProfileAnalyticsHelper
import com.minonia.android.userprofilesdk.model.UserProfile
import com.minonia.android.userprofilesdk.model.UserProfileModel
import com.minonia.android.userprofilesdk.view.UserProfileViewable

import javax.inject.Inject

class UserProfilePresenter @Inject constructor(
        private val userProfileModel: UserProfileModel,
        private val userProfileViewable: UserProfileViewable,
        private val userProfileAnalyticsHelper: UserProfileAnalyticsHelper
) : UserProfilePresentable {

    private var progressDialog: Dialog? = null
    /**
     * Set only from the saved-state Bundle in onViewCreated. Reading it through getTitle before it
     * is set throws.
     */
    private lateinit var userProfileViewAction: String

    /**
     * The mode flags come only from the Bundle. With a null Bundle both stay false, and
     * onViewCreated sets up neither view.
     */
    private var editMode: Boolean = false
    /**
     * True when both names are non-blank in edit mode. It is cleared after every profile fetch,
     * whether the fetch succeeds or fails.
     */
    internal var editFormValid : Boolean = false

    private var createMode: Boolean = false
    private var createFormValid : Boolean = false

    private lateinit var errorTextView: TextView

    /**
     * The interface queries map onto the flags: isLoading returns editMode, isEditable returns
     * createMode, isValid returns createFormValid and isDirty returns editFormValid.
     */
    override fun getTitle(): String = userProfileViewAction

    override fun isLoading(): Boolean = editMode

    override fun isEditable(): Boolean = createMode

    override fun isValid(): Boolean = createFormValid

    override fun isDirty(): Boolean = editFormValid

    /**
     * Progress is shown before the model call so it stays up while the model works.
     */
    override fun setUserInfo(firstName: String, lastName: String) {
        showProgress()
        userProfileModel.updateUserProfile(this, firstName, lastName)
    }

    override fun hasChanges(): Boolean {

        // Matches one or more letters or spaces; the repeated space in the class changes nothing.
        // For example, "Anne Marie" matches and "O'Neil" does not.
        val charRegex = Regex("[ a-zA-Z ]+")

        // Only a non-blank field that fails the regex shows the error. Blank fields never do,
        // because hasFirstName and hasLastName gate the check. Here userName holds the first name
        // and message holds the last name.
        if ((hasFirstName() && (!userProfileViewable.userName.matches(charRegex)) ||
                (hasLastName() && !userProfileViewable.message.matches(charRegex)))) {
            errorTextView.visibility = View.VISIBLE
        } else {
            errorTextView.visibility = View.GONE
        }

        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // detached error view returns false even after VISIBLE is set.
        return (errorTextView.isShown)
    }

    /**
     * Builds a local object only; no model call is made.
     */
    override fun createUserProfile(firstName: String, lastName: String): UserProfile {
        val userProfileCreated = UserProfile()
        // Holds the first and last name, with a text size of 42f.
        userProfileCreated.textSize = TEXT_SIZE_DEFAULT.toFloat()
        userProfileCreated.firstName = firstName
        userProfileCreated.lastName = lastName

        return userProfileCreated
    }

    /**
     * Follows the same steps as setUserInfo, but calls saveUserProfile and passes the extra
     * profileCode.
     */
    override fun updateUserProfile(firstName: String, lastName: String, profileCode: String) {
        showProgress()
        userProfileModel.saveUserProfile(this, firstName, lastName, profileCode)
    }

    override fun onFailure(code: Long?) {
        val resources: Resources? = userProfileViewable.findActivity()?.resources
        var title = resources?.getString(R.string.create_edit_profile_failure_dialog_title)
        var message : String? = resources?.getString(R.string.create_edit_profile_failure_dialog_message)

        // Code 1 selects the no-connectivity texts. Any other code, including null, keeps the
        // generic failure texts.
        if (code == 1L) {
            title = resources?.getString(R.string.no_internet_connectivity)
            message = resources?.getString(R.string.no_internet_connectivity_message)
        }

        // Without an activity the resources are null. Then no analytics event is sent, no dialog
        // is shown and the progress dialog is not dismissed.
        if (title != null && message != null) {

            userProfileAnalyticsHelper.analyticsService.updateDimensions(AnalyticsEventConstants.eventAppError, userProfileAnalyticsHelper.analyticsService.queryAttributes(0, title, message))

            // Dismissing progress and showing the failure dialog are both posted to the UI thread.
            userProfileViewable.activity?.runOnUiThread {
                progressDialog?.dismiss()
                val activity = userProfileViewable.requireActivity()

                val listener = object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The dialog button leaves the screen by acting as a back press.
                        activity.onBackPressed()
                    }
                }
                userProfileViewable.showDialog(title, message, listener)
            }
        }
    }

    /**
     * Reports RESULT_OK to the activity's caller and then finishes the activity. The progress
     * dismissal is posted before the finish.
     */
    override fun reset() {
        dismissProgress()
        userProfileViewable.activity?.setResult(Activity.RESULT_OK)
        userProfileViewable.activity?.finish()
    }

    override fun attachTextView(errorText: TextView) {
        errorTextView = errorText
    }

    /**
     * Each change hides the error and recomputes the current mode's flag from both fields being
     * non-blank. It then invalidates the options menu so the menu is rebuilt against the new
     * flags.
     */
    override fun getTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                errorTextView.visibility = View.GONE
                if (createMode) {
                    createFormValid = hasFirstName() && hasLastName()
                }else if (editMode) {
                    editFormValid = hasFirstName() && hasLastName()
                }
                userProfileViewable.activity?.invalidateOptionsMenu()
            }
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View) {
        savedInstanceState?.let {
            // If VIEW_ACTION is missing, userProfileViewAction stays unset.
            it.getString(VIEW_ACTION)?.let{
                userProfileViewAction = it
            }
            createMode = it.getBoolean(CREATE_PROFILE, false)
            editMode = it.getBoolean(EDIT_PROFILE, false)
        }
        // Setup screen
        if (editMode) {
            // Edit mode shows the view and progress, then fetches the stored profile. On success
            // the profile is shown if it is non-null. In both outcomes editFormValid is cleared so
            // an untouched form does not count as dirty.
            userProfileViewable.showView(view)
            showProgress()
            userProfileModel.fetchUserProfile( {
                it?.let { userProfileViewable.showUserProfile(it) }
                dismissProgress()
                editFormValid = false
                userProfileViewable.activity?.invalidateOptionsMenu()
            }, {
                editFormValid = false
                userProfileViewable.activity?.invalidateOptionsMenu()
                // onFailure dismisses the progress dialog inside its UI-thread block.
                onFailure(it)
            })
        } else if (createMode) {
            // Create mode calls showView and then hideView on the same view.
            userProfileViewable.showView(view)
            userProfileViewable.hideView(view)
        }
    }

    /**
     * Dismisses both the progress dialog and the view's dialog when the screen is destroyed.
     */
    override fun onDestroy(){
        dismissProgress()
        userProfileViewable.dismissDialog()
    }

    /**
     * If there is no activity, the dismissal is skipped.
     */
    private fun dismissProgress() {
        userProfileViewable.activity?.runOnUiThread {
            progressDialog?.dismiss()
        }
    }

    private fun hasFirstName(): Boolean {
        return userProfileViewable.userName.trim().isNotEmpty()
    }

    private fun hasLastName(): Boolean {
        return userProfileViewable.message.trim().isNotEmpty()
    }


    /**
     * The dialog is created once and reused, so repeated calls show the same instance again rather
     * than stacking new dialogs.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = userProfileViewable.createDialog()
        }
        progressDialog?.show()
    }

    companion object {
        private const val VIEW_ACTION = "user_profile_view_action"
        private const val CREATE_PROFILE = "create_profile"
        private const val EDIT_PROFILE = "edit_profile"
        private const val TEXT_SIZE_DEFAULT = 42
    }

}
