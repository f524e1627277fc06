/*
 * Chooses, when it is built for a session, how the survey link is obtained, and hands the link out
 * only after the chat channel has connected. The constructor picks a strategy from the
 * SessionDescriptor. A custom survey URL is queried through CustomUrlLocator, and a plain survey
 * URL is used directly, with a language parameter added for matching hosts. With neither URL, no
 * survey is offered. resolve runs the strategy only when a ConnectedEvent has arrived since the
 * last delivered link and the strategy supports fetching; every other path reports onNoSurvey.
 */
package com.mivilin.rescuesdk.internal.survey;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.internal.app.LanguageInfo;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;

/**
 * Implementation for the customer survey resolver.
 */
public class CustomerSurveyResolverImpl implements CustomerSurveyResolver {
    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());
    private final LanguageInfo languageInfo;
    /**
     * This flag is set by onChatChannelConnected and cleared only after a link is delivered, so a
     * failed fetch leaves it set for a later retry.
     */
    private boolean chatConnected;
    private UrlGetterStrategy strategy;

    public CustomerSurveyResolverImpl(CustomUrlLocator searchUrlFetchService, LanguageInfo languageInfo,
                                      SessionDescriptor session) {
        this.languageInfo = languageInfo;

        // The custom URL takes precedence: when both URLs are present, the locator-based strategy
        // is used and the plain survey URL is ignored.
        if (session.getCustomSurveyUrl() != null) {
            this.strategy = new LastTechnicianUrlGetterStrategy(session.getCustomSurveyUrl(), searchUrlFetchService);
        } else if (session.getSurveyUrl() != null) {
            this.strategy = new FirstTechnicianUrlGetterStrategy(session.getSurveyUrl());
        } else {
            this.strategy = new NoSurveyUrlGetterStrategy();
        }
    }

    @Override
    public void resolve(final SurveyListener listener) {
        if (chatConnected && strategy.supportsFetch()) {
            strategy.fetch(new AsyncCallback() {
                @Override
                public void onUrlFetched(String url) {
                    // Clearing the flag before notifying means a later resolve reports no survey
                    // until another ConnectedEvent arrives.
                    chatConnected = false;
                    listener.onSurveyLink(url);
                }

                @Override
                public void onFailure() {
                    listener.onNoSurvey();
                    logger.debug("Failed to fetch customer survey.");
                }
            }, languageInfo.getLanguageTag());
        } else {
            listener.onNoSurvey();
        }
    }

    /**
     * Only the arrival of the event matters; its content is never read.
     */
    @Subscribe
    public void onChatChannelConnected(ConnectedEvent connectedEvent) {
        chatConnected = true;
    }

    /**
     * Builds a resolver for a session, asking the providers for the locator and the language info
     * on each create call.
     */
    public static class FactoryImpl implements Factory {
        private final Provider<CustomUrlLocator> customUrlLocatorProvider;
        private final Provider<LanguageInfo> languageInfoProvider;

        @Inject
        public FactoryImpl(Provider<CustomUrlLocator> customUrlLocatorProvider, Provider<LanguageInfo> languageInfoProvider) {
            this.customUrlLocatorProvider = customUrlLocatorProvider;
            this.languageInfoProvider = languageInfoProvider;
        }

        @Override
        public CustomerSurveyResolver create(SessionDescriptor session) {
            return new CustomerSurveyResolverImpl(customUrlLocatorProvider.get(), languageInfoProvider.get(),
                    session);
        }
    }

    public interface AsyncCallback {
        void onUrlFetched(String url);

        void onFailure();
    }

    public interface UrlGetterStrategy {
        void fetch(AsyncCallback callback, String languageTag);

        boolean supportsFetch();
    }

    /**
     * This is the fallback when the session has no survey URL; because supportsFetch returns
     * false, resolve never calls its fetch.
     */
    public class NoSurveyUrlGetterStrategy implements UrlGetterStrategy {
        private NoSurveyUrlGetterStrategy() {
        }

        @Override
        public void fetch(AsyncCallback callback, String languageTag) {
            callback.onFailure();
        }

        @Override
        public boolean supportsFetch() {
            return false;
        }
    }

    /**
     * Uses the session's survey URL directly: only hosts matched by SurveyUrlUtils get a lang
     * parameter, and all other URLs are returned unchanged.
     */
    public class FirstTechnicianUrlGetterStrategy implements UrlGetterStrategy {
        private final String url;

        public FirstTechnicianUrlGetterStrategy(String surveyUrl) {
            this.url = surveyUrl;
        }

        @Override
        public void fetch(AsyncCallback callback, String languageTag) {
            try {
                URL surveyUrl = new URL(url);

                // For example, host survey.remotehelp.example matches the host pattern and gets
                // the language parameter, while survey.other.example is passed through as the
                // original string.
                if (SurveyUrlUtils.isKnownSurveyHost(surveyUrl)) {

                    callback.onUrlFetched(SurveyUrlUtils.appendLanguage(surveyUrl.toString(), languageTag));
                } else {
                    callback.onUrlFetched(url);
                }

            } catch (MalformedURLException ex) {
                callback.onFailure();
                logger.error("Survey URL handling exception: {}", ex);
            }
        }

        @Override
        public boolean supportsFetch() {
            return true;
        }
    }

    /**
     * Treats the session's custom URL as an endpoint: the language parameter is appended, and the
     * locator's JSON reply supplies the actual survey link, which arrives asynchronously.
     */
    public class LastTechnicianUrlGetterStrategy implements UrlGetterStrategy {
        private final CustomUrlLocator urlLocator;
        private final String url;

        public LastTechnicianUrlGetterStrategy(String url, CustomUrlLocator urlLocator) {
            this.url = url;
            this.urlLocator = urlLocator;
        }

        @Override
        public void fetch(final AsyncCallback callback, String languageTag) {
            try {
                URL surveyRequestUrl = new URL(this.url);
                // Parsing into a URL first rejects a malformed custom URL before any request is
                // made; appendLanguage parses the URL again and can throw the same exception.
                String requestUrl = SurveyUrlUtils.appendLanguage(surveyRequestUrl.toString(), languageTag);

                urlLocator.locate(new CustomUrlLocator.LocatorCallback() {
                    public void onUrlLocated(String location) {
                        callback.onUrlFetched(location);
                    }

                    public void onFailure() {
                        callback.onFailure();
                    }
                }, requestUrl);

                logger.trace("Fetching customer survey from request url: {}", requestUrl);
            } catch (MalformedURLException e) {
                logger.debug("Unable to enrich customer survey request url with language parameter.");
                callback.onFailure();
            }
        }

        @Override
        public boolean supportsFetch() {
            return true;
        }
    }
}
