package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.util.PreferenceManager
import javax.inject.Inject

/**
 * This class is handling values related with onboarding
 */
class OnboardingAuthPreference @Inject constructor(val preferenceStore: PreferenceManager)
