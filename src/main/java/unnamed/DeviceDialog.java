/*
 * Shows a dialog of cast targets and sends the URL to the one picked. show puts the empty list and
 * the dialog on screen, runs discover through App.execute and hands the found list back through
 * App.post to onFound, which fills items for the Adapter. discover gathers LOCATION headers from
 * SSDP answers and turns each into a Renderer with describe. A row click reaches onSelected, which
 * closes the dialog and runs send, two SOAP calls made by action. show must run before any row
 * exists, because onSelected dismisses the dialog field that show sets.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cast.dlna.dmr.RendererServer;
import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The cast sending side: lists the DLNA renderers that answer an SSDP search (at the address of the
 * setting "dlna.ssdp.address", as the renderer reads it) and sends the chosen one the URL with
 * SetAVTransportURI, then Play.
 */
public final class DeviceDialog {
    /**
     * Matched against each serviceType in a description; it is also the namespace of the SOAP
     * action element and the start of the SOAPACTION header.
     */
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    public final Activity activity;
    public final String url;
    public final String title;
    public final Binding device;
    /**
     * Rows of the Adapter; onFound is the only place that changes it, and it replaces the list as
     * a whole.
     */
    public final List<Renderer> items = new ArrayList<>();
    public AlertDialog dialog;

    public DeviceDialog(Activity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.device = new Binding(LayoutInflater.from(activity).inflate(R.layout.dialog_device, null, false));
    }

