/*
 * Drives the app end to end as a media renderer under Robolectric. Setup delivers the boot
 * broadcast and network reports so that the renderer service starts, runs that service, opens a
 * loopback socket for the stream address and learns the renderer's base address. Each test sends
 * real SOAP requests over HTTP, opens the resulting cast screen through castAndPlay and checks the
 * screen and the transport state; teardown releases the socket, the screen and the service.
 */
package com.ixtevex.android.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cast.dlna.dmr.DLNARendererService;
import com.fsttaf.viq.R;
import com.ixtevex.android.tv.receiver.BootReceiver;
import com.ixtevex.android.tv.ui.activity.CastActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as a DLNA renderer: started at boot, found by SSDP on loopback, driven by SOAP actions. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * The listening socket that the stream address points at; nothing accepts from it, so a
     * player's connection just waits for data.
     */
    public ServerSocket stream;
    public String url;
    public ServiceController<DLNARendererService> service;
    /**
     * The description address without "/description.xml"; soap appends "/<service>/control" to it.
     */
    public String base;
    public ActivityController<CastActivity> screen;

    @Before
    public void startRenderer() throws Exception {
        int ssdpPort;
        // Binding port 0 and closing at once yields a UDP port that was free a moment ago, for the
        // renderer's SSDP address.
        try (DatagramSocket free = new DatagramSocket(0)) {
            ssdpPort = free.getLocalPort();
        }
        // Set before the boot broadcast, so it is already in place when the renderer starts.
        System.setProperty("dlna.ssdp.address", "127.0.0.1:" + ssdpPort);
        App app = (App) RuntimeEnvironment.getApplication();
        // Boot, then the network comes up: the receiver's callback starts the renderer on its second report.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(new ComponentName(app, BootReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each callback list is copied to an array first, so callbacks that register or unregister
        // while being called do not disturb the loop.
        for (int i = 0; i < 2; i++)
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks().toArray(new ConnectivityManager.NetworkCallback[0]))
                callback.onAvailable(cm.getActiveNetwork());
        // Robolectric records the started service; the test runs it as the system would.
        Intent started = shadowOf(app).getNextStartedService();
        // No started service means the boot and network path never reached the renderer.
        assertNotNull(started);
        // Calls create and then startCommand with flags 0 and start id 1, the calls a system start
        // would make.
        service = Robolectric.buildService(DLNARendererService.class, started).create().startCommand(0, 1);
        // A live stream on loopback that has not sent its first bytes: the cast screen stays open buffering it
        // (a short clip ends at once under Robolectric and the screen closes).
        stream = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        url = "http://127.0.0.1:" + stream.getLocalPort() + "/live/stream.ts";
        base = discover(ssdpPort).replace("/description.xml", "");
    }

    @After
    public void stop() throws Exception {
        if (stream != null) stream.close();
        // The screen goes through pause, stop and destroy so that its own teardown runs, as when a
        // device closes it.
        if (screen != null) screen.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    /** The description address from the renderer's answer to an M-SEARCH sent to the SSDP address. */
    public static String discover(int port) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            // Five seconds bounds the wait: receive then throws a SocketTimeoutException instead
            // of blocking when the renderer does not answer.
            socket.setSoTimeout(5000);
            // ST limits the answer to AVTransport renderers, MX 1 allows a reply delay of up to
            // one second, and the blank line ends the request headers.
            byte[] search = ("M-SEARCH * HTTP/1.1\r\nHOST: 127.0.0.1:" + port + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\n"
                    + "ST: urn:schemas-upnp-org:service:AVTransport:1\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(search, search.length, new InetSocketAddress("127.0.0.1", port)));
            DatagramPacket answer = new DatagramPacket(new byte[2048], 2048);
            socket.receive(answer);
            // Only the received length is decoded; the match is on the upper-case header name and
            // takes everything up to the next whitespace.
            Matcher m = Pattern.compile("LOCATION: (\\S+)").matcher(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }

    /** Status and body of a SOAP action of AVTransport or RenderingControl on instance 0. */
    public String soap(String service, String action, String args) throws Exception {
        String type = "urn:schemas-upnp-org:service:" + service + ":1";
        // args go in raw after InstanceID, so callers pass ready XML such as <Speed>1</Speed>, or
        // "" for none.
        byte[] body = ("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<u:" + action + " xmlns:u=\"" + type + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action + ">"
                + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + service + "/control").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        connection.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // From status 400 up the body is on the error stream, and getInputStream would throw.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return connection.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    public static Intent nextStartedActivity() throws Exception {
        Intent started = null;
        // Polls every 50 ms for up to 20 s, running the main looper each round so that anything
        // posted to it runs before the next check; the result is null if nothing started.
        for (long deadline = System.currentTimeMillis() + 20_000; started == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    public CastActivity castAndPlay(String url) throws Exception {
        // The address is set first and Play is sent second; both must answer 200 before a screen
        // start is awaited.
        assertTrue(soap("AVTransport", "SetAVTransportURI", "<CurrentURI>" + url + "</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>").startsWith("200 "));
        assertTrue(soap("AVTransport", "Play", "<Speed>1</Speed>").startsWith("200 "));
        Intent started = nextStartedActivity();
        assertNotNull(started);
        // The intent names only the action: the package manager resolves it, as on a device.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(CastActivity.class.getName(), info.activityInfo.name);
        // As Start.start, keeping the controller so that the screen is destroyed after the test, as a device does.
        screen = Robolectric.buildActivity(CastActivity.class, started.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    @Test
    public void aUrlSetAndPlayedOverSoapOpensTheCastScreen() throws Exception {
        CastActivity cast = castAndPlay(url);
        // The address must appear among the screen's texts and be the one its player holds.
        assertTrue(Start.texts(cast.getWindow().getDecorView()).contains(url));
        assertEquals(url, cast.player.url);
        // The transport reports PLAYING although the stream has not sent a single byte.
        assertTrue(soap("AVTransport", "GetTransportInfo", "").contains("<CurrentTransportState>PLAYING</CurrentTransportState>"));
    }

    @Test
    public void theDeviceButtonFindsTheRendererAndSendsItTheUrl() throws Exception {
        CastActivity cast = castAndPlay(url);
        // Opens the device dialog; its list fills asynchronously, which is why the loop below
        // polls it.
        cast.binding.device.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.device_list);
        for (long deadline = System.currentTimeMillis() + 20_000; list.getChildCount() == 0 && System.currentTimeMillis() < deadline; Thread.sleep(50))
            ShadowLooper.idleMainLooper();
        assertEquals(1, list.getChildCount());
        // Picking the one device, the renderer started in setup, sends it the current address,
        // which leads to a new activity start carrying that address.
        list.getChildAt(0).performClick();
        Intent sent = nextStartedActivity();
        assertNotNull(sent);
        // The castAction extra is a Details whose first field holds the address.
        assertEquals(url, ((Details) sent.getParcelableExtra("extra.castAction")).first);
    }

    @Test
    public void theRenderersStopClosesTheCastScreen() throws Exception {
        CastActivity cast = castAndPlay(url);
        // A Stop sent over SOAP must end the screen with no user action.
        assertTrue(soap("AVTransport", "Stop", "").startsWith("200 "));
        // The screen finishes only after the stop has been handled, so the looper is run until it
        // does, for up to 20 s.
        for (long deadline = System.currentTimeMillis() + 20_000; !cast.isFinishing() && System.currentTimeMillis() < deadline; Thread.sleep(50))
            ShadowLooper.idleMainLooper();
        assertTrue(cast.isFinishing());
        assertEquals(0, CastActivity.castState);
        assertTrue(soap("AVTransport", "GetTransportInfo", "").contains("<CurrentTransportState>STOPPED</CurrentTransportState>"));
    }

}
