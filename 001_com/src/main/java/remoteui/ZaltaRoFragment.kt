/*
 * Builds the PIN entry screen: a PinPresenterImpl wired to a PinEntryView, the activity-scoped
 * ZaltaRoViewModel, an event broadcaster and a screen router. An ApiErrorCode passed in the
 * arguments is shown on the PIN field for the four PIN errors, and in a dialog that cannot be
 * cancelled for any other code. Back presses and the toolbar navigation button both finish the
 * host activity.
 */
package remoteui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.text.method.LinkMovementMethod
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvimex.sdk.support.R as SupportResources
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import app.mvp.PinPresenterImpl
import app.permission.PermissionHandlerFactory
import app.permissions.holder.PinEntryView
import app.permissions.holder.StateHolder
import app.session.ApiErrorCode
import app.ui.support.ZaltaRoViewModel
import dialog.DialogDismissListener
import events.EventBroadcaster
import app.navigation.ScreenRouter

internal class ZaltaRoFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // If there are no arguments or no such entry, this gives null, and then no error is shown.
        val errorCode = arguments?.getSerializable("com.garvimex.sdk.support.remote.error") as ApiErrorCode?
        val sessionViewModel: ZaltaRoViewModel by activityViewModels()

        activity?.setTitle(SupportResources.string.pocket_geek_support_remote_support_screen_label)
        val router = ScreenRouter(
            parentFragmentManager, PermissionHandlerFactory.create(this)
        )
        val coreService = requireContext()

        val presenter = PinPresenterImpl()
        val pinEntryView: PinEntryView
        with(presenter) {
            // The application context keeps the broadcaster from holding a reference to the
            // activity.
            eventsGateway = EventBroadcaster(requireContext().applicationContext)
            model = sessionViewModel
            val stateHolder = StateHolder()
            // The state holder stores the presenter and is handed to the view through
            // setSpannableTosHelper.
            stateHolder.store = this
            pinEntryView = PinEntryView(requireContext())
            pinEntryView.setSpannableTosHelper(stateHolder)
            view = pinEntryView
            this.router = router
            pinEntryView.presenter = this
            // Because the view model outlives this fragment's view, a PIN already held there is
            // put back into the new field.
            with(model.pinCode) {
                (view as PinEntryView).setPinText(this)
            }
        }

        if (errorCode != null) {
            // Example: EXPIRED_PIN_CODE picks the expired-pin string, and any code not listed
            // falls back to the general error string.
            val errorText = coreService.resources.getString(
                when (errorCode) {
                    ApiErrorCode.EXPIRED_PIN_CODE -> SupportResources.string.pocket_geek_support_error_expired_pin
                    ApiErrorCode.PIN_CODE_AND_API_KEY_NOT_FROM_SAME_COMPANY ->
                        SupportResources.string.pocket_geek_support_error_pin_code_api_key_not_same_company
                    ApiErrorCode.INVALID_PIN_CODE -> SupportResources.string.pocket_geek_support_error_invalid_pin
                    ApiErrorCode.INVALID_PIN_CODE_FOR_SESSION_TYPE ->
                        SupportResources.string.pocket_geek_support_error_invalid_pin_code_for_session_type
                    else -> SupportResources.string.pocket_geek_support_error_general_error
                }
            )
            // These are the same four codes given their own strings above, so every specific
            // message lands on the PIN field.
            when (errorCode) {
                ApiErrorCode.INVALID_PIN_CODE, ApiErrorCode.EXPIRED_PIN_CODE, ApiErrorCode.PIN_CODE_AND_API_KEY_NOT_FROM_SAME_COMPANY,
                ApiErrorCode.INVALID_PIN_CODE_FOR_SESSION_TYPE -> {
                    // PIN errors are shown on the input field
                    (presenter.view as PinEntryView).pinInput.setError(errorText)
                }

                else -> {
                    // Other errors are shown in a dialog
                    val dialogHost: View = presenter.view as PinEntryView
                    val dialogInflater = dialogHost.context.getSystemService("layout_inflater") as LayoutInflater
                    val dialogView = dialogInflater.inflate(SupportResources.layout.error_dialog_modal, null)
                    val body: TextView = dialogView.findViewById(SupportResources.id.body)
                    // Lets links in the message text be tapped.
                    body.movementMethod = LinkMovementMethod.getInstance()
                    body.text = errorText
                    MaterialAlertDialogBuilder(dialogHost.context).setView(dialogView)
                        .setPositiveButton(SupportResources.string.pocket_geek_support_error_dialog_positive, DialogDismissListener(2))
                        // The dialog only closes through its button.
                        .setCancelable(false)
                        .setTitle(SupportResources.string.pocket_geek_support_error_dialog_title)
                        .create()
                        .show()
                }
            }
        }

        // Returns the view the presenter holds, so the presenter's later updates reach the screen
        // shown.
        return pinEntryView
    }

    /**
     * The listener is set on every start because onStop clears it; with any other host activity
     * the cast gives null and nothing is set.
     */
    override fun onStart() {
        super.onStart()

        (activity as? ZaltaRoActivity)?.getToolbar()?.setNavigationOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Clearing it stops the toolbar from finishing the activity through this fragment once the
     * fragment has stopped.
     */
    override fun onStop() {
        (activity as? ZaltaRoActivity)?.getToolbar()?.setNavigationOnClickListener(null)

        super.onStop()
    }
}
