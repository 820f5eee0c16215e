/*
 * Runnable that saves ChannelInfo.current through this channel info's store, logging any failure
 * instead of throwing it.
 */
package net.quavavel.android;

import net.sdk.base.util.log.Logger;

class BackgroundTask implements Runnable {
	final ChannelInfo channelInfo;

	BackgroundTask(ChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}

	@Override
	public void run() {
		try {
			this.channelInfo.store.save(ChannelInfo.current);
		} catch (Throwable e) {
			Logger.logThrowable(e);
		}

	}
}
