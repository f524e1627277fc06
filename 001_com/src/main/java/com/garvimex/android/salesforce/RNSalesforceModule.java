/*
 * Builds a Salesforce chat client when JavaScript calls the React Native module, and settles the
 * caller's promise through async handlers. launchNativeChat creates a ChatConfiguration from the
 * org, button, deployment and pod values in config. configureChatDetails then adds user data and
 * Contact, Case and Account entity mappings drawn from both maps. The result is wrapped in a UI
 * configuration that starts minimized and skips pre-chat, and an InternalChatUIClient is put
 * together by filling each empty builder slot with a new collaborator. The client goes into a
 * fresh BasicAsync, whose result, error and completion handlers all receive nativePromise. The
 * module keeps no fields, so every call builds its own client.
 */
package com.garvimex.android.salesforce;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.ChatCore;
import com.salesforce.android.chat.core.internal.client.InternalChatClient;
import com.salesforce.android.chat.core.internal.service.ChatConfigurationSerializer;
import com.salesforce.android.chat.core.internal.service.ChatServiceConnection;
import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatEntityField;
import com.salesforce.android.chat.core.model.ChatUserData;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.chat.ui.internal.filetransfer.ContentQueryHelper;
import com.salesforce.android.chat.ui.internal.filetransfer.ExifReader;
import com.salesforce.android.chat.ui.internal.filetransfer.FileTransferCache;
import com.salesforce.android.chat.ui.internal.filetransfer.FileTransferManager;
import com.salesforce.android.chat.ui.internal.filetransfer.ImageContentResolver;
import com.salesforce.android.chat.ui.internal.filetransfer.ImageProcessor;
import com.salesforce.android.chat.ui.internal.filetransfer.ImageSender;
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleClickListenerWrapper;
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleDataProviderWrapper;
import com.salesforce.android.chat.ui.internal.messaging.MessageReceiver;
import com.salesforce.android.chat.ui.internal.messaging.MessageSender;
import com.salesforce.android.chat.ui.internal.minimize.ViewStateTracker;
import com.salesforce.android.chat.ui.internal.notification.ChatNotificationManager;
import com.salesforce.android.chat.ui.internal.prechat.PreChatTracker;
import com.salesforce.android.chat.ui.internal.presenter.PresenterManager;
import com.salesforce.android.chat.ui.internal.state.AvatarCache;
import com.salesforce.android.chat.ui.internal.state.StateTracker;
import com.salesforce.android.chat.ui.internal.view.ViewFactory;
import com.salesforce.android.service.common.utilities.activity.ActivityTracker;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.functional.Optional;
import com.salesforce.android.service.common.utilities.internal.android.BackgroundTracker;
import com.salesforce.android.service.common.utilities.internal.android.ContentFactory;
import com.salesforce.android.service.common.utilities.internal.android.CursorFactory;
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory;
import com.salesforce.android.service.common.utilities.internal.android.notification.NotificationChannel;
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationBuilder;
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationChannel;
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationManager;
import com.salesforce.android.service.common.utilities.threading.JobQueue;
import com.salesforce.android.service.common.utilities.threading.PriorityThreadFactory;
import com.salesforce.android.service.common.utilities.validation.Arguments;

import d.g.a.d.LaunchChatCompletionHandler;
import d.g.a.d.LaunchChatErrorHandler;
import d.g.a.d.LaunchChatResultHandler;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

public class RNSalesforceModule extends ReactContextBaseJavaModule {

