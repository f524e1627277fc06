/*
 * Fills ChatActivity's three package-visible fields from providers. The constructor keeps the
 * providers, create is a static factory for it, and injectMembers takes one instance from each
 * provider and assigns the view, presenter and session runner in that order. A null activity is
 * rejected with a NullPointerException.
 */
package com.garnenex.nativeclaims.ui.activity;

import com.garnenex.nativeclaims.claims.ClaimsAsyncRunner;
import com.garnenex.nativeclaims.ui.presenter.ChatPresenter;
import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatActivityMembersInjector implements MembersInjector<ChatActivity> {
    private final Provider<NativeClaimsResponseView> chatViewProvider;
    private final Provider<ChatPresenter> presenterProvider;
    private final Provider<ClaimsAsyncRunner> repositoryProvider;

    public ChatActivityMembersInjector(
    Provider<NativeClaimsResponseView> chatViewProvider,
    Provider<ChatPresenter> presenterProvider,
    Provider<ClaimsAsyncRunner> repositoryProvider) {  
        // These asserts check the providers only when Java assertions are enabled; otherwise a
        // null provider shows up later as a NullPointerException in injectMembers.
        assert chatViewProvider != null;
        this.chatViewProvider = chatViewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ChatActivity> create(
    Provider<NativeClaimsResponseView> chatViewProvider, 
    Provider<ChatPresenter> presenterProvider, 
    Provider<ClaimsAsyncRunner> repositoryProvider) {  
        return new ChatActivityMembersInjector(chatViewProvider, presenterProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(ChatActivity instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This runs before ChatActivity calls super.onCreate, so chatView is already set when the
        // base class asks for its content view.
        instance.chatView = chatViewProvider.get();
        instance.presenter = presenterProvider.get();
        instance.repository = repositoryProvider.get();
    }
}
