/*
 * Declares an empty auth callback interface with no members to implement.
 */
package com.bridato.syncdrive.android.model.auth

interface AuthenticationCallback {
}
