/*
 * Wraps the list of stock phrases in one serializable object.
 */
package com.torrerix.common.healthself;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonWordsList implements Serializable{
	
	public ArrayList<CommonWordsBean> wordlist; //常用语
}
