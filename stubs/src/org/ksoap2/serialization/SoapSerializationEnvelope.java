// Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the SoapObject as the body
// element in its namespace with one child element per property (text = value.toString(),
// XML-escaped; children in the same namespace, as with dotNet), and reads the answer
// <MethodResponse><MethodResult>text</MethodResult></MethodResponse>: getResponse() returns
// the first child of the response element as a SoapPrimitive (null if it has none) or throws
// the SoapFault the server sent.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** 子元素总在调用的命名空间里，即 .NET 的写法 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		return bodyIn;
	}

	@Override
	protected void writeBody(StringBuilder sb) {
		SoapObject so = (SoapObject) bodyOut;
		String ns = so.getNamespace() == null ? "" : so.getNamespace();
		sb.append('<').append(so.getName()).append(" xmlns=\"").append(escape(ns)).append("\">");
		for (int i = 0; i < so.propertyNames.size(); i++) {
			String name = so.propertyNames.get(i);
			Object value = so.propertyValues.get(i);
			sb.append('<').append(name);
			if (value == null) {
				sb.append(" />");
			} else {
				sb.append('>').append(escape(value.toString())).append("</").append(name).append('>');
			}
		}
		sb.append("</").append(so.getName()).append('>');
	}

	@Override
	protected Object readBody(XmlPullParser p) throws IOException, XmlPullParserException {
		Object result = null;
		if (p.nextTag() == XmlPullParser.START_TAG) {
			result = new SoapPrimitive(p.nextText());
			while (p.nextTag() == XmlPullParser.START_TAG) {
				skip(p);
			}
		}
		return result;
	}
}
