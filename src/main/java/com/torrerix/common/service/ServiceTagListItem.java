/*
 * Serializable tag pairing an int tagId with its tagName text.
 */
package com.torrerix.common.service;

import java.io.Serializable;

public class ServiceTagListItem implements Serializable{
	public int tagId;
	public String tagName;
}
