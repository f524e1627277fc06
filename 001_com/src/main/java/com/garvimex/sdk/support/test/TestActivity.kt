/*
 * Declares an empty activity that inherits all of its behavior from Activity.
 */
package com.garvimex.sdk.support.test

import android.app.Activity

class TestActivity: Activity()
