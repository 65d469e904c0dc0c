/*
 * Replacement for the ksoap2 SOAP client (see org.ksoap2.SoapEnvelope): a response value as text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    /**
     * Lacks ksoap2's name and namespace.
     */
    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
