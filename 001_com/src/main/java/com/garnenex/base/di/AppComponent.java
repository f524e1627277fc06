/*
 * Application-level injection component that injects the application object and creates one child
 * injector per screen or feature. Each factory method takes the module that configures that
 * feature and returns the injector that feature's screens use. Four methods share the name plus
 * and differ only by module type, and several other names do not match the feature they return.
 * Identify a method by its module parameter and return type rather than by its name.
 */
package com.garnenex.base.di;

import com.garnenex.GarneNexApplication;
import com.garnenex.forcedupdate.di.ForcedUpdateInjector;
import com.garnenex.forcedupdate.di.ForcedUpdateModule;
import com.garnenex.nativeclaims.AddressEntryActivityInjector;
import com.garnenex.nativeclaims.AddressEntryActivityModule;
import com.garnenex.nativeclaims.ChatActivityInjector;
import com.garnenex.nativeclaims.ChatActivityModule;
import com.garnenex.nativeclaims.CreditCardEntryActivityInjector;
import com.garnenex.nativeclaims.CreditCardEntryActivityModule;
import com.garnenex.nativeclaims.DateEntryActivityInjector;
import com.garnenex.nativeclaims.DateEntryActivityModule;
import com.garnenex.registration.auto.di.ActivityInjector;
import com.garnenex.registration.auto.di.AutoRegistrationModule;
import com.garnenex.registration.token.validation.ValidationActivityInjector;
import com.garnenex.registration.token.validation.ValidationModule;
import com.garnenex.registration.token.editemail.injection.EditEmailActivityComponent;
import com.garnenex.registration.token.editemail.injection.EditEmailModule;
import com.garnenex.zaltaro.screenshare.di.ScreenShareComponent;
import com.garnenex.zaltaro.screenshare.di.ScreenShareModule;
import com.garnenex.tmobile.home.di.HomeInjector;
import com.garnenex.tmobile.home.di.HomeModule;

public interface AppComponent {
    /**
     * Injects the fields of the application instance itself.
     */
    void injectApplication(GarneNexApplication app);

    /**
     * The plus overloads are told apart only by parameter: Home, Validation, EditEmail and Chat
     * modules.
     */
    HomeInjector plus(HomeModule module);

    ForcedUpdateInjector forcedUpdate(ForcedUpdateModule module);

    ValidationActivityInjector plus(ValidationModule module);

    ActivityInjector addAutoRegistrationComponent(AutoRegistrationModule module);

    EditEmailActivityComponent plus(EditEmailModule module);

    ScreenShareComponent screenShareModule(ScreenShareModule module);

    AddressEntryActivityInjector addressEntryInjector(AddressEntryActivityModule module);

    /**
     * Returns the date entry injector, and the next method returns the credit card entry injector.
     */
    DateEntryActivityInjector nativeClaimsRouter(DateEntryActivityModule module);

    CreditCardEntryActivityInjector nativeClaimsView(CreditCardEntryActivityModule module);

    ChatActivityInjector plus(ChatActivityModule module);
}
