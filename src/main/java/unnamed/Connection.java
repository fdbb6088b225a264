/*
 * Carries packets over one stream connection. connect opens the socket and both streams, sets
 * connected, then starts the reader thread, so it must come before send. close clears the flag
 * before closing the socket, so the exception this causes in the reader is not printed.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The socket to the server: send writes one frame [type][int length][payload], and a reader thread
 * hands each received frame to the listener.
 */
public final class Connection implements Runnable
{
    private StreamConnection socket;
    private DataInputStream in;
    private DataOutputStream out;
    private final PacketListener listener;
    private boolean connected;

    public Connection(final PacketListener listener) {
        this.listener = listener;
    }

    public final void connect(final String url) throws Exception {
        this.socket = (StreamConnection) Connector.open(url);
        this.in = this.socket.openDataInputStream();
        this.out = this.socket.openDataOutputStream();
        this.connected = true;
        new Thread(this).start();
    }

    /**
     * Synchronized so that frames sent from different threads never interleave on the stream; a
     * write failure is printed and dropped, not rethrown to the caller.
     */
    public final synchronized void send(final Packet packet) {
        try {
            final byte[] data = packet.getData();
            this.out.writeByte(packet.type);
            this.out.writeInt(data.length);
            this.out.write(data);
            this.out.flush();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void run() {
        try {
            while (this.connected) {
                final byte type = this.in.readByte();
                // The payload length is read straight from the stream, and readFully blocks until
                // that many bytes arrive.
                final byte[] payload = new byte[this.in.readInt()];
                this.in.readFully(payload);
                // handleMessage runs on this reader thread, so each frame is handled before the
                // next one is read.
                this.listener.handleMessage(new Packet(type, payload));
            }
        }
        catch (Exception ex) {
            if (this.connected) {
                ex.printStackTrace();
            }
        }
        // Reached after any read failure, including end of stream, so connected is false once the
        // reader has stopped.
        this.connected = false;
    }

    public final void close() {
        this.connected = false;
        try {
            this.socket.close();
        }
        catch (Exception ex) {}
    }
}
