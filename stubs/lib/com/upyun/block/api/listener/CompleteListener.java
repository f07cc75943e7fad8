// Stand-in for the Upyun block-upload SDK (not served by any registry): end-of-upload callback.
package com.upyun.block.api.listener;

public interface CompleteListener {
	/** Called once on the main thread: isComplete true with the server's reply, or false with an error text. */
	void result(boolean isComplete, String result, String error);
}
