// Replaces feder's PipelineUtil; written from this project's callers.
package dev.xdark.feder;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

import java.util.concurrent.ThreadFactory;

public final class PipelineUtil {
	private PipelineUtil() {
	}

	/**
	 * An event loop group for NIO socket channels, its threads made by the given factory.
	 */
	public static EventLoopGroup newEventLoopGroup(int threads, ThreadFactory threadFactory) {
		return new NioEventLoopGroup(threads, threadFactory);
	}
}
