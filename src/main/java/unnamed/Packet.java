/*
 * Carries one protocol message as a type byte plus a payload, in one of two modes fixed by the
 * constructor: the type-only constructor makes an outgoing packet written through getWriter into
 * an in-memory buffer, and the payload constructor makes an incoming packet read through stream();
 * cleanup closes whichever stream the mode created.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One protocol message: a type byte and a payload, written through getWriter() when sent and read
 * through stream() when received.
 */
public final class Packet
{
    public byte type;
    private ByteArrayOutputStream buffer;
    private DataOutputStream writer;
    private DataInputStream reader;

    public Packet(final byte type) {
        this.type = type;
        this.buffer = new ByteArrayOutputStream();
        this.writer = new DataOutputStream(this.buffer);
    }

    public Packet(final byte type, final byte[] payload) {
        this.type = type;
        this.reader = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public final DataOutputStream getWriter() {
        return this.writer;
    }

    public final DataInputStream stream() {
        return this.reader;
    }

    /**
     * Only for outgoing packets; the payload constructor leaves the buffer null.
     */
    public final byte[] getData() {
        return this.buffer.toByteArray();
    }

    public final void cleanup() {
        try {
            if (this.writer != null) {
                this.writer.close();
            }
            if (this.reader != null) {
                this.reader.close();
            }
        }
        catch (Exception ex) {}
    }
}
