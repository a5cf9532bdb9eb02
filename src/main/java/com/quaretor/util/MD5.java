/*
 * Hashes a string with a fixed suffix appended and returns the 32-character lowercase hex MD5
 * digest.
 */
package com.quaretor.util;

import java.security.MessageDigest;

/**
 * 密码加盐 MD5
 */
public class MD5 {
	private static final String SALT = "quaretor";

	/**
	 * str + 盐 的 UTF-8 字节做 MD5，返回小写十六进制
	 */
	public static String encodeByMd5AndSalt(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((str + SALT).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and using %02x gives two digits per byte, so byte -1 becomes
				// "ff" and 5 becomes "05".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
