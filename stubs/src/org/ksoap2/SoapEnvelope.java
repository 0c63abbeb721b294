// Stand-in for ksoap2-android's SoapEnvelope: writes a SOAP 1.1 envelope around bodyOut and
// reads an answer envelope into bodyIn (a SoapFault for soap:Fault). Only SOAP 1.1 (VER11).
// Subclasses write the body content (writeBody) and read the answer element (readBody).
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyOut;
	public Object bodyIn;

	/** 只写 SOAP 1.1 信封，version 应为 VER11 */
	public SoapEnvelope(int version) {
	}

	/** 整个请求信封（UTF-8 文本） */
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		writeBody(sb);
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString();
	}

	/** 读应答信封：Body 的第一个子元素是 Fault 时存 SoapFault，否则交给 readBody */
	public void parse(InputStream in) throws IOException {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser p = factory.newPullParser();
			p.setInput(in, null);
			p.nextTag();
			p.require(XmlPullParser.START_TAG, ENV, "Envelope");
			// Any element before Body, such as Header, is skipped, unlike ksoap2, which keeps
			// Header elements in headerIn.
			while (p.nextTag() == XmlPullParser.START_TAG && !"Body".equals(p.getName())) {
				skip(p);
			}
			p.require(XmlPullParser.START_TAG, ENV, "Body");
			bodyIn = null;
			if (p.nextTag() != XmlPullParser.START_TAG) {
				return;
			}
			if (ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
				bodyIn = readFault(p);
			} else {
				bodyIn = readBody(p);
			}
		} catch (XmlPullParserException e) {
			// Parser errors become IOException, whereas ksoap2's parse lets XmlPullParserException
			// through.
			throw new IOException("bad SOAP answer: " + e.getMessage(), e);
		}
	}

	protected abstract void writeBody(StringBuilder sb);

	/** p 停在 Body 的第一个子元素开始处；须读完该元素 */
	protected abstract Object readBody(XmlPullParser p) throws IOException, XmlPullParserException;

	private static SoapFault readFault(XmlPullParser p) throws IOException, XmlPullParserException {
		String code = null;
		String text = null;
		// Only faultcode and faultstring are kept; faultactor and detail, which ksoap2 also reads,
		// are skipped.
		while (p.nextTag() == XmlPullParser.START_TAG) {
			if ("faultcode".equals(p.getName())) {
				code = p.nextText();
			} else if ("faultstring".equals(p.getName())) {
				text = p.nextText();
			} else {
				skip(p);
			}
		}
		return new SoapFault(code, text);
	}

	protected static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int type = p.next();
			if (type == XmlPullParser.START_TAG) {
				depth++;
			} else if (type == XmlPullParser.END_TAG) {
				depth--;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
	}

	public static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
