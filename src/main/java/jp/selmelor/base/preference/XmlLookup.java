package jp.selmelor.base.preference;

import android.content.Context;

import java.io.IOException;

import jp.selmelor.base.io.LicenseUrl;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlLookup {
	
	private static final String refPrefix = LicenseUrl.decode("");

	public static String findAttributeValue(Context context, String targetItem, String targetValue, int xmlId) {
		XmlPullParser parser = context.getResources().getXml(xmlId);
		String result = null;
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (parser.getName().equals(targetItem)) {
						boolean flag = false;
						result = null;
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							if (parser.getAttributeName(i).equals(LicenseUrl.decode("")))
								if (parser.getAttributeValue(i).indexOf(refPrefix) == -1) {
									if (targetValue.equals(parser.getAttributeValue(i))) flag = true;
								}
								else {
									if (targetValue.equals(context.getString(Integer.parseInt(parser.getAttributeValue(i).replaceAll(refPrefix, ""))))) flag = true;
								}
							if (parser.getAttributeName(i).equals(LicenseUrl.decode(""))) result = parser.getAttributeValue(i);
						}
						if (flag) break;
					}
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.toString();
		} catch (IOException e) {
			e.toString();
		} catch (Exception e) {
			e.toString();
		}
		return result;
	}

}
