/*
 * Plays one TV on loopback for the line-based control service. One thread answers discovery
 * datagrams and another accepts control connections on the same port number, handing each its own
 * thread. That thread runs the pairing exchange and then puts every command line into commands for
 * tests to read.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for a webOS TV (a device, not rebuilt), playing one TV on this machine's loopback for
 * the Connect SDK stub. On its port it answers discovery datagrams with its name, model and service
 * and takes control connections on the same TCP port: it asks for pairing (a PIN that it prints, or
 * a prompt that it accepts by itself a second later), accepts or refuses the key, and prints every command.
 * <p>
 * Settings: --port 1900 --name "LG TV" --model OLED55 --service "webOS TV" --pin 1234 --prompt
 */
public class WebOsTvStandIn {
    public final BlockingQueue<String> commands = new LinkedBlockingQueue<>();
    private final int port;
    private final String name;
    private final String model;
    private final String service;
    private final String pin;
    private final boolean prompt;
    private DatagramSocket discoverySocket;
    private ServerSocket controlSocket;

    public WebOsTvStandIn(int port, String name, String model, String service, String pin, boolean prompt) {
        this.port = port;
        this.name = name;
        this.model = model;
        this.service = service;
        this.pin = pin;
        this.prompt = prompt;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = 1900;
        String name = "LG TV", model = "OLED55", service = "webOS TV", pin = "1234";
        boolean prompt = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--name": name = args[++i]; break;
                case "--model": model = args[++i]; break;
                case "--service": service = args[++i]; break;
                case "--pin": pin = args[++i]; break;
                case "--prompt": prompt = true; break;
                default: throw new IllegalArgumentException("unknown setting " + args[i]);
            }
        }
        new WebOsTvStandIn(port, name, model, service, pin, prompt).start();
        // Its threads are daemons, so the program stays here until it is stopped.
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Binding the discovery socket to loopback means it never joins the SSDP multicast group
        // as a real TV does, so only searches sent directly to this address and port reach it.
        discoverySocket = new DatagramSocket(new InetSocketAddress(loopback, port));
        controlSocket = new ServerSocket(port, 5, loopback);
        startThread(this::answerDiscovery);
        startThread(this::acceptControl);
        System.out.println("TV \"" + name + "\" (" + model + ", " + service + ") on " + loopback.getHostAddress() + ":" + port
                + (prompt ? ", pairing by prompt" : ", pairing PIN " + pin));
    }

    public void stop() throws IOException {
        discoverySocket.close();
        controlSocket.close();
    }

    private void startThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "tv-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    private void answerDiscovery() {
        byte[] buffer = new byte[2048];
        while (!discoverySocket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discoverySocket.receive(packet);
                if (!new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).startsWith("M-SEARCH")) continue;
                byte[] answer = ("HTTP/1.1 200 OK\r\nST: urn:lge-com:service:webos-second-screen:1\r\nUSN: uuid:" + name.replace(' ', '-')
                        + "\r\nLOCATION: http://" + discoverySocket.getLocalAddress().getHostAddress() + ":" + port + "/\r\nSERVER: " + service
                        + "\r\nX-FRIENDLY-NAME: " + name + "\r\nX-MODEL-NAME: " + model + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                discoverySocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void acceptControl() {
        while (!controlSocket.isClosed()) {
            try {
                Socket client = controlSocket.accept();
                startThread(() -> control(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void control(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            System.out.println("connection from " + socket.getRemoteSocketAddress() + ": " + in.readLine());
            if (prompt) {
                out.println("pair prompt");
                System.out.println("prompt shown on the TV");
                Thread.sleep(1000);
                System.out.println("prompt accepted");
            } else {
                out.println("pair pin");
                System.out.println("PIN on the TV screen: " + pin);
                String key = in.readLine();
                if (key == null || !key.equals("pairing " + pin)) {
                    System.out.println("pairing refused: " + key);
                    out.println("denied");
                    return;
                }
            }
            out.println("ready");
            System.out.println("paired");
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println("command: " + line);
                commands.add(line);
            }
        } catch (IOException | InterruptedException ignored) {
        }
        System.out.println("connection closed");
    }
}
