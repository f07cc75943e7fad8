/*
 * Minimal bridge payload holding only dataType, compared against the constants 0 to 3, which match
 * the dataType codes listed in the other bridge beans.
 */
package com.torrerix.common.jsbridge;

public class JSTypeResult {
	
        public final static int TYPE_TestMore = 0;
        public final static int TYPE_TestShare = 1;
        public final static int TYPE_OpenUrl = 2;
        public final static int TYPE_NewInfo = 3;
        public int dataType;
}
