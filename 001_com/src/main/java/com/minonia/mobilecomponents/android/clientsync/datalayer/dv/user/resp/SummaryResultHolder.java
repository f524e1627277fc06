/*
 * Plain mutable holder pairing an int count with a list of SummaryResult objects.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp;

import com.bridato.syncdrive.android.network.repo.SummaryResult;

import java.util.List;

public class SummaryResultHolder {
    public int count;
    public List<SummaryResult> summaryResults;
}
