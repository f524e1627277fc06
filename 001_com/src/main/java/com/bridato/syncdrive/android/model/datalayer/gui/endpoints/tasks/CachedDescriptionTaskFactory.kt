/*
 * Declares an empty interface; implementers gain only its type.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks

interface CachedDescriptionTaskFactory
