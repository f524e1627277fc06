/*
 * Limits Jackson's polymorphic type handling to subtypes registered here, ignoring the subtype
 * collection Jackson passes in. registerSubtypes stores each base type's full list, plus a
 * one-element list for each subtype keyed by its class name. When a serializer or deserializer is
 * built, findSubtypes tries the class name first, then the base JavaType. If neither matches, no
 * type handler is built.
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

public final class NamedTypeResolverBuilder extends StdTypeResolverBuilder {

    HashMap<JavaType, Collection<NamedType>> typeToSubtypes = new HashMap<>();
    HashMap<String, Collection<NamedType>> nameToSubtypes = new HashMap<>();

    @Override
    public final TypeSerializer buildTypeSerializer(SerializationConfig config, JavaType type, Collection<NamedType> subtypes) {
        subtypes = findSubtypes(type);
        // A null result leaves this type without type information.
        return subtypes != null ? super.buildTypeSerializer(config, type, subtypes) : null;
    }

    @Override
    public final TypeDeserializer buildTypeDeserializer(DeserializationConfig config, JavaType type, Collection<NamedType> subtypes) {
        subtypes = findSubtypes(type);
        return subtypes != null ? super.buildTypeDeserializer(config, type, subtypes) : null;
    }

    public final NamedTypeResolverBuilder registerSubtypes(JavaType type, NamedType... subtypes) {
        // Registering the same base type again replaces its previous list.
        typeToSubtypes.put(type, Arrays.asList(subtypes));
        for (NamedType namedType : subtypes) {
            // A later subtype with the same class name replaces the earlier entry.
            nameToSubtypes.put(namedType.getType().getName(), Arrays.asList(namedType));
        }
        return this;
    }

    // A concrete subtype resolves to itself; otherwise fall back to the base type's registered subtypes
    private Collection<NamedType> findSubtypes(JavaType type) {
        Collection<NamedType> subtypes;
        String name = type.getRawClass().getName();
        subtypes = nameToSubtypes.get(name);
        return (subtypes == null) ? typeToSubtypes.get(type) : subtypes;
    }
}
