/*
 * Marker interface with no members; the generated ModelUserEndPointTaskFactory declares it as its
 * type.
 */
package com.bridato.syncdrive.android.model.tasks

interface UserEndPointTaskFactory
