/*
 * Replacement for the ksoap2 SOAP client (see org.ksoap2.SoapEnvelope): POSTs the envelope with
 * its SOAPAction header and reads the response into it; an HTTP error or a fault throws.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.toXml().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            InputStream error = connection.getErrorStream();
            if (error != null) {
                envelope.parse(error);
            }
            // This stub throws a plain IOException, whereas ksoap2 throws its
            // HttpResponseException, which also carries the status code.
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        try (InputStream in = connection.getInputStream()) {
            envelope.parse(in);
        }
    }
}
