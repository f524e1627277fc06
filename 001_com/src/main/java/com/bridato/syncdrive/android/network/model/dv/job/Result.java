/*
 * Maps a result element, declared without the DV namespace, whose required files child is read
 * into a Files object.
 */
package com.bridato.syncdrive.android.network.model.dv.job;

import com.bridato.syncdrive.android.network.model.dv.finalize.Files;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "result")
public class Result  {

    @Element(name = "files")
    public Files files;

    public Files getFiles() {
        return files;
    }
}
