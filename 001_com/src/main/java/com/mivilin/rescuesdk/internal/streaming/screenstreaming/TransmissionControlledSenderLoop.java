/*
 * Runs a send loop: each pass waits on a condition of the shared lock, then waits for an
 * acknowledgement from the Acker and runs the sender task once, until onStop sets the stop flag.
 * initCondition installs a condition made from the lock, resetCondition wakes its waiters and puts
 * the NoOp condition back, and onStop also cancels the acker.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import com.mivilin.rescuesdk.internal.streaming.comm.Acker;
import com.mivilin.rescuesdk.internal.util.NoOp;
import com.mivilin.rescuesdk.internal.util.StoppableTaskRunner;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class TransmissionControlledSenderLoop implements StoppableTaskRunner.Task
{
	private final Acker acker;
	private final ScreenContentSenderTask senderTask;
	private final Lock lock;
	private boolean stopRequested;
	private Condition condition;

	public TransmissionControlledSenderLoop(Acker acker, ScreenContentSenderTask senderTask, Lock lock)
	{
		this.acker = acker;
		this.senderTask = senderTask;
		this.lock = lock;
		this.condition = NoOp.noOpFor(Condition.class);
	}

	private boolean isStopRequested()
	{
		return stopRequested;
	}

	@Override
	public void onStart()
	{
		while (!isStopRequested()) {
			lock.lock();
			// Checked again under the lock because onStop sets the flag and signals under the same
			// lock; a stop landing between the loop test and lock() would otherwise leave await
			// with no signal to come.
			if (!isStopRequested()) {
				try {
					condition.await();
				} catch (InterruptedException ignored) {
				} finally {
					lock.unlock();
				}
				try {
					acker.awaitAck();
					senderTask.run();
				} catch (InterruptedException ignored) {
				}
			}
		}
	}

	@Override
	public void onStop()
	{
		lock.lock();
		stopRequested = true;
		condition.signalAll();
		lock.unlock();
		acker.cancel();
	}

	public void cancelSending()
	{
		senderTask.release();
	}

	public void initCondition()
	{
		lock.lock();
		condition = lock.newCondition();
		lock.unlock();
	}

	public void resetCondition()
	{
		lock.lock();
		condition.signalAll();
		condition = NoOp.noOpFor(Condition.class);
		lock.unlock();
	}

	public void setInterruptedListener(ContentStreamer.OnInterruptedListener interruptedListener)
	{
		senderTask.setInterruptedListener(interruptedListener);
	}
}
