/*
 * Specialises FileNode for folders by reading and writing the inherited mLinks, mName and
 * mParentPath fields directly, with no checks: the setters store the given references, and the
 * getters return them as they are.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.List;

public class FolderNode extends FileNode {

    @Override
    public List getLinks() {
        return mLinks;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Path getParentPath() {
        return mParentPath;
    }

    @Override
    public void setLinks(List links) {
        mLinks = links;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setParentPath(Path parentPath) {
        mParentPath = parentPath;
    }
}
