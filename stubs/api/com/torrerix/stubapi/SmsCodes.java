package com.torrerix.stubapi;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Verification codes. None is sent: each issued code is kept (see StubServer.lastCode). A code is
 * good for one check of its phone and type within 10 minutes; a passed check of a type other than
 * "0" (login) lets the phone do that type's act once (register, reset password, change phone).
 */
final class SmsCodes {

	static final long LIFETIME_MS = 10 * 60 * 1000L;

	private static final class Code {
		final String code;
		final long issuedAt;

		Code(String code, long issuedAt) {
			this.code = code;
			this.issuedAt = issuedAt;
		}
	}

	private final SecureRandom random = new SecureRandom();
	private final Map<String, Code> pending = new HashMap<String, Code>();
	private final Map<String, String> lastByPhone = new HashMap<String, String>();
	private final Set<String> passed = new HashSet<String>();

	/** A new 6-digit code for phone and type; it replaces the one issued before. */
	String issue(String phoneNo, String codeType) {
		String code = String.format("%06d", random.nextInt(1000000));
		pending.put(phoneNo + "/" + codeType, new Code(code, System.currentTimeMillis()));
		lastByPhone.put(phoneNo, code);
		return code;
	}

	/** Checks and uses up the code; true when it was issued for phone and type and is still fresh. */
	boolean check(String phoneNo, String codeType, String code) {
		String key = phoneNo + "/" + codeType;
		Code issued = pending.get(key);
		if (issued == null || code == null || !issued.code.equals(code)
				|| System.currentTimeMillis() - issued.issuedAt > LIFETIME_MS) {
			return false;
		}
		pending.remove(key);
		passed.add(key);
		return true;
	}

	/** Uses up a passed check of phone and type; true when there was one. */
	boolean takePassed(String phoneNo, String codeType) {
		return passed.remove(phoneNo + "/" + codeType);
	}

	String last(String phoneNo) {
		return lastByPhone.get(phoneNo);
	}
}
