// Stand-in for ksoap2-android's HttpTransportSE: POSTs a SOAP 1.1 envelope to the URL
// (Content-Type text/xml; charset=utf-8, SOAPAction header in quotes) over HttpURLConnection and
// reads the answer envelope into envelope.bodyIn. An HTTP error throws IOException, except a
// 500 that carries a soap:Fault (then getResponse() throws the SoapFault). debug is taken, not used.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class HttpTransportSE {

	public static final int TIMEOUT = 20000;

	protected final String url;
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		String request = envelope.toXml();
		byte[] body = request.getBytes(StandardCharsets.UTF_8);

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			byte[] answer = in == null ? new byte[0] : readAll(in);
			if (status == HttpURLConnection.HTTP_OK) {
				envelope.parse(new ByteArrayInputStream(answer));
				return;
			}
			if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && answer.length > 0) {
				try {
					envelope.parse(new ByteArrayInputStream(answer));
				} catch (IOException notSoap) {
					envelope.bodyIn = null;
				}
				if (envelope.bodyIn instanceof SoapFault) {
					return;
				}
			}
			throw new IOException("HTTP request failed, HTTP status: " + status);
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			return bos.toByteArray();
		} finally {
			in.close();
		}
	}
}
