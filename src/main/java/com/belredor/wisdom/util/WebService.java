/*
 * Calls remote SOAP 1.1 methods on one fixed endpoint: each call builds a request object from a
 * parameter map, wraps it in an envelope, posts it and returns the raw response. Any failure is
 * logged and returned as null, so callers test for null instead of catching exceptions.
 */
package com.belredor.wisdom.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.ksoap2.transport.HttpTransportSE;

public class WebService {

	private static String URL ="http://www.service.example:9876/JMPimService.asmx";
	private static final String NAMESPACE = "JMFirstWebService";

	public static Object getData(String method_name,Map<String, Object> param) {
		// The SOAP action header is the namespace and method joined by "/", and it must match what
		// the service declares.
		String soap_action = NAMESPACE + "/" + method_name;
		SoapObject request = new SoapObject(NAMESPACE, method_name);
		if (param != null && param.size() > 0) {
			initParam(request, param);
		}
		SoapSerializationEnvelope envelope = getEnvelope(request);
		HttpTransportSE transport = getTransport();
		Object response = null;
		try {
			transport.call(soap_action, envelope);
			response = envelope.getResponse();
			if (response == null) {
				LogHelper.i("envelope.getResponse() == null");
			}
		} catch (Exception e) {
			LogHelper.e("错误信息：" + e);
			LogHelper.e(e.getStackTrace().toString());
			e.printStackTrace();
		}
		return response;
	}

	private static SoapSerializationEnvelope getEnvelope(SoapObject request) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = request;
		// dotNet true makes ksoap2 encode parameters the way ASP.NET services expect, with
		// namespaced elements.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		return envelope;
	}

	private static HttpTransportSE getTransport() {
		HttpTransportSE transport = new HttpTransportSE(URL);
		// debug true makes the transport keep the request and response dumps.
		transport.debug = true;
		return transport;
	}

   private static AndroidHttpTransport getahTransport() {
	    AndroidHttpTransport transport = new AndroidHttpTransport(URL);
		transport.debug = true;
       return transport;
   }

	/** 生成客户端访问时要发送的参数 */
	public static void initParam(SoapObject soapObj, Map<String, Object> param) {
		if (null == soapObj)
			return;
		Set<Map.Entry<String, Object>> set = param.entrySet();
		for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it.hasNext();) {
			Map.Entry<String, Object> entry = it.next();
			soapObj.addProperty(entry.getKey(), entry.getValue());
		}
	}
}
