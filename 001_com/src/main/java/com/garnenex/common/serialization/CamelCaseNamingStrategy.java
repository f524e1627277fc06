/*
 * Plugs into Jackson's property naming so that every field, getter and setter name Jackson derives
 * is rewritten from camelCase to snake_case before it is used as the JSON key, both when writing
 * and when reading.
 */
package com.garnenex.common.serialization;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

public class CamelCaseNamingStrategy
        extends PropertyNamingStrategy
{
    @Override
    public String nameForField(
            MapperConfig<?> config, AnnotatedField field,
            String defaultName
    )
    {
        return toSnakeCase(defaultName);
    }

    @Override
    public String nameForGetterMethod(
            MapperConfig<?> config, AnnotatedMethod method,
            String defaultName
    )
    {
        return toSnakeCase(defaultName);
    }

    @Override
    public String nameForSetterMethod(
            MapperConfig<?> config, AnnotatedMethod method,
            String defaultName
    )
    {
        return toSnakeCase(defaultName);
    }

    /**
     * Inserts an underscore before each uppercase character and lowercases that character, so
     * "userId" becomes "user_id" and "URL" becomes "_u_r_l"; a leading capital therefore gives a
     * leading underscore. The builder is sized at twice the input length, which is the longest
     * result this can produce.
     */
    private String toSnakeCase(String propertyName)
    {
        char[] chars = propertyName.toCharArray();
        StringBuilder builder = new StringBuilder(chars.length*2);
        for (char c : chars) {
            if (Character.isUpperCase(c)) {
                builder.append("_");
                c = Character.toLowerCase(c);
            }
            builder.append(c);
        }
        return builder.toString();
    }
}
