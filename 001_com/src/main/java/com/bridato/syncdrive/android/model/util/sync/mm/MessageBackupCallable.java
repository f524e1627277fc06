/*
 * Runs a backup over a list of message types, one type at a time in list order, using
 * MessageManagerImpl for the work and for logging. For each type it checks the cancel handler,
 * asks the manager to prepare the backup, checks the cancel handler again, and then asks it to
 * perform the backup. Any cancellation, or a false result from prepare or perform, notifies the
 * optional listener and ends the whole task with false, so later types are skipped. Exceptions are
 * logged and rethrown. The result is true only when every type gets through both steps.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelHandler;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backup task for the given message types.
 */
class MessageBackupCallable implements Callable<Boolean> {
    private final MessageManagerImpl messageManagerImpl;
    private final List<MessageType> types;
    private final CancelHandler cancelHandler;
    private final MessageManager.MessageBackupListener listener;

    MessageBackupCallable(MessageManagerImpl messageManagerImpl, List<MessageType> types, CancelHandler cancelHandler, MessageManager.MessageBackupListener listener) {
        this.messageManagerImpl = messageManagerImpl;
        this.types = types;
        this.cancelHandler = cancelHandler;
        this.listener = listener;
    }

    @Override
    public Boolean call() throws Exception {
        // An empty type list skips the loop, so the task logs completion and returns true without
        // calling the manager.
        for (MessageType t : this.types) {
            try {
                // The "started" line is logged once per type, not once per task.
                this.messageManagerImpl.log.info("MessageManagerImpl", "Backup task started");
                if (this.cancelHandler.isCancelled()) {
                    this.messageManagerImpl.log.info("MessageManagerImpl", "Backup task cancelled");
                    if (this.listener != null) {
                        this.listener.onCancelled();
                    }
                    return Boolean.valueOf(false);
                } else if (this.messageManagerImpl.prepareBackup(this.listener, this.cancelHandler, t)) {
                    // The cancel flag is checked again here, so a cancel that arrives during
                    // preparation stops the task before performBackup runs.
                    if (this.cancelHandler.isCancelled()) {
                        this.messageManagerImpl.log.info("MessageManagerImpl", "Backup task cancelled");
                        if (this.listener != null) {
                            this.listener.onCancelled();
                        }
                        return Boolean.valueOf(false);
                    } else if (!this.messageManagerImpl.performBackup(this.listener, this.cancelHandler, t)) {
                        this.messageManagerImpl.log.info("MessageManagerImpl", "Backup task cancelled");
                        if (this.listener != null) {
                            this.listener.onCancelled();
                        }
                        return Boolean.valueOf(false);
                    }
                } else {
                    this.messageManagerImpl.log.info("MessageManagerImpl", "Backup task cancelled");
                    if (this.listener != null) {
                        this.listener.onCancelled();
                    }
                    return Boolean.valueOf(false);
                }
            } catch (Exception e) {
                this.messageManagerImpl.log.error("MessageManagerImpl", "Backup task failed", e, new Object[0]);
                throw e;
            } catch (Throwable th) {
                this.messageManagerImpl.log.error("MessageManagerImpl", "Backup task failed", th, new Object[0]);
                throw new RuntimeException(th);
            } finally {
                // the state store of each type is closed whatever the outcome
                this.messageManagerImpl.getParameters(t).getStateStore().close();
            }
        }
        this.messageManagerImpl.log.info("MessageManagerImpl", "Backup task completed");
        return Boolean.valueOf(true);
    }
}
