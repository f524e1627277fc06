/*
 * Empty marker type with no methods; WootricSurvey implements it.
 */
package com.garnenex.lean.survey.nps;

public interface SurveyTrigger
{
}
