/*
 * Carries the TV control connection over a plain TCP socket with one text line per message, where
 * the real library speaks JSON over a WebSocket. A single sender thread opens the socket and
 * writes every line. A daemon reader thread turns the TV's pairing, ready and denied lines into
 * listener calls posted to the main thread.
 */
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Connect SDK stub (see README): the control connection to one TV, a socket that carries one line
 * per message. The TV first names the pairing it wants ("pair pin" or "pair prompt"), takes the
 * key ("pairing KEY"), and answers "ready" or "denied"; after that each capability call sends one
 * line naming its command. Network work runs off the main thread; listeners hear on it.
 */
public class WebOSTVService extends DeviceService implements KeyControl, MouseControl, PowerControl, TVControl, VolumeControl, MediaControl {
    private final ConnectableDevice device;
    private final String ipAddress;
    private final int port;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile PrintWriter writer;
    private volatile boolean connected;

    public WebOSTVService(ConnectableDevice device, String ipAddress, int port) {
        this.device = device;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Takes the pairing type as an argument and only forwards it in the first line, whereas the
     * library's connect() takes none and uses the type set beforehand with setPairingType.
     */
    public void connect(PairingType pairingType) {
        sender.execute(() -> {
            try {
                socket = new Socket(ipAddress, port);
                writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                writer.println(pairingType == null ? "connect" : "connect " + pairingType);
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                Thread thread = new Thread(() -> read(reader), "webos-tv-" + ipAddress + ":" + port);
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                fail("cannot reach the TV: " + e.getMessage());
            }
        });
    }

    private void read(BufferedReader reader) {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                switch (line) {
                    case "pair pin":
                        pairingRequired(PairingType.PIN_CODE);
                        break;
                    case "pair prompt":
                        pairingRequired(PairingType.FIRST_SCREEN);
                        break;
                    case "ready":
                        connected = true;
                        tell(listener -> listener.onDeviceReady(device));
                        break;
                    case "denied":
                        fail("the TV refused the pairing key");
                        return;
                }
            }
        } catch (IOException ignored) {
        }
        if (connected) {
            connected = false;
            tell(listener -> listener.onDeviceDisconnected(device));
        }
    }

    private void pairingRequired(PairingType pairingType) {
        if (DiscoveryManager.getInstance().getPairingLevel() == DiscoveryManager.PairingLevel.OFF) {
            fail("the TV asks for pairing, and pairing is off");
        } else {
            tell(listener -> listener.onPairingRequired(device, this, pairingType));
        }
    }

    private void fail(String message) {
        disconnect();
        ServiceCommandError error = new ServiceCommandError(message);
        tell(listener -> listener.onConnectionFailed(device, error));
    }

    private void tell(Consumer<ConnectableDeviceListener> call) {
        mainHandler.post(() -> {
            for (ConnectableDeviceListener listener : device.getListeners()) call.accept(listener);
        });
    }

    public void disconnect() {
        connected = false;
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    public void sendPairingKey(String pairingKey) {
        sender.execute(() -> {
            if (writer != null) writer.println("pairing " + pairingKey);
        });
    }

    /**
     * Reports success as soon as the line is written without a stream error, since no reply from
     * the TV is ever read; the library instead reports the TV's own response to the command.
     */
    private void send(String command, ResponseListener<Object> listener) {
        sender.execute(() -> {
            PrintWriter out = writer;
            boolean sent = connected && out != null;
            if (sent) {
                out.println(command);
                sent = !out.checkError();
            }
            if (listener != null) {
                boolean done = sent;
                mainHandler.post(() -> {
                    if (done) listener.onSuccess(null);
                    else listener.onError(new ServiceCommandError("not connected to the TV"));
                });
            }
        });
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        send("key UP", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        send("key DOWN", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        send("key LEFT", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        send("key RIGHT", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        send("key BACK", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        send("key HOME", listener);
    }

    @Override
    public void button(String keyName) {
        send("button " + keyName, null);
    }

    @Override
    public void move(double dx, double dy) {
        send("move " + dx + " " + dy, null);
    }

    @Override
    public void scroll(double dx, double dy) {
        send("scroll " + dx + " " + dy, null);
    }

    @Override
    public void click() {
        send("click", null);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        send("power off", listener);
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        send("channel up", listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        send("channel down", listener);
    }

    @Override
    public void set3DEnabled(boolean enabled, ResponseListener<Object> listener) {
        send(enabled ? "3d on" : "3d off", listener);
    }

    @Override
    public void subscribe3DEnabled(ResponseListener<Object> listener) {
        send("3d subscribe", listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        send("volume up", listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        send("volume down", listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        send("media play", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send("media pause", listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        send("media rewind", listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        send("media fastForward", listener);
    }
}
