/*
 * Stands in for Connect SDK discovery: while started, a daemon thread sends a text M-SEARCH once a
 * second to each configured address. Answers carrying LOCATION and USN become ConnectableDevice
 * entries keyed by USN, address and port, and added, removed or failed reports are posted to
 * listeners on the main thread.
 */
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Connect SDK stub (see README): finds TVs by an SSDP-style M-SEARCH datagram, sent once a second
 * while started to each "host:port" of the system property connectsdk.discovery.address (comma
 * separated; default 127.0.0.1:1900, this machine). A TV that answers for the first time is
 * reported added; one that misses three searches in a row is reported removed.
 */
public class DiscoveryManager {
    public enum PairingLevel {
        OFF,
        ON
    }

    private static final int SEARCH_INTERVAL_MS = 1000;
    private static final int MISSED_SEARCHES_TO_REMOVE = 3;
    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ConnectableDevice> devices = new HashMap<>();
    private final Map<String, Integer> missedSearches = new HashMap<>();
    private String searchTarget;
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private volatile boolean started;

    /**
     * Each call starts a new manager, which searches afresh; the previous one stops.
     */
    public static synchronized void init(Context context) {
        if (instance != null) instance.started = false;
        instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public void registerDefaultDeviceTypes() {
        searchTarget = "ssdp:all";
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started || searchTarget == null) return;
        started = true;
        Thread thread = new Thread(this::search, "discovery");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Ends the search after the one under way.
     */
    public void stop() {
        started = false;
    }

    private void search() {
        String addresses = System.getProperty("connectsdk.discovery.address", "127.0.0.1:1900");
        byte[] request = ("M-SEARCH * HTTP/1.1\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + searchTarget + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            while (started) {
                for (String address : addresses.split(",")) {
                    String[] hostPort = address.trim().split(":");
                    // Each search goes by unicast to the listed addresses, where Connect SDK's
                    // SSDP discovery multicasts to the SSDP group.
                    socket.send(new DatagramPacket(request, request.length,
                            new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1]))));
                }
                Set<String> answered = new HashSet<>();
                long end = System.currentTimeMillis() + SEARCH_INTERVAL_MS;
                for (long left = SEARCH_INTERVAL_MS; left > 0; left = end - System.currentTimeMillis()) {
                    socket.setSoTimeout((int) left);
                    DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    answered(packet, answered);
                }
                if (started) forgetSilent(answered);
            }
        } catch (IOException | RuntimeException e) {
            started = false;
            ServiceCommandError error = new ServiceCommandError(String.valueOf(e.getMessage()));
            tell(listener -> listener.onDiscoveryFailed(this, error));
        }
    }

    /**
     * Reads an answer's headers; its LOCATION gives the control port, on the address it came from.
     */
    private void answered(DatagramPacket packet, Set<String> answered) {
        Map<String, String> headers = new HashMap<>();
        for (String line : new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(), line.substring(colon + 1).trim());
        }
        String location = headers.get("LOCATION");
        if (location == null || !headers.containsKey("USN")) return;
        String ip = packet.getAddress().getHostAddress();
        int port = Integer.parseInt(location.substring(location.lastIndexOf(':') + 1).replaceAll("\\D.*", ""));
        String key = headers.get("USN") + "@" + ip + ":" + port;
        answered.add(key);
        missedSearches.put(key, 0);
        if (devices.containsKey(key)) return;
        ConnectableDevice device = new ConnectableDevice(headers.get("X-FRIENDLY-NAME"), headers.get("X-MODEL-NAME"), ip, port, headers.get("SERVER"));
        devices.put(key, device);
        tell(listener -> listener.onDeviceAdded(this, device));
    }

    private void forgetSilent(Set<String> answered) {
        for (String key : new HashSet<>(devices.keySet())) {
            if (answered.contains(key)) continue;
            int missed = missedSearches.merge(key, 1, Integer::sum);
            if (missed >= MISSED_SEARCHES_TO_REMOVE) {
                ConnectableDevice device = devices.remove(key);
                missedSearches.remove(key);
                tell(listener -> listener.onDeviceRemoved(this, device));
            }
        }
    }

    private void tell(Consumer<DiscoveryManagerListener> call) {
        mainHandler.post(() -> {
            for (DiscoveryManagerListener listener : listeners) call.accept(listener);
        });
    }
}
