/*
 * Pulls version, url and isInstall out of the update XML into a new UpdataInfo. Those element
 * names match at any depth and all other tags are skipped. A missing element leaves its field at
 * the default.
 */
package com.quaretor.service;

import android.util.Xml;

import com.quaretor.appupdate.UpdataInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * 解析 version.xml：
 * <update><version>N</version><url>...</url><isInstall>true|false</isInstall></update>
 */
public class UpdataInfoParser {

	public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
		try {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		UpdataInfo info = new UpdataInfo();
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.START_TAG) {
				if ("version".equals(parser.getName())) {
					// nextText reads up to the end tag. A non-numeric version throws
					// NumberFormatException to the caller after the finally block closes the
					// stream.
					info.setVersion(Integer.parseInt(parser.nextText().trim()));
				} else if ("url".equals(parser.getName())) {
					info.setUrl(parser.nextText().trim());
				} else if ("isInstall".equals(parser.getName())) {
					info.setisInstall(parser.nextText().trim());
				}
			}
			type = parser.next();
		}
		return info;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}
}
