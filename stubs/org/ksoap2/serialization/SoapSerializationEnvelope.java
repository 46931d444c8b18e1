// Stand-in for kSOAP2 (org.ksoap2, not served here): writes bodyOut as the SOAP request and reads the
// response body into SoapObject/SoapPrimitive values.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method's parameters are qualified with the method namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The result: the only property of the response element, a Vector of all of them, or null. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return bodyIn;
        SoapObject o = (SoapObject) bodyIn;
        if (o.getPropertyCount() == 0) return null;
        if (o.getPropertyCount() == 1) return o.getProperty(0);
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < o.getPropertyCount(); i++) all.add(o.getProperty(i));
        return all;
    }

    public String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" ")
                .append("xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"").append(envelopeNamespace()).append("\">")
                .append("<v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) write(sb, (SoapObject) bodyOut, true);
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    private void write(StringBuilder sb, SoapObject o, boolean top) {
        String ns = o.getNamespace() == null ? "" : o.getNamespace();
        // kSOAP2 adds id and c:root attributes to non-.NET object elements; this stub omits them.
        if (dotNet || !top) sb.append('<').append(o.getName()).append(ns.isEmpty() ? "" : " xmlns=\"" + esc(ns) + "\"").append('>');
        else sb.append("<n0:").append(o.getName()).append(" xmlns:n0=\"").append(esc(ns)).append("\">");
        for (int i = 0; i < o.getPropertyCount(); i++) {
            Object v = o.getProperty(i);
            String n = o.getPropertyName(i);
            if (v instanceof SoapObject) {
                write(sb, (SoapObject) v, false);
            } else if (v == null) {
                sb.append('<').append(n).append(" i:nil=\"true\" />");
            } else {
                sb.append('<').append(n).append(dotNet ? "" : " i:type=\"d:" + xsdType(v) + "\"").append('>')
                        .append(esc(v.toString())).append("</").append(n).append('>');
            }
        }
        sb.append(dotNet || !top ? "</" + o.getName() + ">" : "</n0:" + o.getName() + ">");
    }

    private static String xsdType(Object v) {
        if (v instanceof Integer) return "int";
        if (v instanceof Long) return "long";
        if (v instanceof Boolean) return "boolean";
        if (v instanceof Double) return "double";
        if (v instanceof Float) return "float";
        return "string";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads the envelope from the parser (positioned before the root) and sets bodyIn. */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            if (p.getEventType() != XmlPullParser.START_TAG) continue;
            // Any element named Body, in any namespace, is taken here; kSOAP2 requires an Envelope
            // root in the envelope namespace, an optional Header, then Body, and throws otherwise.
            if ("Body".equals(p.getName())) {
                while (p.next() != XmlPullParser.END_TAG) {
                    if (p.getEventType() != XmlPullParser.START_TAG) continue;
                    if ("Fault".equals(p.getName())) {
                        SoapObject f = readObject(p);
                        // SOAP 1.2 faults become a plain SoapFault here; kSOAP2 builds a
                        // SoapFault12 for version 1.2 envelopes.
                        bodyIn = new SoapFault(text(f, "faultcode", "Code"), text(f, "faultstring", "Reason"));
                    } else {
                        bodyIn = readObject(p);
                    }
                    return;
                }
                return;
            }
        }
        throw new XmlPullParserException("no SOAP Body in response");
    }

    private static String text(SoapObject o, String name, String soap12Name) {
        Object v = o.hasProperty(name) ? o.getProperty(name) : o.hasProperty(soap12Name) ? o.getProperty(soap12Name) : null;
        return v == null ? null : v.toString();
    }

    /** Reads the element at the current START_TAG: one with child elements becomes a SoapObject, a text-only one a SoapPrimitive. */
    private static Object readValue(XmlPullParser p) throws IOException, XmlPullParserException {
        // Unlike kSOAP2, this reads no i:type and resolves no href multiRef, so typed values stay
        // SoapPrimitive text and a referencing element becomes an empty primitive.
        String ns = p.getNamespace(), name = p.getName();
        boolean nil = "true".equals(p.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil"));
        SoapObject o = null;
        StringBuilder text = new StringBuilder();
        for (int e = p.next(); e != XmlPullParser.END_TAG; e = p.next()) {
            if (e == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("unexpected end of document");
            if (e == XmlPullParser.TEXT) text.append(p.getText());
            else if (e == XmlPullParser.START_TAG) {
                if (o == null) o = new SoapObject(ns, name);
                String child = p.getName();
                o.addProperty(child, readValue(p));
            }
        }
        return o != null ? o : nil ? null : new SoapPrimitive(ns, name, text.toString());
    }

    private static SoapObject readObject(XmlPullParser p) throws IOException, XmlPullParserException {
        String ns = p.getNamespace(), name = p.getName();
        Object v = readValue(p);
        return v instanceof SoapObject ? (SoapObject) v : new SoapObject(ns, name);
    }
}
