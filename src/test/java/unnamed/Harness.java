package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;

import coreLG.TerrainMidlet;

/**
 * Starts the MIDlet once in MicroEmulator's headless device, connected to a socket of the test's own
 * on this machine: packets go in through ServerMessageHandler.handleMessage, and what the client
 * sends is read back frame by frame.
 */
final class Harness
{
    private static ServerSocket server;
    private static DataInputStream fromClient;
    private static DataOutputStream toClient;

    static synchronized void start() throws Exception {
        if (fromClient != null) {
            return;
        }
        server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        final File jad = File.createTempFile("terrain", ".jad");
        jad.deleteOnExit();
        final FileWriter w = new FileWriter(jad);
        w.write("MIDlet-1: Terrain,,coreLG.TerrainMidlet\nMIDlet-Name: Terrain\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0\n"
                + "Server-Address: socket://127.0.0.1:" + server.getLocalPort() + "\n");
        w.close();
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", jad.getPath(), "coreLG.TerrainMidlet" });
        server.setSoTimeout(10000);
        accept();
        while (TerrainMidlet.instance == null) {
            Thread.sleep(10);
        }
    }

    /** Takes the client's next connection (the start, or the login shown again) as the one to use. */
    static void accept() throws Exception {
        final Socket socket = server.accept();
        socket.setSoTimeout(5000);
        fromClient = new DataInputStream(socket.getInputStream());
        toClient = new DataOutputStream(socket.getOutputStream());
    }

    /** Hands a packet to the handler as the network thread does. */
    static void receive(final int type, final byte[] payload) {
        ServerMessageHandler.getInstance().handleMessage(new Packet((byte) type, payload));
    }

    /** Sends a frame over the socket, as the server does; the client's network thread handles it. */
    static void send(final int type, final byte[] payload) throws Exception {
        toClient.writeByte(type);
        toClient.writeInt(payload.length);
        toClient.write(payload);
        toClient.flush();
    }

    /** Drops what the client has sent so far, so that sent() reads only what comes after. */
    static void clear() throws Exception {
        Thread.sleep(100);
        while (fromClient.available() > 0) {
            fromClient.skip(fromClient.available());
            Thread.sleep(50);
        }
    }

    /** The next frame the client sent, skipping other types: its payload. */
    static DataInputStream sent(final int type) throws Exception {
        while (true) {
            final byte t = fromClient.readByte();
            final byte[] payload = new byte[fromClient.readInt()];
            fromClient.readFully(payload);
            if (t == (byte) type) {
                return new DataInputStream(new java.io.ByteArrayInputStream(payload));
            }
        }
    }

    /** A payload builder: the test writes the fields in the order the handler reads them. */
    static final class Payload
    {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(this.bytes);

        byte[] get() {
            return this.bytes.toByteArray();
        }
    }
}
