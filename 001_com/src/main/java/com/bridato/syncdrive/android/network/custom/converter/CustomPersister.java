/*
 * Extends the Simple XML Persister so that a response requested as the generic DVobject type is
 * bound to a concrete class chosen by its root element name. read first parses the reader into a
 * node tree. If the requested type is DVobject, it looks the root name up in
 * CloudRetrofitConverter.classesByName. Otherwise, or when no class is registered for that name,
 * it reads into the requested type.
 */
package com.bridato.syncdrive.android.network.custom.converter;

import com.bridato.syncdrive.android.network.model.util.CloudRetrofitConverter;

import java.io.Reader;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeBuilder;

public class CustomPersister extends Persister {

    public CustomPersister() {
        // AnnotationStrategy lets model fields use converters declared through @Convert
        // annotations.
        super(new AnnotationStrategy());
    }

    public InputNode readNode(Reader reader) throws Exception {
        return NodeBuilder.read(reader);
    }

    public boolean isDvObjectName(String name) {
        if (name == null) {
            return false;
        } else {
            // The match ignores case, so the class name DVobject matches this spelling.
            return "com.bridato.syncdrive.android.network.model.dv.job.Dvobject".equalsIgnoreCase(name);
        }
    }

    @Override
    public <T> T read(final Class<? extends T> type, final Reader source, boolean strict) throws Exception {
        InputNode node = readNode(source);
        String name = node.getName();
        // A generic DVobject target is resolved to a concrete class by the root element name
        if (isDvObjectName(type.getName())) {
            Class clazz = CloudRetrofitConverter.classesByName.get(name);
            if (clazz != null) {
                // The parsed node is passed on rather than the reader, because readNode has
                // already consumed the reader.
                return (T) read(clazz, node, strict);
            }
        }
        return read(type, node, strict);
    }

}
