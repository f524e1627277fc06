/*
 * Holds the survey link that CustomUrlLocatorImpl reads from a JSON response body, mapped from its
 * "SurveyUrl" field by Gson.
 */
package com.mivilin.rescuesdk.internal.survey;

import com.google.gson.annotations.SerializedName;

public class CustomSurveyUrlResponseModel {

    public CustomSurveyUrlResponseModel() {
    }

    public CustomSurveyUrlResponseModel(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    @SerializedName("SurveyUrl")
    String surveyUrl;

    public String getSurveyUrl() {
        return surveyUrl;
    }
}
