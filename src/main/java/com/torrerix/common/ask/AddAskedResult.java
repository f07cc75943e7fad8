/*
 * Pairs an integer ret with a single AskReceiveListItemBean in result.
 */
package com.torrerix.common.ask;

public class AddAskedResult {

	public int ret;
	public AskReceiveListItemBean result;
}
