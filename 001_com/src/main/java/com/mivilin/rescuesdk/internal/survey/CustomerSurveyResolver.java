/*
 * Decides a session's survey outcome: resolve reports a link or no survey, and Factory builds a
 * resolver for each SessionDescriptor.
 */
package com.mivilin.rescuesdk.internal.survey;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public interface CustomerSurveyResolver {

    void resolve(SurveyListener surveyListener);

    interface SurveyListener {

        void onNoSurvey();

        void onSurveyLink(String url);
    }

    interface Factory {

        CustomerSurveyResolver create(SessionDescriptor session);
    }
}
