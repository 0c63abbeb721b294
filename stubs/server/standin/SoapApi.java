/*
 * Stand-in for the back-end service's SOAP 1.1 web service JMPimService.asmx (namespace
 * JMFirstWebService) as util/WebService and util/ClientHelper call it: GetDateString(format),
 * GetScalarNo(tsql) and RegisterAndID(tsql), answered like a .NET asmx service. For tests and
 * local runs only.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class SoapApi implements HttpHandler {

	static final String NAMESPACE = "JMFirstWebService";
	static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XML = "text/xml; charset=utf-8";

	private final Store store;

	SoapApi(Store store) {
		this.store = store;
	}

	/** A fault to answer: client = the request is at fault, else the server. */
	private static final class Fault extends Exception {
		final boolean client;

		Fault(boolean client, String message) {
			super(message);
			this.client = client;
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		if (!"POST".equals(ex.getRequestMethod())) {
			StandInServer.reply(ex, 405, "text/plain; charset=utf-8", "SOAP requests are POSTed");
			return;
		}
		byte[] body = StandInServer.body(ex);
		String op = null;
		try {
			Element call = call(body);
			op = call.getLocalName();
			String action = ex.getRequestHeaders().getFirst("SOAPAction");
			if (action != null) {
				action = action.replace("\"", "").trim();
				if (!action.isEmpty() && !action.equals(NAMESPACE + "/" + op)) {
					throw new Fault(true, "Server did not recognize the value of HTTP Header SOAPAction: " + action + ".");
				}
			}
			Map<String, String> args = new LinkedHashMap<>();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					args.put(n.getLocalName(), n.getTextContent());
				}
			}
			String result = run(op, args);
			StandInServer.reply(ex, 200, XML, envelope("<" + op + "Response xmlns=\"" + NAMESPACE + "\"><" + op + "Result>"
					+ escape(result) + "</" + op + "Result></" + op + "Response>"));
		} catch (Fault f) {
			StandInServer.reply(ex, 500, XML, envelope("<soap:Fault><faultcode>soap:" + (f.client ? "Client" : "Server")
					+ "</faultcode><faultstring>" + escape(f.getMessage()) + "</faultstring><detail /></soap:Fault>"));
		}
	}

	/** The operation element inside soap:Body. */
	private static Element call(byte[] body) throws Fault {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			f.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		} catch (Exception e) {
			throw new Fault(true, "The request is not a SOAP message: " + e.getMessage());
		}
		Element env = doc.getDocumentElement();
		if (!"Envelope".equals(env.getLocalName()) || !ENVELOPE_NS.equals(env.getNamespaceURI())) {
			throw new Fault(true, "The root element is not a SOAP 1.1 Envelope.");
		}
		for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(n.getLocalName())) {
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c instanceof Element) {
						String ns = c.getNamespaceURI();
						if (ns != null && !ns.equals(NAMESPACE)) {
							throw new Fault(true, "Unknown namespace " + ns + " of " + c.getLocalName() + ".");
						}
						return (Element) c;
					}
				}
			}
		}
		throw new Fault(true, "The SOAP Body holds no operation.");
	}

	private String run(String op, Map<String, String> args) throws Fault {
		switch (op) {
		case "GetDateString": {
			String format = args.getOrDefault("format", "");
			try {
				return new SimpleDateFormat(format.isEmpty() ? StandInServer.DATE_FORMAT : format).format(new Date());
			} catch (IllegalArgumentException e) {
				throw new Fault(true, "Invalid date format: " + format);
			}
		}
		case "GetScalarNo": {
			String tsql = args.getOrDefault("tsql", "").trim();
			if (!tsql.toLowerCase().startsWith("select")) {
				throw new Fault(true, "GetScalarNo runs a SELECT only.");
			}
			try {
				Object v = store.tx(s -> s.scalar(tsql));
				return v == null ? "" : v.toString();
			} catch (SQLException e) {
				throw new Fault(false, e.getMessage());
			}
		}
		case "RegisterAndID": {
			String tsql = args.getOrDefault("tsql", "").trim();
			if (!tsql.toLowerCase().startsWith("insert") || !tsql.contains("{0}")) {
				throw new Fault(true, "RegisterAndID runs an INSERT with {0} for the new user id.");
			}
			try {
				return store.tx(s -> {
					String id = String.valueOf(s.scalar("select next value for UserSeq"));
					s.exec(tsql.replace("{0}", id));
					return id;
				});
			} catch (SQLException e) {
				throw new Fault(false, e.getMessage());
			}
		}
		default:
			throw new Fault(true, "Unknown operation " + op + ".");
		}
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENVELOPE_NS
				+ "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
