/*
 * Decides on disconnect whether a customer survey should be shown, and keeps its link for later
 * reading. onDisconnect hands a ResolveSurveyTask to the injected executor, and the task asks the
 * CustomerSurveyResolver for a result. Either outcome updates surveyUrl before notifyListeners is
 * called, so listeners that read getSurveyUrl after being notified see the new value.
 */
package com.mivilin.rescuesdk.internal.survey;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.concurrent.Executor;

import org.slf4j.Logger;

/**
 * Disconnectable that resolves the customer survey link.
 */
public class CustomerSurveyDisconnectable extends AbstractDisconnectable {
    private final Executor executor;
    private final CustomerSurveyResolver resolver;

    private final Logger logger = InternalLoggerFactory.getClassLogger(CustomerSurveyDisconnectable.class);

    /**
     * An empty string means there is no survey, and it is reset to empty whenever the resolver
     * reports none.
     */
    private String surveyUrl = "";

    @Inject
    public CustomerSurveyDisconnectable(CustomerSurveyResolver resolver, Executor executor) {
        this.resolver = resolver;
        this.executor = executor;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    @Override
    public void onDisconnect() {
        logger.debug("Checking for customer survey.");

        executor.execute(new ResolveSurveyTask());
    }

    /**
     * The constructor is private, so only the enclosing class can create tasks.
     */
    public class ResolveSurveyTask implements Runnable {

        private ResolveSurveyTask() {
        }

        @Override
        public void run() {
            resolver.resolve(new CustomerSurveyResolver.SurveyListener() {

                @Override
                public void onNoSurvey() {
                    surveyUrl = "";
                    logger.debug("No customer survey is required.");
                    notifyListeners();
                }

                @Override
                public void onSurveyLink(String surveyUrl) {
                    // The field is qualified with the outer class because the parameter shadows
                    // it.
                    CustomerSurveyDisconnectable.this.surveyUrl = surveyUrl;
                    logger.debug("Customer survey link acquired.");
                    notifyListeners();
                }
            });
        }
    }
}
