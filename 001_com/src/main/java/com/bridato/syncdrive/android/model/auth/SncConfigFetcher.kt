/*
 * Interface declaring no members; NopSncConfigFetcher is one implementation.
 */
package com.bridato.syncdrive.android.model.auth

interface SncConfigFetcher