    public void show() {
        // The adapter is set while items is still empty, so the dialog opens with no rows and the
        // progress bar stays until onFound hides it.
        device.recyclerView.setAdapter(new Adapter());
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.cast_devices).setView(device.root).create();
        dialog.show();
        // Discovery waits up to 2000 ms for answers and then fetches each description over HTTP,
        // so it runs through App.execute; its result comes back through App.post.
        App.execute(() -> {
            List<Renderer> found;
            try {
                found = discover(2000);
            } catch (IOException e) {
                // A search that fails, for example when the socket can't send, becomes an empty
                // list, so onFound still hides the progress bar and reports that no device was
                // found.
                found = new ArrayList<>();
            }
            // found is assigned in two places, so the lambda needs this effectively final copy.
            List<Renderer> result = found;
            App.post(() -> onFound(result));
        });
    }

    public void onFound(List<Renderer> found) {
        device.progress.setVisibility(View.GONE);
        items.clear();
        items.addAll(found);
        device.recyclerView.getAdapter().notifyDataSetChanged();
        // An empty result gives the cast_devices_none message; otherwise a DispatchRunnable5 of
        // kind 2 is posted to the list, so it runs after this call returns.
        if (items.isEmpty()) ToastLogger.showToast(activity.getString(R.string.cast_devices_none));
        else device.recyclerView.post(new DispatchRunnable5(this, 2));
    }

    public void onSelected(Renderer renderer) {
        dialog.dismiss();
        App.execute(() -> {
            try {
                // Only IOException is caught: on success the message names the renderer, and on
                // failure it carries the text built in action, such as "Play failed: HTTP 500".
                send(renderer, url, title);
                App.post(() -> ToastLogger.showToast(activity.getString(R.string.cast_sent, renderer.name)));
            } catch (IOException e) {
                App.post(() -> ToastLogger.showToast(activity.getString(R.string.cast_send_failed, e.getMessage())));
            }
        });
    }

    /** Renderers that answer an M-SEARCH for a MediaRenderer within the time given. */
    public static List<Renderer> discover(int timeoutMs) throws IOException {
        InetSocketAddress target = RendererServer.ssdpAddress();
        // The HOST header comes from the same address the packet goes to. MX: 1 asks devices to
        // answer within one second, ST limits answers to RendererServer.DEVICE_TYPE, and the empty
        // line ends the request.
        String search = "M-SEARCH * HTTP/1.1\r\nHOST: " + target.getHostString() + ":" + target.getPort() + "\r\n"
                + "MAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + RendererServer.DEVICE_TYPE + "\r\n\r\n";
        // A device may answer more than once. The set keeps one copy of each location in order of
        // first arrival, so each description is fetched once and the rows follow answer order.
        Set<String> locations = new LinkedHashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] bytes = search.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(bytes, bytes.length, target));
            // There is one deadline for the whole window and each pass waits only for the time
            // left. With timeoutMs 2000 and 1500 ms gone, the next receive waits at most 500 ms.
            long end = System.currentTimeMillis() + timeoutMs;
            // Datagrams longer than 2048 bytes are cut to the buffer size, so a LOCATION header
            // past that point is not seen.
            byte[] buffer = new byte[2048];
            while (System.currentTimeMillis() < end) {
                // A timeout of 0 would mean waiting forever, so the wait is at least 1 ms even if
                // the deadline passed after the loop check.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    // The first wait that times out ends the search. Any other socket error leaves
                    // discover, and show turns it into an empty list.
                    break;
                }
                // Lines may end in CRLF or LF, and the header name matches in any case.
                // substring(9) drops the nine characters of "LOCATION:", so "Location:  X" yields
                // "X" after trim.
                for (String line : new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\r?\n")) {
                    if (line.toUpperCase(Locale.ROOT).startsWith("LOCATION:")) locations.add(line.substring(9).trim());
                }
            }
        }
        List<Renderer> renderers = new ArrayList<>();
        // Descriptions are fetched one after another once the search window has closed, and each
        // one adds to the wait before the rows appear.
        for (String location : locations) {
            try {
                renderers.add(describe(location));
            } catch (Exception ignored) {
                // A device whose description can't be read is not listed.
            }
        }
        return renderers;
    }

    /** The renderer's name and AVTransport control address, from its device description. */
    public static Renderer describe(String location) throws Exception {
        // A plain GET of the description. Failures to connect, read or parse reach discover as
        // exceptions, and that device is left out.
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        Element root;
        try (InputStream in = connection.getInputStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness lets the "*" lookups below match elements by local name,
            // whatever namespace the description declares.
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } finally {
            connection.disconnect();
        }
        // Every service element under the root counts, including those of nested devices; the
        // first AVTransport one in document order wins.
        NodeList services = root.getElementsByTagNameNS("*", "service");
        for (int i = 0; i < services.getLength(); i++) {
            Element service = (Element) services.item(i);
            if (AV_TRANSPORT.equals(text(service, "serviceType"))) {
                // controlURL is resolved against the description's URL. A path such as "/ctl"
                // takes the description's scheme, host and port, an absolute URL is kept, and a
                // missing one gives "" and so the description URL itself.
                URL control = new URL(new URL(location), text(service, "controlURL"));
                // The name is the first friendlyName anywhere in the description, or "" if there
                // is none.
                return new Renderer(text(root, "friendlyName"), control.toString());
            }
        }
        throw new IOException("No AVTransport at " + location);
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        // Only the first match among all descendants counts, with its text trimmed; no match gives
        // "".
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /** SetAVTransportURI with the URL (and a DIDL-Lite title), then Play. */
    public static void send(Renderer renderer, String url, String title) throws IOException {
        // Title and URL are escaped because they sit inside XML, and the item is typed as a video
        // item.
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
                + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"0\" parentID=\"-1\" restricted=\"1\">"
                + "<dc:title>" + RendererServer.escape(title) + "</dc:title><upnp:class>object.item.videoItem</upnp:class>"
                + "<res>" + RendererServer.escape(url) + "</res></item></DIDL-Lite>";
        // The metadata is escaped a second time because the whole DIDL-Lite document travels as
        // text inside CurrentURIMetaData; the renderer unescapes it once to get the XML back.
        action(renderer.controlUrl, "SetAVTransportURI", "<InstanceID>0</InstanceID><CurrentURI>" + RendererServer.escape(url)
                + "</CurrentURI><CurrentURIMetaData>" + RendererServer.escape(metadata) + "</CurrentURIMetaData>");
        // Play is sent only if SetAVTransportURI returned without throwing, and both answers are
        // discarded.
        action(renderer.controlUrl, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
    }

    /** Posts one AVTransport SOAP action; a UPnP error answer throws with its code. */
    public static String action(String controlUrl, String name, String args) throws IOException {
        // args goes in unchanged, so callers pass XML whose values are already escaped; the u
        // prefix is bound to AV_TRANSPORT.
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + name + " xmlns:u=\"" + AV_TRANSPORT + "\">"
                + args + "</u:" + name + "></s:Body></s:Envelope>";
        HttpURLConnection connection = (HttpURLConnection) new URL(controlUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION", "\"" + AV_TRANSPORT + "#" + name + "\"");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The body is measured in UTF-8 bytes first, because fixed-length mode sends that
            // count as Content-Length and expects exactly that many bytes.
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            // Codes from 400 up are read from the error stream, which may be null; in that case
            // the answer is "".
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String answer = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            if (code >= 400) {
                // A UPnP fault carries an errorCode, so "<errorCode>123</errorCode>" in a failed
                // Play gives "Play failed: UPnP error 123"; without one the message uses the HTTP
                // code.
                Matcher m = Pattern.compile("<errorCode>(\\d+)</errorCode>").matcher(answer);
                throw new IOException(name + " failed: " + (m.find() ? "UPnP error " + m.group(1) : "HTTP " + code));
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream; with a buffer that is not
            // empty, read never returns 0.
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** A renderer found by the search. */
    public static final class Renderer {
        public final String name;
        public final String controlUrl;
        /** Marks the row that gets the focus first. */
        public boolean selected;

        public Renderer(String name, String controlUrl) {
            this.name = name;
            this.controlUrl = controlUrl;
        }
    }

    /** Views of dialog_device. */
    public static final class Binding {
        public final View root;
        public final VerticalGridView recyclerView;
        public final ProgressBar progress;

        public Binding(View root) {
            this.root = root;
            recyclerView = root.findViewById(R.id.device_list);
            progress = root.findViewById(R.id.device_progress);
        }
    }

    /** One focusable row per renderer; a click sends the URL to it. */
    public final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code, not inflated from a layout.
            TextView view = new TextView(parent.getContext());
            // Plain params: the grid's layout manager makes its own LayoutParams from them.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(24, 16, 24, 16);
            // The row is focusable so the D-pad can move between rows; pressing a focused row
            // fires the click listener set in onBindViewHolder.
            view.setFocusable(true);
            view.setBackgroundResource(R.drawable.listview_item_selector);
            view.setTextColor(0xFFFFFFFF);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Renderer renderer = items.get(position);
            ((TextView) holder.itemView).setText(renderer.name);
            // The listener is set on every bind and captures this position's renderer, so a reused
            // row sends to the renderer it now shows.
            holder.itemView.setOnClickListener(v -> onSelected(renderer));
        }
    }
}
