/*
 * Models a files element whose FileNode children sit inline, without a wrapper element, and may be
 * absent.
 */
package com.bridato.syncdrive.android.network.model.dv.finalize;

import com.bridato.syncdrive.android.network.model.dv.job.DVobject;
import com.bridato.syncdrive.android.network.repo.FileNode;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "files")
public class Files extends DVobject {

    @ElementList(inline = true, required = false)
    public List<FileNode> file;

    public List<FileNode> getFile() {
        return file;
    }

    /**
     * The list is created on the first add, because it stays null until a file element is read or
     * a file is added.
     */
    public void addFile(FileNode fileNode) {
        if(file == null) {
            file = new ArrayList<FileNode>();
        }
        file.add(fileNode);
    }

}
