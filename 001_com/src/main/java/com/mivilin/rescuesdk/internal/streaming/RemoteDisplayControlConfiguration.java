/*
 * Configures a remote control session. Permission is requested through the requestor's
 * requestPermission, and lifecycle transitions are reported as remote display control events. The
 * init protocol gets the remote control denial text and "RW" as its last argument.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocolImpl;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;

import java.util.concurrent.ExecutorService;

public class RemoteDisplayControlConfiguration extends RemoteDisplayConfigurationBase {
    /**
     * Guice supplies the arguments, and all of them pass unchanged to the base constructor.
     */
    @Inject
    public RemoteDisplayControlConfiguration(OptionHandler optionHandler, ExecutorService executor, EventDispatcher eventDispatcher, ScreenStreamRemoteControlMethod remoteControlMethod, PermissionHandler permissionHandler, ClipboardHandler clipboardHandler) {
        super(optionHandler, executor, eventDispatcher, remoteControlMethod, permissionHandler, clipboardHandler);
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public RemoteViewPermissionStrategy createPermissionStrategy() throws RcCreationFailure {
        // An RcCreationFailure from the method propagates before any strategy is created.
        RcPermissionRequestor permissionRequestor = this.remoteControlMethod.createPermissionRequestor();
        return new RemoteDisplayControlPermissionStrategy(permissionRequestor);
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public RemoteViewEventStrategy createEventStrategy() {
        return new RemoteDisplayControlEventStrategy(this.eventDispatcher);
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public RemoteViewInitProtocol createInitProtocol(Connection connection) {
        // Only createPacketHandlers sets whiteboard, so it must run first for DRAWMODE and
        // LASERPOINTER to be offered; without a whiteboard they are not added.
        if (this.whiteboard != null) {
            this.optionHandler.addOptions(RcOption.DRAWMODE, RcOption.LASERPOINTER);
        }
        // Apart from the strategies, only this denial text and the final argument differ from the
        // view configuration.
        return new RemoteViewInitProtocolImpl(connection, this.optionHandler, "FAIL\nRemote control access denied by user.\n\n", "RW");
    }
}
