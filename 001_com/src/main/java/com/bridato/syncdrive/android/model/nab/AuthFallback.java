package com.bridato.syncdrive.android.model.nab;

/**
 * Declares no members; AuthFallbackImpl is bound to this type for injection.
 */
public interface AuthFallback {
}
