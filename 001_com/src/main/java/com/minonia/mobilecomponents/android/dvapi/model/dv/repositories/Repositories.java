/*
 * Jackson XML model for a repositories document whose repository children are read into and
 * written from a single list.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.repositories;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.List;

@SuppressWarnings("unused")
@JacksonXmlRootElement(localName = "repositories")
public class Repositories {
    /**
     * Without wrapping, each repository element sits directly under the root, with no extra list
     * element around the entries.
     */
    @JacksonXmlProperty(localName = "repository")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<Repository> repository;

    /**
     * Returns the held list itself rather than a copy, so changes made through it show in this
     * object.
     */
    public List<Repository> getRepositoryList() { return repository; }

    public void setRepositoryList (List<Repository> list) { repository = list; }


}
