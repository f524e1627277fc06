/*
 * Root of a repository listing, parsed by Simple with one default namespace and two prefixed ones.
 * Unknown elements are skipped because strict is off.
 */
package com.bridato.syncdrive.android.network.model.dv.repositories;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(reference = "http://dv.bridato.com/ns/1.0"),
        @Namespace(prefix = "a", reference = "http://alternate.bridato.com/ns/1.0"),
        @Namespace(prefix = "dvi", reference = "http://internal.dv.bridato.com/ns/1.0")
})
@Root(strict = false)
public class Repositories {

    // Inline means each repository element sits directly under the root, with no wrapper. With
    // required=false the list stays null when none appear, and getRepository returns that null
    // unchanged.
    @ElementList(inline = true, required = false)
    public List<Repository> repository;

    public List<Repository> getRepository() {
        return repository;
    }

    public void setRepository(List<Repository> repository) {
        this.repository = repository;
    }
}
