/*
 * Lists legal document kinds; each one's toString gives a lowercase key, for example USERANALYTICS
 * gives user_analytics.
 */
package com.garvimex.android.consent

enum class LegalType {
  TERMS {
    override fun toString(): String {
      return "terms"
    }
  },
  PRIVACY {
    override fun toString(): String {
      return "privacy"
    }
  },
  USERANALYTICS {
    override fun toString(): String {
      return "user_analytics"
    }
  }
}
