/*
 * Wraps StringUtils.notEmpty to test whether input text has content.
 */
package com.garnenex.nativeclaims.validation;

import com.garnenex.common.util.StringUtils;

public class InputValidator
{
    public boolean hasText(String text)
    {
        return StringUtils.notEmpty(text);
    }
}
