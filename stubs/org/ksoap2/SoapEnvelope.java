/*
 * Replacement for the ksoap2 SOAP client (not served by the registries here), called members only:
 * the SOAP 1.1 envelope, written from the outgoing SoapObject and read back from the response,
 * where the text of the result element is kept and a fault is thrown.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    /** The response element (named after the method) of the last response read. */
    public Element bodyIn;

    /**
     * Version ignored; always SOAP 1.1, unlike ksoap2.
     */
    public SoapEnvelope(int version) {
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        ((SoapObject) bodyOut).write(xml);
        return xml.append("</soap:Body></soap:Envelope>").toString();
    }

    public void parse(InputStream in) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            body = firstChild((Element) factory.newDocumentBuilder().parse(in).getDocumentElement()
                    .getElementsByTagNameNS(ENV, "Body").item(0));
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP response: " + e.getMessage(), e);
        }
        if (body == null) {
            throw new IOException("Empty SOAP body");
        }
        if ("Fault".equals(body.getLocalName())) {
            // A fault throws a plain IOException here, not ksoap2's SoapFault.
            throw new IOException("SOAP fault: " + body.getElementsByTagName("faultstring").item(0).getTextContent());
        }
        bodyIn = body;
    }

    public static Element firstChild(Element parent) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
