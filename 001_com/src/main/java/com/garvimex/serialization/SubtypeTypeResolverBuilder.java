/*
 * Restricts Jackson's standard type-id handling to types registered through registerSubtypes. For
 * any other base type, both build methods return null, so no type information is written or
 * expected. The subtypes Jackson passes in are ignored and replaced by the registered list, found
 * first by class name and then by JavaType.
 */
package com.garvimex.serialization;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.jsontype.impl.StdTypeResolverBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public final class SubtypeTypeResolverBuilder extends StdTypeResolverBuilder {

    public HashMap<JavaType, Collection<NamedType>> typeToSubtypes = new HashMap<>();

    /**
     * Maps each subtype's class name to a one-element list holding only itself. A value declared
     * as a concrete registered subtype therefore still gets its type property. Registering the
     * same class again replaces the earlier entry.
     */
    public HashMap<String, Collection<NamedType>> nameToSubtypes = new HashMap<>();

    private Collection<NamedType> findSubtypes(JavaType type) {
        // check by name, and by type

        Collection<NamedType> result = nameToSubtypes.get(type.getRawClass().getName());
        // A name hit wins over the base-type map, so a class registered both as a base and as a
        // subtype resolves to its one-element list.
        if (result != null) {
            return result;
        }

        return typeToSubtypes.get(type);
    }

    public SubtypeTypeResolverBuilder registerSubtypes(JavaType type, NamedType... subtypes) {
        typeToSubtypes.put(type, Arrays.asList(subtypes));

        for (NamedType subtype: subtypes) {
            nameToSubtypes.put(subtype.getType().getName(), Arrays.asList(subtype));
        }

        return this;
    }

    @Override
    public TypeDeserializer buildTypeDeserializer(
            DeserializationConfig config,
            JavaType baseType,
            Collection<NamedType> subtypes) {

        Collection<NamedType> types = findSubtypes(baseType);
        if (types != null) {
            return super.buildTypeDeserializer(config, baseType, types);
        }

        // Null here means this base type has no type deserializer, so no "type" property is
        // expected on input.
        return null;
    }

    @Override
    public TypeSerializer buildTypeSerializer(SerializationConfig config, JavaType baseType, Collection<NamedType> subtypes) {
        Collection<NamedType> types = findSubtypes(baseType);
        if (types != null) {
            return super.buildTypeSerializer(config, baseType, types);
        }

        return null;
    }
}
