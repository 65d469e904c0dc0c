/*
 * Replacement for the ksoap2 SOAP client (see org.ksoap2.SoapEnvelope): the method element of a
 * request, with its properties, written as XML in the method's namespace.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo property) {
        properties.add(property);
        return this;
    }

    public void write(StringBuilder xml) {
        xml.append("<n0:").append(name).append(" xmlns:n0=\"").append(escape(namespace)).append("\">");
        for (PropertyInfo p : properties) {
            // Values are written as plain text; ksoap2 also serializes nested objects.
            xml.append("<n0:").append(p.name).append('>').append(escape(String.valueOf(p.value)))
                    .append("</n0:").append(p.name).append('>');
        }
        xml.append("</n0:").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
