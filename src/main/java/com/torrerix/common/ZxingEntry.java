/*
 * Holds two public strings, userId and type, with no behaviour.
 */
package com.torrerix.common;

public class ZxingEntry {
	public String userId;
	public String type;
}
