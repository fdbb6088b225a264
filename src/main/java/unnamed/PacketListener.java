package unnamed;

/**
 * Receives each packet that the connection reads from the server.
 */
public interface PacketListener
{
    void handleMessage(Packet packet);
}
