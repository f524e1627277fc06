package com.bridato.syncdrive.android.network.model.dv.sync;

/**
 * Sync command that removes the file or folder at its path.
 */
public class Delete extends Command {
}
