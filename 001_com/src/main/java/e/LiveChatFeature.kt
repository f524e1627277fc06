/*
 * Starts a Salesforce Live Agent chat session: startChat refuses when the availability checker
 * reports the service unavailable now, normalizes the phone number, builds pre-chat user data plus
 * Contact, Case and Account entities from it, and wraps them in chat and UI configurations. It
 * then fills each still-empty slot of the ChatUI client builder with a default component, builds
 * an InternalChatUIClient, and passes it through a BasicAsync to ChatUiAttachLambda for the given
 * activity, with ChatErrorHandler added as error handler. Constructor strings supply deployment
 * identifiers and fixed field values; per-call arguments only fill user data.
 */
package e

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.appcompat.content.res.AppCompatResources
import app.errorhandling.ChatErrorHandler
import com.garvimex.sdk.support.GarviMexSupport
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.ChatCore
import com.salesforce.android.chat.core.internal.service.ChatServiceConnection
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.core.model.ChatUserData
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.ui.ChatUIConfiguration
import com.salesforce.android.chat.ui.R
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient
import com.salesforce.android.chat.ui.internal.filetransfer.FileTransferManager
import com.salesforce.android.chat.ui.internal.linkpreview.ChatAppLinkClickListener
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleClickListenerWrapper
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleDataProviderWrapper
import com.salesforce.android.chat.ui.internal.messaging.MessageReceiver
import com.salesforce.android.chat.ui.internal.messaging.MessageSender
import com.salesforce.android.chat.ui.internal.minimize.ViewStateTracker
import com.salesforce.android.chat.ui.internal.notification.ChatNotificationManager
import com.salesforce.android.chat.ui.internal.prechat.PreChatTracker
import com.salesforce.android.chat.ui.internal.presenter.PresenterManager
import com.salesforce.android.chat.ui.internal.state.AvatarCache
import com.salesforce.android.chat.ui.internal.state.StateTracker
import com.salesforce.android.chat.ui.internal.view.ViewFactory
import com.salesforce.android.service.common.ui.internal.utils.DrawableUtils
import com.salesforce.android.service.common.utilities.activity.ActivityTracker
import com.salesforce.android.service.common.utilities.control.BasicAsync
import com.salesforce.android.service.common.utilities.internal.android.BackgroundTracker
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationBuilder
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationChannel
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationManager
import com.salesforce.android.service.common.utilities.validation.Arguments
import app.chat.ui.ChatGateway
import app.chat.ui.ChatUiAttachLambda
import app.chat.ui.ApplicationContextHolder
import app.phone.PhoneNumberHolder
import io.michaelrocks.libphonenumber.android.NumberParseException
import java.io.IOException
import java.time.ZonedDateTime
import app.support.AvailabilityChecker

/**
 * The LiveChatFeature provides chat services using Salesforce Live Agent.
 */
