/*
 * Folder entry of a file tree, extending FileNode with lists of child files and subfolders and a
 * depth. Name, parent path and links are read and written through the inherited mName, mParentPath
 * and links fields. Depth is set by the caller, not computed from the tree, and both lists are
 * stored as given and stay null until set.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.bridato.syncdrive.android.network.repo.FileNode;
import com.bridato.syncdrive.android.network.repo.Link;
import com.bridato.syncdrive.android.network.repo.Path;

import java.util.List;

public class FolderNode extends FileNode {

    public List<FileNode> files;

    public List<FolderNode> subfolders;

    public int depth;


    public List<FileNode> getFiles() {
        return files;
    }

    public List<FolderNode> getSubfolders() {
        return subfolders;
    }

    public int getDepth() {
        return depth;
    }

    @Override
    public void setParentPath(Path path) {
        this.mParentPath = path;
    }

    public void setSubfolders(List<FolderNode> subfolders) {
        this.subfolders = subfolders;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public List<Link> getLinks() {
        return links;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Path getParentPath() {
        return mParentPath;
    }

    public void setFiles(List<FileNode> files) {
        this.files = files;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
