/*
 * Groups the parsed sync command, its status and the batch command while one command is handled in
 * batch mode.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.nab.vox.sync.engine.parser.TStatus;
import com.minonia.nab.vox.sync.engine.parser.TSyncCmd;

/*************************************************************************
 * Context of batch mode current command
 *************************************************************************/
public class TBatchContext {

  public TSyncCmd syncCmd;

  public TStatus status;

  public TBatchCmd batchCmd;
}
