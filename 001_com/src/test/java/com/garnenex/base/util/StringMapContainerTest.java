package com.garnenex.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * StringMapContainer reads the map it is given: keys are found, numbers parse, and a value that
 * is no number throws the container's own exception.
 */
public class StringMapContainerTest {

    @Test
    public void readsTheGivenMap() throws Exception {
        Map<String, String> values = new HashMap<>();
        values.put("count", "42");
        values.put("name", "Pixel");
        StringMapContainer container = new StringMapContainer(values);

        assertTrue(container.hasKey("count"));
        assertFalse(container.hasKey("size"));
        assertEquals(42, container.getInt("count"));
        assertEquals("Pixel", container.getString("name"));
        try {
            container.getInt("name");
            fail("a value that is no number must throw");
        } catch (StringMapContainer.Exception expected) {
        }
    }
}
