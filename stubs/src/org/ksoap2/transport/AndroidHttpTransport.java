// Stand-in for ksoap2-android's AndroidHttpTransport: the same SOAP 1.1 POST as HttpTransportSE.
package org.ksoap2.transport;

public class AndroidHttpTransport extends HttpTransportSE {

	public AndroidHttpTransport(String url) {
		super(url);
	}
}
