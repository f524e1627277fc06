/*
 * Wraps the Error entries that Simple XML reads from inline errors elements. getErrors returns an
 * empty list instead of null when none were read.
 */
package com.bridato.syncdrive.android.network.model.atp;

import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class AtpError {

    @ElementList(name = "errors", inline = true)
    public List<Error> errors;

    public List<Error> getErrors() {
        if (errors == null) {
            return Collections.emptyList();
        }
        return errors;
    }

    @Override
    public String toString() {
        return "AtpError  [errors = " + errors +
                "]";
    }
}
