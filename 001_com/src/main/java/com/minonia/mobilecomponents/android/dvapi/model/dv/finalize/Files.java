package com.minonia.mobilecomponents.android.dvapi.model.dv.finalize;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.network.annotations.Xml;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A files body: the file elements that a file creation sends or that the server answers with.
 * The list is made on the first addFileNode.
 */
@JacksonXmlRootElement(localName = "files")
@Xml
@JsonIgnoreProperties(ignoreUnknown = true)
public class Files {

    @JacksonXmlProperty(localName = "file")
    @JacksonXmlElementWrapper(useWrapping = false)
    public List<FileNode> fileList;

    public List<FileNode> getFileList() {
        return fileList;
    }

    public void addFileNode(FileNode fileNode) {
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        fileList.add(fileNode);
    }
}
