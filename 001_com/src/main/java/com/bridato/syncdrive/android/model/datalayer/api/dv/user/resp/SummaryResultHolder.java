/*
 * Holds a list of SummaryResult values with a total count; both are set independently, so total is
 * not derived from the list and need not match its size.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.bridato.syncdrive.android.network.repo.SummaryResult;

import java.util.List;

public class SummaryResultHolder {

    public List<SummaryResult> results;

    public int total;

    public List<SummaryResult> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }

    public void setResults(List<SummaryResult> results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