internal class LiveChatFeature constructor(
    private val availabilityChecker: AvailabilityChecker,
    private val chatGateway: ChatGateway,
    private val phoneNumberSanitizer: PhoneNumberHolder,
    private val buttonId: String,
    private val deploymentId: String,
    private val liveAgentPod: String,
    private val organizationId: String,
    private val recordTypeId: String,
    private val personRecordTypeId: String,
    private val lineOfBusiness: String,
    private val preferredLanguage: String?
) : GarviMexSupport.ChatFeature {
    @Throws(GarviMexSupport.UnavailableException::class, IOException::class)
    override fun startChat(
        activity: Activity,
        email: String?,
        phoneNumber: String?,
        accountNumber: String?,
        customerBrand: String?,
        customerManufacturer: String?,
        customerModelNumber: String?,
        customerVariationName: String?,
        customerCategory: String?
    ) {
        // The time is read once, so the availability decision uses a single instant.
        val now = ZonedDateTime.now()
        // Only UNAVAILABLE stops the chat; any other state lets setup continue.
        if (availabilityChecker.stateAt(now) == GarviMexSupport.State.UNAVAILABLE) {
            throw GarviMexSupport.UnavailableException()
        }

        // keep only the digits of the national number, falling back to the raw input if it can't be parsed
        val preparedPhoneNumber = if (phoneNumber != null) {
            var number: String = phoneNumber
            try {
                val phoneNumberUtil = phoneNumberSanitizer.phoneNumberUtil
                val applicationHolder = phoneNumberSanitizer.applicationHolder
                // The region for parsing comes from the first configured locale; "US" is used only
                // when reading it throws ArrayIndexOutOfBoundsException.
                val country = try {
                    applicationHolder.app.resources.configuration.locales[0].country
                } catch (e: ArrayIndexOutOfBoundsException) {
                    "US"
                }
                // libphonenumber's national number is numeric and excludes the country code, e.g.
                // "+44 20 7946 0000" yields "2079460000"; on NumberParseException the raw input
                // stays in number.
                number = phoneNumberUtil.parse(phoneNumber, country).nationalNumber.toString()
            } catch (e: NumberParseException) {
            }
            // Whatever survived is reduced to digits, so an unparsed "(555) 01x9" becomes "55519";
            // a null phoneNumber stays null and later becomes an empty value.
            number.filter { it.isDigit() }
        } else {
            null
        }

        // chatGateway must also be an ApplicationContextHolder; otherwise this cast throws
        // ClassCastException before any chat setup.
        val gateway = chatGateway as ApplicationContextHolder

        val configBuilder = ChatConfiguration.Builder(organizationId, buttonId, deploymentId, liveAgentPod)
        // In the Salesforce chat SDK the boolean marks whether the agent sees the value and the
        // trailing string names a transcript field. Names are fixed to "Unknown", and null
        // arguments below become empty strings.
        val firstNameData = ChatUserData("First Name", "Unknown", true)
        val lastNameData = ChatUserData("Last Name", "Unknown", true)
        val customerNameData = ChatUserData("CustomerName", "Unknown Unknown", false, "Customer_Name__c")
        val emailData = ChatUserData("Email", email ?: "", true, "Customer_Email__c")
        val phoneData = ChatUserData("Phone", preparedPhoneNumber ?: "", true, "Customer_Phone__c")
        val accountNumberData = ChatUserData("AccountNum", accountNumber ?: "", false, "Contract_Number__c")
        // Both record type ids are hidden from the agent and have no transcript field.
        val recordTypeData = ChatUserData("recordtypeid", recordTypeId, false)
        val personRecordTypeData = ChatUserData("personRecordtypeid", personRecordTypeId, false)
        val lineOfBusinessData = ChatUserData("lineOfBusiness", lineOfBusiness, true, "Line_Of_Business__c")
        val issueData = ChatUserData("Issue", "Case from Chat", true)
        val originData = ChatUserData("Origin", "Chat", true)
        val brandData = ChatUserData("Customer Brand", customerBrand ?: "", true, "Customer_Brand__c")
        val manufacturerData = ChatUserData(
            "Customer Manufacturer", customerManufacturer ?: "", true, "Customer_Manufacturer__c"
        )
        val modelNumberData = ChatUserData(
            "Customer Model Number", customerModelNumber ?: "", true, "Customer_Model_Number__c"
        )
        val variationNameData = ChatUserData(
            "Customer Variation Name", customerVariationName ?: "", true, "Customer_Variation_Name__c"
        )
        val categoryData = ChatUserData("Customer Category", customerCategory ?: "", true, "Customer_Category__c")
        val languageData = ChatUserData(
            "preferredLanguage", preferredLanguage ?: "", true, "Customer_Language__c"
        )

        // These ChatUserData objects are shared between entities, so emailData, for example, feeds
        // both Contact.Email and Account.PersonEmail.
        val contactBuilder = ChatEntity.Builder()
        contactBuilder.c_4 = false
        contactBuilder.a(ChatEntityField.Builder().apply { e = false; c = false; d = false }.a("LastName", lastNameData))
        contactBuilder.a(ChatEntityField.Builder().apply { e = false; c = false; d = false }.a("FirstName", firstNameData))
        contactBuilder.a(ChatEntityField.Builder().apply { e = false; c = false; d = false }.a("Email", emailData))
        contactBuilder.a(ChatEntityField.Builder().apply { e = false; c = false; d = false }.a("Phone", phoneData))
        Arguments.checkNotNull("Contact")
        contactBuilder.a = "Contact"
        val contactEntity = ChatEntity(contactBuilder)

        val caseBuilder = ChatEntity.Builder()
        caseBuilder.c_4 = false
        caseBuilder.c = "CaseId"
        // Subject and Origin carry the fixed values "Case from Chat" and "Chat"; the remaining
        // Case fields are the customer product arguments.
        caseBuilder.a(ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("Subject", issueData))
        caseBuilder.a(ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("Origin", originData))
        caseBuilder.a(ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("Customer Brand", brandData))
        caseBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = false; d = false }
                .a("Customer Manufacturer", manufacturerData)
        )
        caseBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = false; d = false }
                .a("Customer Model Number", modelNumberData)
        )
        caseBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = false; d = false }
                .a("Customer Variation Name", variationNameData)
        )
        caseBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("Customer Category", categoryData)
        )
        Arguments.checkNotNull("Case")
        caseBuilder.a = "Case"
        val caseEntity = ChatEntity(caseBuilder)

        val accountBuilder = ChatEntity.Builder()
        accountBuilder.c_4 = true
        accountBuilder.d = "Case"
        accountBuilder.e = "AccountId"
        accountBuilder.a(ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("FirstName", firstNameData))
        accountBuilder.a(ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("LastName", lastNameData))
        accountBuilder.a(ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("PersonEmail", emailData))
        // The c flag depends on accountNumber: null or blank sets it on Phone and clears it on
        // AccountNumber, and "12345" does the reverse, so exactly one of the two fields has it
        // set.
        accountBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = accountNumber.isNullOrBlank(); d = false }
                .a("Phone", phoneData)
        )
        accountBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = !accountNumber.isNullOrBlank(); d = true }
                .a("AccountNumber", accountNumberData)
        )
        // phoneData is attached twice to Account, as Phone and as Phone_Without_Code__c, both
        // holding the same digits-only number.
        accountBuilder.a(
            ChatEntityField.Builder().apply { e = false; c = true; d = true }.a("Phone_Without_Code__c", phoneData)
        )
        // RecordTypeId appears twice with different flag sets, once with the person record type
        // and once with recordTypeData, which also fills Chat_Record_Id__c.
        accountBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("RecordTypeId", personRecordTypeData)
        )
        accountBuilder.a(
            ChatEntityField.Builder().apply { e = false; c = true; d = true }.a("RecordTypeId", recordTypeData)
        )
        accountBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = false; d = false }.a("Chat_Record_Id__c", recordTypeData)
        )
        accountBuilder.a(
            ChatEntityField.Builder().apply { e = true; c = false; d = false }
                .a("Chat_Line_Of_Business__c", lineOfBusinessData)
        )
        Arguments.checkNotNull("Account")
        accountBuilder.a = "Account"
        val accountEntity = ChatEntity(accountBuilder)

        // All 17 user data values are sent; customerNameData and languageData appear only here and
        // are not mapped into any entity.
        configBuilder.userData = listOf(
            firstNameData,
            lastNameData,
            customerNameData,
            emailData,
            phoneData,
            accountNumberData,
            brandData,
            manufacturerData,
            modelNumberData,
            variationNameData,
            categoryData,
            recordTypeData,
            personRecordTypeData,
            lineOfBusinessData,
            issueData,
            originData,
            languageData
        )
        // Entities are listed as Contact, Case, Account; Account names the Case entity and
        // "AccountId" in its builder.
        configBuilder.entities = listOf(contactEntity, caseEntity, accountEntity)

        val uiConfigBuilder = ChatUIConfiguration.Builder()
        // The pre-chat form is skipped, so the values built above are the only customer details
        // supplied.
        uiConfigBuilder.skipPreChat = true
        // Validates the constructor-supplied identifiers and pod host before the ChatConfiguration
        // is built from them.
        Arguments.checkNotEmpty(configBuilder.organizationId, "Organization ID")
        Arguments.checkNotEmpty(configBuilder.buttonId, "Button ID")
        Arguments.checkNotEmpty(configBuilder.deploymentId, "Deployment ID")
        Arguments.checkHostName(configBuilder.pod)
        uiConfigBuilder.chatConfiguration = ChatConfiguration(configBuilder)
        Arguments.checkNotNull(uiConfigBuilder.chatConfiguration, "Please provide a ChatConfiguration instance.")
        val uiConfiguration = ChatUIConfiguration(uiConfigBuilder)
        val chatUi = ChatUI(uiConfiguration)

        val async = BasicAsync.create<InternalChatUIClient>()
        // Each component below is created only when its slot is still null, so anything chatUi.clientBuilder
        // already supplied is kept.
        val clientBuilder = chatUi.clientBuilder
        // The application context comes from the gateway cast above; several defaults below are
        // built from this slot.
        clientBuilder.a = gateway.app
        clientBuilder.c = chatUi.configuration
        Arguments.checkNotNull(clientBuilder.a)
        Arguments.checkNotNull(clientBuilder.c)
        if (clientBuilder.d == null) {
            clientBuilder.d = IntentFactory()
        }
        // ChatCore reads clientBuilder.c, so the configuration must be assigned before this step.
        if (clientBuilder.b == null) {
            val chatConfiguration = clientBuilder.c.chatConfiguration
            val connection = ChatServiceConnection.Builder().a()
            clientBuilder.b = ChatCore(chatConfiguration, connection)
        }
        if (clientBuilder.e == null) {
            clientBuilder.e = StateTracker()
        }
        if (clientBuilder.f == null) {
            clientBuilder.f = AvatarCache(clientBuilder.a)
        }
        if (clientBuilder.g == null) {
            clientBuilder.g = MessageReceiver()
        }
        // The sender is registered in the receiver's senders list, so it relies on the receiver
        // slot g being filled just before.
        if (clientBuilder.h == null) {
            val senderBuilder = MessageSender.Builder()
            senderBuilder.receiver = clientBuilder.g
            Arguments.checkNotNull(senderBuilder.receiver)
            val sender = MessageSender()
            senderBuilder.receiver.senders.add(sender)
            clientBuilder.h = sender
        }
        if (clientBuilder.i == null) {
            clientBuilder.i = PresenterManager.Builder()
        }
        if (clientBuilder.j == null) {
            clientBuilder.j = ViewFactory.Builder()
        }
        if (clientBuilder.k == null) {
            clientBuilder.k = ActivityTracker()
        }
        if (clientBuilder.l == null) {
            clientBuilder.l = ViewStateTracker.Builder()
        }
        if (clientBuilder.o == null) {
            clientBuilder.o = PreChatTracker.Builder()
        }
        if (clientBuilder.p == null) {
            // Built from the activity tracker in slot k, which must be filled first.
            clientBuilder.p = BackgroundTracker.create(clientBuilder.k)
        }
        // The notification manager uses the receiver, activity tracker and application slots, so
        // it comes after all three are filled.
        if (clientBuilder.m == null) {
            val notificationBuilder = ChatNotificationManager.Builder()
            notificationBuilder.c = clientBuilder.g
            notificationBuilder.d = clientBuilder.k
            notificationBuilder.b = clientBuilder.a
            Arguments.checkNotNull(notificationBuilder.b)
            Arguments.checkNotNull(notificationBuilder.c)
            Arguments.checkNotNull(notificationBuilder.d)
            if (notificationBuilder.e == null) {
                notificationBuilder.e = BackgroundTracker.create(notificationBuilder.d)
            }
            if (notificationBuilder.f == null) {
                // The channel id and name come from the chat UI string resources, with high
                // importance.
                val channelId = notificationBuilder.b.getString(R.string.chat_message_notification_channel_id)
                val channelName = notificationBuilder.b.getString(R.string.chat_message_notification_channel_name)
                notificationBuilder.f = SalesforceNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            }
            if (notificationBuilder.g == null) {
                notificationBuilder.g = SalesforceNotificationManager.h(notificationBuilder.b)
            }
            if (notificationBuilder.h == null) {
                notificationBuilder.h = SalesforceNotificationBuilder.Builder()
                    .b(notificationBuilder.f)
                    .a(notificationBuilder.b)
            }
            if (notificationBuilder.i == null) {
                // If the agent avatar drawable cannot be loaded, the chat service icon is used
                // instead.
                val avatar = AppCompatResources.getDrawable(notificationBuilder.b, R.drawable.salesforce_agent_avatar)
                notificationBuilder.i = DrawableUtils.b(
                    avatar ?: AppCompatResources.getDrawable(
                        notificationBuilder.b,
                        R.drawable.salesforce_chat_service_icon
                    )
                )
            }
            // Notifications point at this app's own launch intent, which Android returns as null
            // when the package has no launcher activity.
            if (notificationBuilder.j == null) {
                val launchIntent = notificationBuilder.b.packageManager
                    .getLaunchIntentForPackage(notificationBuilder.b.packageName)
                val application = notificationBuilder.b
                notificationBuilder.j = notificationBuilder.a.a(application, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            clientBuilder.m = ChatNotificationManager(notificationBuilder)
        }
        if (clientBuilder.n == null) {
            val fileTransferBuilder = FileTransferManager.Builder()
            fileTransferBuilder.a = clientBuilder.a
            // File transfer is built from the application in slot a.
            clientBuilder.n = fileTransferBuilder.a()
        }
        if (clientBuilder.q == null) {
            clientBuilder.q = KnowledgeArticleDataProviderWrapper()
        }
        if (clientBuilder.r == null) {
            clientBuilder.r = KnowledgeArticleClickListenerWrapper()
        }
        if (clientBuilder.s == null) {
            clientBuilder.s = ChatAppLinkClickListener()
        }
        // The client is built from the fully populated builder and stored as the async result;
        // ChatUiAttachLambda receives it for the given activity.
        async.setResult(InternalChatUIClient(clientBuilder))
        async.addErrorHandler(ChatErrorHandler()).addResultHandler(ChatUiAttachLambda(activity)::invoke)
    }

    /**
     * Always true; availability is checked only when startChat runs.
     */
    override fun isEnabled() = true
}
