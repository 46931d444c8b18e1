// Stand-in for kSOAP2 (org.ksoap2, not served here): a SOAP envelope with its outgoing and parsed body.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER12 = 120;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public String envelopeNamespace() {
        return version >= VER12 ? ENV2003 : ENV;
    }
}
