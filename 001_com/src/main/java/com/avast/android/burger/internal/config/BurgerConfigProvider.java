/*
 * Empty type; ConfigModule casts it to DefaultBurgerConfigProvider to read the config.
 */
package com.avast.android.burger.internal.config;

public interface BurgerConfigProvider
{
}
