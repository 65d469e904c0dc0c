/*
 * Calls a named SOAP 1.1 method with one string parameter using ksoap2 and returns the reply as
 * text, or "Error occured" plus the exception message instead of throwing.
 */
package com.obnetra.bollywoodwallpaper;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class webservice {
	private static String NAMESPACE = "http://webservice.example/";
	private static String URL = "http://musicappwebservice.example/musicappservice.asmx";
	private static String SOAP_ACTION = "http://webservice.example/";


	/**
	 * paramname becomes the SOAP parameter name, "json" in every call here, and webMethName is
	 * appended to SOAP_ACTION.
	 */
	public static String invokeWebMethod(String paramval, String webMethName, String paramname) {

		String resTxt = null;

		try {

			SoapObject request = new SoapObject(NAMESPACE, webMethName);


			PropertyInfo paramPI = new PropertyInfo();
			paramPI.setName(paramname);
			paramPI.setValue(paramval);
			paramPI.setType(String.class);
			request.addProperty(paramPI);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Uses the .NET-style encoding that an ASMX endpoint expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			try {
				androidHttpTransport.call(SOAP_ACTION + webMethName, envelope);
				// A reply that is not a simple primitive fails this cast and falls into the inner
				// catch.
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				resTxt = response.toString();

			} catch (Exception e) {
				e.printStackTrace();
				resTxt = "Error occured" + e.getMessage();
			}

		} catch (Exception e) {
			e.printStackTrace();
			resTxt = "Error occured" + e.getMessage();
		}

		return resTxt;
	}
}
