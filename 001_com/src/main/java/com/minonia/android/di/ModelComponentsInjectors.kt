/*
 * Declares an empty abstract Dagger module that contributes no bindings.
 */
package com.minonia.android.di

import dagger.Module

@Module
abstract class ModelComponentsInjectors