    /**
     * The bridge supplies the application context; getReactApplicationContext later hands it back
     * as the context for the chat client and its parts.
     */
    public RNSalesforceModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks this module up by this exact string, so changing it breaks every JS
        // caller.
        return "RNSalesforce";
    }

    /**
     * Sets the builder's userData and entities lists, replacing anything already assigned to them.
     * Values are read from options (email, phone, lineOfBusiness, subClient) and from config
     * (recordTypeId, personRecordTypeId); the rest are fixed literals.
     */
    private void configureChatDetails(ChatConfiguration.Builder builder, ReadableMap config, ReadableMap options) {
        final ArrayList<ChatUserData> chatUserData = new ArrayList<>();
        // First and last name are fixed placeholders, not caller input: every chat sends "Unknown"
        // for both and "Unknown Unknown" as CustomerName.
        ChatUserData ChatFirstName = new ChatUserData("First Name", "Unknown", false);
        ChatUserData ChatLastName = new ChatUserData("Last Name", "Unknown", false);
        // ChatFullName goes into the user data list but is not mapped to any entity field below.
        ChatUserData ChatFullName = new ChatUserData("CustomerName", "Unknown Unknown", false, "Customer_Name__c");
        // ChatEmail and ChatPhone each feed two entities: the Contact fields and the Account
        // fields.
        ChatUserData ChatEmail = new ChatUserData("Email", options.getString("email"), true, "Customer_Email__c");
        ChatUserData ChatPhone = new ChatUserData("Phone", options.getString("phone"), true, "Customer_Phone__c");
        // The two record type ids come from config, not options, so they describe the deployment
        // rather than the user.
        ChatUserData ChatContactRecordTypeId = new ChatUserData("recordtypeid", config.getString("recordTypeId"), false);
        ChatUserData ChatPersonContactRecordTypeId = new ChatUserData("personRecordtypeid", config.getString("personRecordTypeId"), false);
        // lineOfBusiness ends up in Account.Chat_Line_Of_Business__c and subClient in
        // Account.Sub_Client__c.
        ChatUserData ChatLineOfBusinessRecordTypeId = new ChatUserData("lineOfBusiness", options.getString("lineOfBusiness"), true, "Line_Of_Business__c");
        ChatUserData ChatSubClientRecordTypeId = new ChatUserData("SubClient", options.getString("subClient"), true);
        // Issue and Origin are constant for every chat and become the Case Subject and Origin
        // fields below.
        ChatUserData ChatCaseIssue = new ChatUserData("Issue", "Case from Chat", true);
        ChatUserData ChatCaseOrigin = new ChatUserData("Origin", "Chat", true);

        // The list order here is the order in which the user data reaches builder.userData.
        chatUserData.add(ChatFirstName);
        chatUserData.add(ChatLastName);
        chatUserData.add(ChatFullName);
        chatUserData.add(ChatEmail);
        chatUserData.add(ChatPhone);
        chatUserData.add(ChatContactRecordTypeId);
        chatUserData.add(ChatPersonContactRecordTypeId);
        chatUserData.add(ChatLineOfBusinessRecordTypeId);
        chatUserData.add(ChatSubClientRecordTypeId);
        chatUserData.add(ChatCaseIssue);
        chatUserData.add(ChatCaseOrigin);

        // Each field gets a fresh ChatEntityField.Builder whose e, c and d flags are set before
        // a(...) is called with the field name and one of the ChatUserData objects above. The
        // returned value is appended to the entity builder's b list. All four Contact fields have
        // e, c and d false.
        final ChatEntity.Builder contactBuilder = new ChatEntity.Builder();
        final ChatEntityField.Builder contactLastNameField = new ChatEntityField.Builder();
        contactLastNameField.e = false;
        contactLastNameField.c = false;
        contactLastNameField.d = false;
        contactBuilder.b.add(contactLastNameField.a("LastName", ChatLastName));
        final ChatEntityField.Builder contactFirstNameField = new ChatEntityField.Builder();
        contactFirstNameField.e = false;
        contactFirstNameField.c = false;
        contactFirstNameField.d = false;
        contactBuilder.b.add(contactFirstNameField.a("FirstName", ChatFirstName));
        final ChatEntityField.Builder contactEmailField = new ChatEntityField.Builder();
        contactEmailField.e = false;
        contactEmailField.c = false;
        contactEmailField.d = false;
        contactBuilder.b.add(contactEmailField.a("Email", ChatEmail));
        final ChatEntityField.Builder contactPhoneField = new ChatEntityField.Builder();
        contactPhoneField.e = false;
        contactPhoneField.c = false;
        contactPhoneField.d = false;
        contactBuilder.b.add(contactPhoneField.a("Phone", ChatPhone));
        // Unlike Case and Account, the Contact builder gets none of its c, d or e strings set
        // before a("Contact") is called.
        final ChatEntity contact = contactBuilder.a("Contact");

        final ChatEntity.Builder caseBuilder = new ChatEntity.Builder();
        // Case sets only c on its entity builder, and both of its fields have e true with c and d
        // false.
        caseBuilder.c = "CaseId";
        final ChatEntityField.Builder caseSubjectField = new ChatEntityField.Builder();
        caseSubjectField.e = true;
        caseSubjectField.c = false;
        caseSubjectField.d = false;
        caseBuilder.b.add(caseSubjectField.a("Subject", ChatCaseIssue));
        final ChatEntityField.Builder caseOriginField = new ChatEntityField.Builder();
        caseOriginField.e = true;
        caseOriginField.c = false;
        caseOriginField.d = false;
        caseBuilder.b.add(caseOriginField.a("Origin", ChatCaseOrigin));
        final ChatEntity Case = caseBuilder.a("Case");

        // Account sets d to "Case" and both e and c to "AccountId". Most of its fields have e
        // true, but Phone_Without_Code__c and the second RecordTypeId use e false with c true.
        final ChatEntity.Builder accountBuilder = new ChatEntity.Builder();
        accountBuilder.d = "Case";
        accountBuilder.e = "AccountId";
        accountBuilder.c = "AccountId";
        final ChatEntityField.Builder accountFirstNameField = new ChatEntityField.Builder();
        accountFirstNameField.e = true;
        accountFirstNameField.c = false;
        accountFirstNameField.d = false;
        accountBuilder.b.add(accountFirstNameField.a("FirstName", ChatFirstName));
        final ChatEntityField.Builder accountLastNameField = new ChatEntityField.Builder();
        accountLastNameField.e = true;
        accountLastNameField.c = false;
        accountLastNameField.d = false;
        accountBuilder.b.add(accountLastNameField.a("LastName", ChatLastName));
        final ChatEntityField.Builder accountEmailField = new ChatEntityField.Builder();
        accountEmailField.e = true;
        accountEmailField.c = false;
        accountEmailField.d = false;
        accountBuilder.b.add(accountEmailField.a("PersonEmail", ChatEmail));
        final ChatEntityField.Builder accountPhoneField = new ChatEntityField.Builder();
        accountPhoneField.e = true;
        accountPhoneField.c = false;
        accountPhoneField.d = false;
        accountBuilder.b.add(accountPhoneField.a("Phone", ChatPhone));
        final ChatEntityField.Builder accountPhoneWithoutCodeField = new ChatEntityField.Builder();
        accountPhoneWithoutCodeField.e = false;
        accountPhoneWithoutCodeField.c = true;
        accountPhoneWithoutCodeField.d = false;
        // Same ChatPhone value as the Phone field above, but with the flag pattern switched from e
        // to c.
        accountBuilder.b.add(accountPhoneWithoutCodeField.a("Phone_Without_Code__c", ChatPhone));
        final ChatEntityField.Builder accountPersonRecordTypeField = new ChatEntityField.Builder();
        accountPersonRecordTypeField.e = true;
        accountPersonRecordTypeField.c = false;
        accountPersonRecordTypeField.d = false;
        // RecordTypeId appears twice on Account. This entry takes personRecordTypeId with e set;
        // the next one takes recordTypeId with c and d set.
        accountBuilder.b.add(accountPersonRecordTypeField.a("RecordTypeId", ChatPersonContactRecordTypeId));
        final ChatEntityField.Builder accountRecordTypeField = new ChatEntityField.Builder();
        accountRecordTypeField.e = false;
        accountRecordTypeField.c = true;
        accountRecordTypeField.d = true;
        // The only field in this method with d set to true.
        accountBuilder.b.add(accountRecordTypeField.a("RecordTypeId", ChatContactRecordTypeId));
        final ChatEntityField.Builder accountChatRecordIdField = new ChatEntityField.Builder();
        accountChatRecordIdField.e = true;
        accountChatRecordIdField.c = false;
        accountChatRecordIdField.d = false;
        // Chat_Record_Id__c is fed from ChatContactRecordTypeId, the recordTypeId value read from
        // config.
        accountBuilder.b.add(accountChatRecordIdField.a("Chat_Record_Id__c", ChatContactRecordTypeId));
        final ChatEntityField.Builder accountLineOfBusinessField = new ChatEntityField.Builder();
        accountLineOfBusinessField.e = true;
        accountLineOfBusinessField.c = false;
        accountLineOfBusinessField.d = false;
        accountBuilder.b.add(accountLineOfBusinessField.a("Chat_Line_Of_Business__c", ChatLineOfBusinessRecordTypeId));
        final ChatEntityField.Builder accountSubClientField = new ChatEntityField.Builder();
        accountSubClientField.e = true;
        accountSubClientField.c = false;
        accountSubClientField.d = false;
        accountBuilder.b.add(accountSubClientField.a("Sub_Client__c", ChatSubClientRecordTypeId));
        final ChatEntity Account = accountBuilder.a("Account");

        // Entities are listed as Contact, Case, Account; Account's builder refers to "Case"
        // through its d field.
        final ArrayList<ChatEntity> chatEntities = new ArrayList<>();
        chatEntities.add(contact);
        chatEntities.add(Case);
        chatEntities.add(Account);

        // Plain field assignment, so a second call on the same builder replaces these lists rather
        // than adding to them.
        builder.userData = chatUserData;
        builder.entities = chatEntities;
    }

    /**
     * Expects config to hold orgId, buttonId, deploymentId, pod, recordTypeId and
     * personRecordTypeId, and options to hold email, phone, lineOfBusiness and subClient. The
     * Arguments checks on the ids and pod run before nativePromise is passed to any handler.
     */
    @ReactMethod
    public void launchNativeChat(ReadableMap config, ReadableMap options, Promise nativePromise) {
        // 1. Build the chat configuration object to pass to the ChatUi objects
        final ChatConfiguration.Builder chatConfigurationBuilder = new ChatConfiguration.Builder(
                config.getString("orgId"),
                config.getString("buttonId"),
                config.getString("deploymentId"),
                config.getString("pod"));

        // Has to run before new ChatConfiguration(...) below, since that constructor reads the
        // builder, including the userData and entities set here.
        configureChatDetails(chatConfigurationBuilder, config, options);

        // 2. Build the Chat UI configuration object
        final ChatUIConfiguration.Builder uiConfigurationBuilder = new ChatUIConfiguration.Builder();

        // Both flags are fixed here, not read from config or options, so every launch starts
        // minimized and skips the pre-chat form.
        uiConfigurationBuilder.startMinimized = true;
        uiConfigurationBuilder.skipPreChat = true;

        // The values are read back from the builder, so an empty orgId, buttonId or deploymentId
        // in config, or a pod that fails the host-name check, is caught here before any client is
        // created.
        Arguments.checkNotEmpty(chatConfigurationBuilder.organizationId, "Organization ID");
        Arguments.checkNotEmpty(chatConfigurationBuilder.buttonId, "Button ID");
        Arguments.checkNotEmpty(chatConfigurationBuilder.deploymentId, "Deployment ID");
        Arguments.checkHostName(chatConfigurationBuilder.pod);
        // The same ChatConfiguration object is stored on the UI builder and kept in a local for
        // the null check below.
        final ChatConfiguration chatConfiguration = uiConfigurationBuilder.chatConfiguration =
                new ChatConfiguration(chatConfigurationBuilder, null);
        final Pattern argumentPattern = Arguments.HOST_NAME_PATTERN;
        Objects.requireNonNull(chatConfiguration, "Please provide a ChatConfiguration instance.");
        // Built after chatConfiguration is set on uiConfigurationBuilder, so the UI configuration
        // carries the core configuration that ChatCore later reads from it.
        final ChatUIConfiguration uiConfiguration = new ChatUIConfiguration(uiConfigurationBuilder, null);

        // 3. Build the InternalChatUiClient instance, filling in every component that was not set
        final InternalChatUIClient.Builder clientBuilder = new InternalChatUIClient.Builder();
        // This context becomes clientBuilder.a and is reused below by the avatar cache, the
        // notification manager and the file transfer parts.
        final ReactApplicationContext context = this.getReactApplicationContext();
        // callback is local, so each launch has its own async result, and its handlers only ever
        // see the client built in this call.
        final BasicAsync callback = new BasicAsync<>();
        clientBuilder.a = context;
        clientBuilder.c = uiConfiguration;
        Objects.requireNonNull(context);
        Objects.requireNonNull(clientBuilder.c);
        // Each block below fills a clientBuilder slot only when it is still null, so any value set
        // earlier is kept.
        if (clientBuilder.d == null) {
            clientBuilder.d = new IntentFactory();
        }
        // ChatCore is built from the chatConfiguration held by the UI configuration and linked
        // through a ChatServiceConnection, whose three parts are filled by the same null checks.
        if (clientBuilder.b == null) {
            ChatConfiguration coreConfiguration = clientBuilder.c.chatConfiguration;
            ChatServiceConnection.Builder connectionBuilder = new ChatServiceConnection.Builder();
            if (connectionBuilder.a == null) {
                connectionBuilder.a = new InternalChatClient.Builder();
            }
            if (connectionBuilder.b == null) {
                connectionBuilder.b = new IntentFactory();
            }
            if (connectionBuilder.c == null) {
                connectionBuilder.c = new ChatConfigurationSerializer();
            }
            ChatServiceConnection connection = new ChatServiceConnection(connectionBuilder.a, connectionBuilder.b,
                    connectionBuilder.c, null);
            clientBuilder.b = new ChatCore(coreConfiguration, connection);
        }
        if (clientBuilder.e == null) {
            clientBuilder.e = new StateTracker();
        }
        if (clientBuilder.f == null) {
            // AvatarCache takes the context in a, which is why a is assigned before any of these
            // blocks run.
            clientBuilder.f = new AvatarCache(clientBuilder.a);
        }
        if (clientBuilder.g == null) {
            clientBuilder.g = new MessageReceiver();
        }
        if (clientBuilder.h == null) {
            // The sender gets the same MessageReceiver stored in g, so g must be filled before h;
            // requireNonNull checks that assignment.
            MessageSender.Builder messageSenderBuilder = new MessageSender.Builder();
            Objects.requireNonNull(messageSenderBuilder.receiver = clientBuilder.g);
            clientBuilder.h = new MessageSender(messageSenderBuilder, null);
        }
        if (clientBuilder.i == null) {
            clientBuilder.i = new PresenterManager.Builder();
        }
        if (clientBuilder.j == null) {
            clientBuilder.j = new ViewFactory.Builder();
        }
        if (clientBuilder.k == null) {
            clientBuilder.k = new ActivityTracker();
        }
        if (clientBuilder.l == null) {
            clientBuilder.l = new ViewStateTracker.Builder();
        }
        if (clientBuilder.o == null) {
            clientBuilder.o = new PreChatTracker.Builder();
        }
        if (clientBuilder.p == null) {
            // The background tracker is created from the ActivityTracker in k, so k must be filled
            // before p.
            clientBuilder.p = BackgroundTracker.create(clientBuilder.k);
        }
        // A notification manager is built only when the UI configuration's notifyWhenMinimized flag is set;
        // otherwise m stays null.
        if (clientBuilder.m == null && clientBuilder.c.notifyWhenMinimized) {
            // Reuses the receiver from g, the activity tracker from k and the context from a, so
            // all three must already be set when this block runs.
            ChatNotificationManager.Builder notificationManagerBuilder = new ChatNotificationManager.Builder();
            notificationManagerBuilder.c = clientBuilder.g;
            notificationManagerBuilder.d = clientBuilder.k;
            Objects.requireNonNull(notificationManagerBuilder.b = clientBuilder.a);
            Objects.requireNonNull(notificationManagerBuilder.c);
            Objects.requireNonNull(notificationManagerBuilder.d);
            if (notificationManagerBuilder.e == null) {
                notificationManagerBuilder.e = BackgroundTracker.create(notificationManagerBuilder.d);
            }
            if (notificationManagerBuilder.f == null) {
                // The channel id and name come from the chat UI library's string resources.
                String channelId = notificationManagerBuilder.b.getString(R.string.chat_message_notification_channel_id);
                String channelName = notificationManagerBuilder.b.getString(R.string.chat_message_notification_channel_name);
                notificationManagerBuilder.f = new SalesforceNotificationChannel(channelId, channelName, 4);
            }
            if (notificationManagerBuilder.g == null) {
                Context notificationContext = notificationManagerBuilder.b;
                notificationManagerBuilder.g = new SalesforceNotificationManager(notificationContext);
            }
            if (notificationManagerBuilder.h == null) {
                SalesforceNotificationBuilder.Builder notificationBuilder = new SalesforceNotificationBuilder.Builder();
                NotificationChannel channel = notificationManagerBuilder.f;
                if (channel != null) {
                    // If channel were null, notificationBuilder.b would keep its existing value
                    // and the notification would carry no channel id from here.
                    notificationBuilder.b = channel.getId();
                }
                notificationManagerBuilder.h = notificationBuilder.a(notificationManagerBuilder.b);
            }
            if (notificationManagerBuilder.i == null) {
                // Render the agent avatar (or the service icon as fallback) into a bitmap
                Drawable avatarDrawable = AppCompatResources.getDrawable(notificationManagerBuilder.b, R.drawable.salesforce_agent_avatar);
                // Falls back to the service icon when the agent avatar drawable can't be resolved.
                if (avatarDrawable == null) {
                    avatarDrawable = AppCompatResources.getDrawable(notificationManagerBuilder.b, R.drawable.salesforce_chat_service_icon);
                }
                // The bitmap takes the drawable's intrinsic size. For example, a 48 by 48 drawable
                // gives a 48 by 48 ARGB_8888 bitmap, and setBounds then stretches the drawable
                // over that whole canvas before it is drawn.
                Bitmap bitmap = Bitmap.createBitmap(avatarDrawable.getIntrinsicWidth(),
                        avatarDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                avatarDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                avatarDrawable.draw(canvas);
                notificationManagerBuilder.i = bitmap;
            }
            if (notificationManagerBuilder.j == null) {
                // j becomes a PendingIntent for this app's launch intent, looked up through the
                // package manager by the app's own package name. FLAG_UPDATE_CURRENT replaces the
                // extras of any existing pending intent with request code 0, and FLAG_IMMUTABLE
                // prevents callers from filling in the intent.
                Intent launchIntentForPackage = notificationManagerBuilder.b.getPackageManager()
                        .getLaunchIntentForPackage(notificationManagerBuilder.b.getPackageName());
                IntentFactory intentFactory = notificationManagerBuilder.a;
                Context notificationContext = notificationManagerBuilder.b;
                Objects.requireNonNull(intentFactory);
                notificationManagerBuilder.j = PendingIntent.getActivity(notificationContext, 0,
                        launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            clientBuilder.m = new ChatNotificationManager(notificationManagerBuilder, null);
        }
        if (clientBuilder.n == null) {
            // The file transfer parts share one FileTransferCache. The processor and the sender
            // both receive b, and the sender also receives the processor in c, so the order is
            // cache, processor, resolver, sender.
            FileTransferManager.Builder fileTransferBuilder = new FileTransferManager.Builder();
            fileTransferBuilder.a = clientBuilder.a;
            Objects.requireNonNull(clientBuilder.c);
            // f is set to null here and later wrapped in an Optional for the content resolver.
            fileTransferBuilder.f = null;
            Objects.requireNonNull(fileTransferBuilder.a);
            if (fileTransferBuilder.b == null) {
                fileTransferBuilder.b = new FileTransferCache();
            }
            if (fileTransferBuilder.c == null) {
                ImageProcessor.Builder imageProcessorBuilder = new ImageProcessor.Builder();
                Context processorContext = imageProcessorBuilder.a = fileTransferBuilder.a;
                imageProcessorBuilder.b = fileTransferBuilder.b;
                Objects.requireNonNull(processorContext);
                Objects.requireNonNull(imageProcessorBuilder.b);
                if (imageProcessorBuilder.c == null) {
                    // Image processing jobs run on a cached thread pool whose threads come from
                    // PriorityThreadFactory.background().
                    imageProcessorBuilder.c = new JobQueue(Executors.newCachedThreadPool(PriorityThreadFactory.background()));
                }
                fileTransferBuilder.c = new ImageProcessor(imageProcessorBuilder, null);
            }
            if (fileTransferBuilder.d == null) {
                ImageContentResolver.Builder contentResolverBuilder = new ImageContentResolver.Builder();
                Context resolverContext = contentResolverBuilder.a = fileTransferBuilder.a;
                String fileTransferOption = fileTransferBuilder.f;
                contentResolverBuilder.g = new Optional<>(fileTransferOption);
                Objects.requireNonNull(resolverContext);
                if (contentResolverBuilder.b == null) {
                    ExifReader.Builder exifReaderBuilder = new ExifReader.Builder();
                    if (exifReaderBuilder.a == null) {
                        exifReaderBuilder.a = new ExifReader.ExifInterfaceProvider();
                    }
                    contentResolverBuilder.b = new ExifReader(exifReaderBuilder, null);
                }
                if (contentResolverBuilder.c == null) {
                    // Uses the ContentResolver of the context in a, the same application context
                    // as the client.
                    contentResolverBuilder.c = contentResolverBuilder.a.getContentResolver();
                }
                if (contentResolverBuilder.d == null) {
                    contentResolverBuilder.d = new ContentFactory();
                }
                if (contentResolverBuilder.e == null) {
                    contentResolverBuilder.e = new CursorFactory();
                }
                if (contentResolverBuilder.f == null) {
                    contentResolverBuilder.f = new ContentQueryHelper();
                }
                fileTransferBuilder.d = new ImageContentResolver(contentResolverBuilder, null);
            }
            if (fileTransferBuilder.e == null) {
                ImageSender.Builder imageSenderBuilder = new ImageSender.Builder();
                imageSenderBuilder.b = fileTransferBuilder.b;
                // requireNonNull fails here if the processor block above left c unset.
                Objects.requireNonNull(imageSenderBuilder.a = fileTransferBuilder.c);
                Objects.requireNonNull(imageSenderBuilder.b);
                fileTransferBuilder.e = new ImageSender(imageSenderBuilder, null);
            }
            clientBuilder.n = new FileTransferManager(fileTransferBuilder, null);
        }
        if (clientBuilder.q == null) {
            Objects.requireNonNull(clientBuilder.c);
            clientBuilder.q = new KnowledgeArticleDataProviderWrapper(null);
        }
        if (clientBuilder.r == null) {
            Objects.requireNonNull(clientBuilder.c);
            clientBuilder.r = new KnowledgeArticleClickListenerWrapper(null);
        }

        // 4. Set the client as the result of the callback
        callback.setResult(new InternalChatUIClient(clientBuilder, null));

        // 5. Attach the promise handlers; the result handler runs now if the result is already there
        final LaunchChatResultHandler resultHandler = new LaunchChatResultHandler(nativePromise);
        // The result handler is skipped when callback.cancelled is set or callback.error is non-null.
        // Otherwise it runs at once if callback.hasResult is set, or is queued in callback.resultHandlers.
        if (!callback.cancelled && callback.error == null) {
            // resultHandlers holds handlers for a result that arrives later; this branch decides
            // between running resultHandler now and queuing it.
            if (callback.hasResult) {
                resultHandler.onResult(callback, callback.result);
            } else {
                callback.resultHandlers.add(resultHandler);
            }
        }
        // These two handlers are attached whatever branch ran above; the completion handler also receives
        // this module.
        callback.addErrorHandler(new LaunchChatErrorHandler(nativePromise));
        // The module itself is handed to the completion handler along with the promise, so that
        // handler can reach the module after the result is delivered.
        callback.addCompletionHandler(new LaunchChatCompletionHandler(this, nativePromise));
    }

}
