// Stand-in for kSOAP2 (org.ksoap2, not served here): SOAP 1.1 over HTTP with HttpURLConnection. Posts the
// envelope with a SOAPAction header and parses the response (also a SOAP Fault sent with HTTP 500).
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    protected final String url;
    protected final int timeout;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public String getURL() {
        return url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        // kSOAP2 accepts any SoapEnvelope here; this stub rejects every other kind with an
        // IOException.
        if (!(envelope instanceof SoapSerializationEnvelope)) throw new IOException("unsupported envelope");
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        byte[] request = env.toXml().getBytes(StandardCharsets.UTF_8);
        if (debug) requestDump = new String(request, StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            // The action is always quoted and text/xml is sent for every version; kSOAP2 sends the
            // action as given, and for SOAP 1.2 drops this header and uses application/soap+xml.
            conn.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : "\"" + soapAction + "\"");
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            // kSOAP2 requests gzip and unzips the reply; this stub asks for an uncompressed body.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(request);
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            if (debug) responseDump = new String(body, StandardCharsets.UTF_8);
            if (code >= 400 && (body.length == 0 || !new String(body, StandardCharsets.UTF_8).contains("Envelope")))
                throw new IOException("HTTP request failed, HTTP status: " + code);
            XmlPullParser p = Xml.newPullParser();
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            p.setInput(new ByteArrayInputStream(body), "UTF-8");
            env.parse(p);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }
}
