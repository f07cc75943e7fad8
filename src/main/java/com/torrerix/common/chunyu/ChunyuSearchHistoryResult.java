/*
 * Holds one public list of plain strings in historyData.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

public class ChunyuSearchHistoryResult {

	public ArrayList<String> historyData;
}
