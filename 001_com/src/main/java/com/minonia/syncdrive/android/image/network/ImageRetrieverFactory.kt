/*
 * Declares an empty interface, so implementing classes gain no members from it.
 */
package com.minonia.syncdrive.android.image.network

interface ImageRetrieverFactory
