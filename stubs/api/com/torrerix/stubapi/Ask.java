package com.torrerix.stubapi;

import java.util.ArrayList;
import java.util.List;

/** One consultation: the question a resident (or family member) put to a doctor, and its messages. */
final class Ask {

	String askId;
	String userId;			// the resident or family member who asks
	String doctorId;
	String content;
	String[] picUrls = new String[3];	// stored paths or ""
	String[] picTips = new String[3];
	long createTime;
	int status = 2;			// 0 new reply, 1 reply read, 2 no reply, 3 to rate, 4 rated
	int shutSign;			// 1 closed
	int chunyuType;			// 0 community doctor
	int repliesGiven;		// seed replies of the doctor used so far
	final List<Message> messages = new ArrayList<Message>();

	/** One message after the question: type 1 from the resident, 0 from the doctor. */
	static final class Message {
		String receiveId;
		int type;
		String content;
		String audioUrl = "";
		int audioTime;
		String picUrl = "";
		String picTip = "";
		long createTime;
		int playStatus;
	}
}
