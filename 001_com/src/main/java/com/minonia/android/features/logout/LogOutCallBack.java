/*
 * Callback contract for a logout flow: a progress query, start and completion notifications, and a
 * toast hook.
 */
package com.minonia.android.features.logout;

import com.minonia.mockable.android.widget.ToastFactory;

import org.jetbrains.annotations.NotNull;

public interface LogOutCallBack {

    boolean isLogOutInProgress();

    void onLogOut();

    void onLogOutComplete();

    void showLogOutToast(@NotNull ToastFactory mToastFactory);

}
