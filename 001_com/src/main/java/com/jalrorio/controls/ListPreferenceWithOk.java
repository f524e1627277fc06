/*
 * Changes a list preference dialog so that tapping an item only records its index, and the choice
 * is written to the preference from the button listener rather than on tap.
 */
package com.jalrorio.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ListPreferenceWithOk extends ListPreference implements DialogInterface.OnClickListener{

    private int selectedIndex;
    int originalIndex;

    public ListPreferenceWithOk(Context context){
        this(context, null);
    }

    public ListPreferenceWithOk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * getValue() + "" turns a null value into the string "null", so an unset preference normally
     * yields -1 from findIndexOfValue.
     */
    private int findCurrentValueIndex(){
        int currentValueIndex = findIndexOfValue(this.getValue() + "");
        return currentValueIndex;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // Both indexes are reset each time the dialog opens, so taps from an earlier dismissed
        // dialog are forgotten.
        originalIndex = findCurrentValueIndex();
        selectedIndex = findCurrentValueIndex();
        // Replaces the items set by the superclass, whose tap listener would close the dialog.
        builder.setSingleChoiceItems(getEntries(), selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        });

        builder.setPositiveButton("OK", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative restores the index captured when the dialog opened. Any other button commits
        // the last tapped item. Index -1 (no value among the entries, none tapped) keeps the value.
        if(which == DialogInterface.BUTTON_NEGATIVE){
            if(originalIndex >= 0) this.setValue(getEntryValues()[originalIndex] + "");
        } else if(selectedIndex >= 0){
            this.setValue(getEntryValues()[selectedIndex] + "");
        }
    }
}
