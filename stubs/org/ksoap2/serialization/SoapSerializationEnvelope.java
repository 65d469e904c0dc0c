/*
 * Replacement for the ksoap2 SOAP client (see org.ksoap2.SoapEnvelope): the envelope the caller
 * fills with its request object and reads its response from.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Ignored here, unlike ksoap2.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The text of the response's result element, or null when there is none. */
    public Object getResponse() {
        Element result = bodyIn == null ? null : firstChild(bodyIn);
        return result == null ? null : new SoapPrimitive(result.getTextContent());
    }
}
