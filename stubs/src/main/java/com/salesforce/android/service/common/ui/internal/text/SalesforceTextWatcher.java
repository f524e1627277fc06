// Stand-in for the Salesforce chat SDK, which no registry serves: tells whether the watched text is empty.
package com.salesforce.android.service.common.ui.internal.text;

import android.text.Editable;
import android.text.TextWatcher;

public class SalesforceTextWatcher implements TextWatcher {
    /** Called with true while the text is not empty. */
    public interface Listener {
        void a(boolean hasText);
    }

    public Listener a;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (a != null) {
            a.a(s.length() > 0);
        }
    }
}
