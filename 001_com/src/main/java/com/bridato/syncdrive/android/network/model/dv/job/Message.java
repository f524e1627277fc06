/*
 * Maps a DV-namespace message element to its required text content.
 */
package com.bridato.syncdrive.android.network.model.dv.job;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "message")
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
public class Message {

    @Text(required = true)
    public String message;
}
