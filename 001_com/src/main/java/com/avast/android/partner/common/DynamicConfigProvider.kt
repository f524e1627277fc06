/*
 * Bundle-typed ConfigProvider that BurgerHelper passes to the Burger Dagger component.
 */
package com.avast.android.partner.common

import android.os.Bundle
import com.avast.android.utils.config.ConfigProvider

internal class DynamicConfigProvider : ConfigProvider<Bundle>()
