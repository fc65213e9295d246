// Part of the stand-in for the DLNA renderer library (android-cast-dlna over Cling, neither served):
// the UPnP MediaRenderer's network side. HTTP (NanoHTTPD) serves the device description, the two
// service descriptions and the SOAP control of AVTransport and RenderingControl; a UDP socket
// answers SSDP M-SEARCH requests. The SSDP address is the setting "dlna.ssdp.address" (a system
// property, host:port; default the UPnP multicast group 239.255.255.250:1900). The renderer sends
// no NOTIFY announcements: it only answers searches, unicast to the searcher.
package com.android.cast.dlna.dmr;

import android.content.Context;
import android.os.Build;

import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;
import org.fourthline.cling.support.avtransport.AVTransportException;
import org.fourthline.cling.support.model.Channel;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportAction;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.renderingcontrol.AbstractAudioRenderingControl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import fi.iki.elonen.NanoHTTPD;

public final class RendererServer extends NanoHTTPD {
    public static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    /** Each action with its in and out arguments, as the service descriptions list them. */
    private static final String[][] AVT_ACTIONS = {
            {"SetAVTransportURI", "InstanceID,CurrentURI,CurrentURIMetaData", ""},
            {"SetNextAVTransportURI", "InstanceID,NextURI,NextURIMetaData", ""},
            {"GetMediaInfo", "InstanceID", "NrTracks,MediaDuration,CurrentURI,CurrentURIMetaData,NextURI,NextURIMetaData,PlayMedium,RecordMedium,WriteStatus"},
            {"GetTransportInfo", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed"},
            {"GetPositionInfo", "InstanceID", "Track,TrackDuration,TrackMetaData,TrackURI,RelTime,AbsTime,RelCount,AbsCount"},
            {"GetDeviceCapabilities", "InstanceID", "PlayMedia,RecMedia,RecQualityModes"},
            {"GetTransportSettings", "InstanceID", "PlayMode,RecQualityMode"},
            {"GetCurrentTransportActions", "InstanceID", "Actions"},
            {"Play", "InstanceID,Speed", ""},
            {"Pause", "InstanceID", ""},
            {"Stop", "InstanceID", ""},
            {"Seek", "InstanceID,Unit,Target", ""},
            {"Next", "InstanceID", ""},
            {"Previous", "InstanceID", ""},
    };
    private static final String[][] RC_ACTIONS = {
            {"GetVolume", "InstanceID,Channel", "CurrentVolume"},
            {"SetVolume", "InstanceID,Channel,DesiredVolume", ""},
            {"GetMute", "InstanceID,Channel", "CurrentMute"},
            {"SetMute", "InstanceID,Channel,DesiredMute", ""},
    };

    private final Context context;
    private final AVTransportController avTransport;
    private final LocalService<?> renderingControl;
    private final String udn;
    private DatagramSocket ssdp;

    public RendererServer(Context context, AVTransportController avTransport, LocalService<?> renderingControl) {
        super(0);
        this.context = context;
        this.avTransport = avTransport;
        this.renderingControl = renderingControl;
        this.udn = "uuid:" + UUID.nameUUIDFromBytes(("DLNA renderer " + context.getPackageName() + " " + Build.MODEL).getBytes(StandardCharsets.UTF_8));
    }

    public static InetSocketAddress ssdpAddress() {
        String value = System.getProperty("dlna.ssdp.address", "239.255.255.250:1900");
        int colon = value.lastIndexOf(':');
        return new InetSocketAddress(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
    }

    /** Starts HTTP, then the SSDP answer loop on its own thread. */
    public void startAll() throws IOException {
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        InetSocketAddress address = ssdpAddress();
        if (address.getAddress().isMulticastAddress()) {
            MulticastSocket socket = new MulticastSocket(address.getPort());
            socket.joinGroup(address.getAddress());
            ssdp = socket;
        } else {
            ssdp = new DatagramSocket(null);
            ssdp.setReuseAddress(true);
            ssdp.bind(address);
        }
        Thread thread = new Thread(this::answerSearches, "DLNA-SSDP");
        thread.setDaemon(true);
        thread.start();
    }

    public void stopAll() {
        if (ssdp != null) ssdp.close();
        stop();
    }

    public String getUdn() {
        return udn;
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        DatagramSocket socket = ssdp;
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                Map<String, String> headers = new LinkedHashMap<>();
                String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\r?\n");
                if (!lines[0].startsWith("M-SEARCH * HTTP/1.1")) continue;
                for (String line : lines) {
                    int colon = line.indexOf(':');
                    if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
                if (!"\"ssdp:discover\"".equals(headers.get("MAN"))) continue;
                String st = headers.get("ST");
                if (st == null) continue;
                String[] targets = "ssdp:all".equals(st) ? new String[]{"upnp:rootdevice", udn, DEVICE_TYPE, AV_TRANSPORT, RENDERING_CONTROL} : new String[]{st};
                for (String target : targets) {
                    if (!target.equals("upnp:rootdevice") && !target.equals(udn) && !target.equals(DEVICE_TYPE) && !target.equals(AV_TRANSPORT) && !target.equals(RENDERING_CONTROL)) continue;
                    String answer = "HTTP/1.1 200 OK\r\n"
                            + "CACHE-CONTROL: max-age=1800\r\n"
                            + "EXT:\r\n"
                            + "LOCATION: " + location(packet.getSocketAddress()) + "\r\n"
                            + "SERVER: Android/" + Build.VERSION.RELEASE + " UPnP/1.0 DLNA-Renderer/1.0\r\n"
                            + "ST: " + target + "\r\n"
                            + "USN: " + (target.equals(udn) ? udn : udn + "::" + target) + "\r\n\r\n";
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                }
            } catch (IOException | RuntimeException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    /** The description's address as the searcher reaches it: the local address of the route to it. */
    private String location(SocketAddress searcher) throws IOException {
        InetAddress local;
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(searcher);
            local = probe.getLocalAddress();
        }
        String host = local.getHostAddress();
        if (host.contains(":")) host = "[" + host + "]";
        return "http://" + host + ":" + getListeningPort() + "/description.xml";
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (session.getMethod() == Method.GET) {
            switch (uri) {
                case "/description.xml":
                    return xml(Response.Status.OK, description());
                case "/AVTransport/scpd.xml":
                    return xml(Response.Status.OK, scpd(AVT_ACTIONS));
                case "/RenderingControl/scpd.xml":
                    return xml(Response.Status.OK, scpd(RC_ACTIONS));
                default:
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
            }
        }
        if (session.getMethod() == Method.POST && (uri.equals("/AVTransport/control") || uri.equals("/RenderingControl/control"))) {
            boolean avt = uri.startsWith("/AVTransport");
            String action = "";
            try {
                Element element = actionElement(readBody(session));
                action = element.getLocalName();
                Map<String, String> in = new LinkedHashMap<>();
                for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n.getNodeType() == Node.ELEMENT_NODE) in.put(n.getLocalName() != null ? n.getLocalName() : n.getNodeName(), n.getTextContent());
                }
                Map<String, String> out = avt ? avTransport(action, in) : renderingControl(action, in);
                StringBuilder body = new StringBuilder("<u:").append(action).append("Response xmlns:u=\"").append(avt ? AV_TRANSPORT : RENDERING_CONTROL).append("\">");
                for (Map.Entry<String, String> e : out.entrySet()) body.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
                body.append("</u:").append(action).append("Response>");
                return xml(Response.Status.OK, envelope(body.toString()));
            } catch (AVTransportException e) {
                return fault(e.getErrorCode(), e.getMessage());
            } catch (UnsupportedOperationException e) {
                return fault(401, "Invalid Action");
            } catch (Exception e) {
                return fault(402, "Invalid Args");
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
    }

    private static String readBody(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        int size = length == null ? 0 : Integer.parseInt(length.trim());
        byte[] body = new byte[size];
        InputStream in = session.getInputStream();
        int read = 0;
        while (read < size) {
            int n = in.read(body, read, size - read);
            if (n < 0) break;
            read += n;
        }
        return new String(body, 0, read, StandardCharsets.UTF_8);
    }

    private static Element actionElement(String soap) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(soap.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Element body = firstElement(root, "Body");
        Element action = body == null ? null : firstElement(body, null);
        if (action == null) throw new IllegalArgumentException("No action");
        return action;
    }

    private static Element firstElement(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    private static String arg(Map<String, String> in, String name) {
        String value = in.get(name);
        if (value == null) throw new IllegalArgumentException("Missing " + name);
        return value.trim();
    }

    private Map<String, String> avTransport(String action, Map<String, String> in) {
        if (Long.parseLong(arg(in, "InstanceID")) != 0) throw new AVTransportException(718, "Invalid InstanceID");
        Map<String, String> out = new LinkedHashMap<>();
        switch (action) {
            case "SetAVTransportURI":
                avTransport.setAVTransportUri(arg(in, "CurrentURI"), in.get("CurrentURIMetaData"));
                break;
            case "SetNextAVTransportURI":
                avTransport.setNextAVTransportUri(arg(in, "NextURI"), in.get("NextURIMetaData"));
                break;
            case "GetMediaInfo": {
                MediaInfo info = avTransport.getMediaInfo();
                out.put("NrTracks", info.getCurrentURI().isEmpty() ? "0" : "1");
                out.put("MediaDuration", info.getMediaDuration());
                out.put("CurrentURI", info.getCurrentURI());
                out.put("CurrentURIMetaData", info.getCurrentURIMetaData());
                out.put("NextURI", info.getNextURI());
                out.put("NextURIMetaData", info.getNextURIMetaData());
                out.put("PlayMedium", "NETWORK");
                out.put("RecordMedium", "NOT_IMPLEMENTED");
                out.put("WriteStatus", "NOT_IMPLEMENTED");
                break;
            }
            case "GetTransportInfo": {
                TransportInfo info = avTransport.getTransportInfo();
                out.put("CurrentTransportState", info.getCurrentTransportState());
                out.put("CurrentTransportStatus", info.getCurrentTransportStatus());
                out.put("CurrentSpeed", info.getCurrentSpeed());
                break;
            }
            case "GetPositionInfo": {
                PositionInfo info = avTransport.getPositionInfo();
                out.put("Track", info.getTrackURI().isEmpty() ? "0" : "1");
                out.put("TrackDuration", info.getTrackDuration());
                out.put("TrackMetaData", info.getTrackMetaData());
                out.put("TrackURI", info.getTrackURI());
                out.put("RelTime", info.getRelTime());
                out.put("AbsTime", info.getRelTime());
                out.put("RelCount", "2147483647");
                out.put("AbsCount", "2147483647");
                break;
            }
            case "GetDeviceCapabilities":
                out.put("PlayMedia", avTransport.getDeviceCapabilities().getPlayMedia());
                out.put("RecMedia", avTransport.getDeviceCapabilities().getRecMedia());
                out.put("RecQualityModes", avTransport.getDeviceCapabilities().getRecQualityModes());
                break;
            case "GetTransportSettings":
                out.put("PlayMode", avTransport.getTransportSettings().getPlayMode());
                out.put("RecQualityMode", avTransport.getTransportSettings().getRecQualityMode());
                break;
            case "GetCurrentTransportActions": {
                StringBuilder actions = new StringBuilder();
                for (TransportAction a : avTransport.getCurrentTransportActions()) actions.append(actions.length() > 0 ? "," : "").append(a.name());
                out.put("Actions", actions.toString());
                break;
            }
            case "Play":
                avTransport.play(in.get("Speed"));
                break;
            case "Pause":
                avTransport.pause();
                break;
            case "Stop":
                avTransport.stop();
                break;
            case "Seek":
                avTransport.seek(arg(in, "Unit"), arg(in, "Target"));
                break;
            case "Next":
                avTransport.next();
                break;
            case "Previous":
                avTransport.previous();
                break;
            default:
                throw new UnsupportedOperationException(action);
        }
        return out;
    }

    private Map<String, String> renderingControl(String action, Map<String, String> in) {
        AbstractAudioRenderingControl control = (AbstractAudioRenderingControl) renderingControl.getManager().getImplementation();
        UnsignedIntegerFourBytes id = new UnsignedIntegerFourBytes(arg(in, "InstanceID"));
        boolean known = false;
        for (UnsignedIntegerFourBytes current : control.getCurrentInstanceIds()) known |= current.equals(id);
        if (!known) throw new AVTransportException(702, "Invalid InstanceID");
        String channel = arg(in, "Channel");
        Channel.valueOf(channel);
        Map<String, String> out = new LinkedHashMap<>();
        switch (action) {
            case "GetVolume":
                out.put("CurrentVolume", control.getVolume(id, channel).toString());
                break;
            case "SetVolume": {
                UnsignedIntegerTwoBytes volume = new UnsignedIntegerTwoBytes(arg(in, "DesiredVolume"));
                if (volume.getValue() > 100) throw new IllegalArgumentException("Volume above 100");
                control.setVolume(id, channel, volume);
                break;
            }
            case "GetMute":
                out.put("CurrentMute", control.getMute(id, channel) ? "1" : "0");
                break;
            case "SetMute": {
                String mute = arg(in, "DesiredMute");
                if (!mute.matches("0|1|true|false")) throw new IllegalArgumentException("Not a boolean");
                control.setMute(id, channel, mute.equals("1") || mute.equals("true"));
                break;
            }
            default:
                throw new UnsupportedOperationException(action);
        }
        return out;
    }

    private String description() {
        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()) + " (" + Build.MODEL + ")";
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>" + escape(name) + "</friendlyName>"
                + "<manufacturer>" + escape(Build.MANUFACTURER) + "</manufacturer><modelName>" + escape(Build.MODEL) + "</modelName>"
                + "<UDN>" + udn + "</UDN><serviceList>"
                + service(AV_TRANSPORT, "AVTransport") + service(RENDERING_CONTROL, "RenderingControl")
                + "</serviceList></device></root>";
    }

    private static String service(String type, String name) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + name + "</serviceId>"
                + "<SCPDURL>/" + name + "/scpd.xml</SCPDURL><controlURL>/" + name + "/control</controlURL>"
                + "<eventSubURL>/" + name + "/event</eventSubURL></service>";
    }

    /** A service description whose state variables are the argument names (all strings but the ids). */
    private static String scpd(String[][] actions) {
        StringBuilder list = new StringBuilder();
        Map<String, String> variables = new LinkedHashMap<>();
        for (String[] action : actions) {
            list.append("<action><name>").append(action[0]).append("</name><argumentList>");
            for (int dir = 1; dir <= 2; dir++) {
                if (action[dir].isEmpty()) continue;
                for (String arg : action[dir].split(",")) {
                    String variable = "A_ARG_TYPE_" + arg;
                    variables.put(variable, arg.equals("InstanceID") ? "ui4" : arg.endsWith("Volume") ? "ui2" : arg.endsWith("Mute") ? "boolean" : "string");
                    list.append("<argument><name>").append(arg).append("</name><direction>").append(dir == 1 ? "in" : "out")
                            .append("</direction><relatedStateVariable>").append(variable).append("</relatedStateVariable></argument>");
                }
            }
            list.append("</argumentList></action>");
        }
        StringBuilder table = new StringBuilder();
        for (Map.Entry<String, String> v : variables.entrySet()) {
            table.append("<stateVariable sendEvents=\"no\"><name>").append(v.getKey()).append("</name><dataType>").append(v.getValue()).append("</dataType></stateVariable>");
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><actionList>" + list + "</actionList>"
                + "<serviceStateTable>" + table + "</serviceStateTable></scpd>";
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static Response fault(int code, String description) {
        String body = "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode>"
                + "<errorDescription>" + escape(description) + "</errorDescription></UPnPError></detail></s:Fault>";
        return xml(Response.Status.INTERNAL_ERROR, envelope(body));
    }

    private static Response xml(Response.Status status, String text) {
        return newFixedLengthResponse(status, "text/xml; charset=\"utf-8\"", text);
    }

    public static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
