/*
 * Collects pre-session conditions and reports whether a descriptor passes them all. It tests a
 * sorted copy in order and stops at the first failure. The sort's comparator looks only at the
 * concrete class of the left-hand condition.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks pre-session conditions sequentially
 */
class PreSessionConditionChecker {

  /**
   * A copy-on-write list lets addCondition run while another thread copies the list in
   * allSatisfied.
   */
  private List<PreSessionCondition> conditions = new CopyOnWriteArrayList<PreSessionCondition>();

  public PreSessionConditionChecker() {
  }

  /**
   * Ranks Agreement and Trial Warning acceptance above every other condition
   *
   * @param lhs left predicate
   * @param rhs right predicate
   * @return comparison numeric
   */
  public static int compare(PreSessionCondition lhs, PreSessionCondition rhs) {
    return compareByType(lhs, rhs);
  }

  /**
   * Only lhs is inspected: if its exact class is AgreementAcceptance or TrialWarningAcceptance the
   * result is 1, asking the sort to place lhs after rhs; any other lhs gives -1. Subclasses of
   * those two do not match, because equals compares classes exactly.
   */
  private static int compareByType(PreSessionCondition lhs, PreSessionCondition rhs) {
    Class lhsClass = lhs.getClass();
    if (lhsClass.equals(AgreementAcceptance.class) || lhsClass
        .equals(TrialWarningAcceptance.class)) {
      return 1;
    } else if (lhsClass.equals(TrialWarningAcceptance.class)) {
      return 1;
    }
    return -1;
  }

  private List<PreSessionCondition> sortedCopy(List<PreSessionCondition> unsortedList) {
    // Sorting a copy leaves the registration order in the shared list untouched.
    final List<PreSessionCondition> copy = new ArrayList<PreSessionCondition>(unsortedList);
    Collections.sort(copy, PreSessionConditionChecker::compare);
    return copy;
  }

  public void addCondition(PreSessionCondition condition) {
    conditions.add(condition);
  }

  public boolean allSatisfied(SessionDescriptor descriptor) {
    final List<PreSessionCondition> sortedConditions = sortedCopy(this.conditions);
    // An empty list passes; a false result returns at once, so conditions later in the sorted
    // order are not consulted.
    for (PreSessionCondition condition : sortedConditions) {
      if (!condition.isMet(descriptor)) {
        return false;
      }
    }
    return true;
  }
}
