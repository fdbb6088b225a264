// The game server's plain stand-in, for running the MIDlet by hand (the tests do not use it).
// It is NOT the real server: it only replays what a script tells it to send.
// Run: java stubs/GameServer.java PORT SCRIPT
//
// Wire frame (both directions, big-endian): [byte type][int length][length bytes payload]
//
// Script (one statement per line; blank lines and lines starting with # are ignored):
//   on connect            block runs when a client connects
//   on T [field...]       block runs when the client sends type T whose payload starts
//                         with the bytes of the fields (every matching block runs, in file order)
//   send T [field...]     inside a block: send one frame of type T, payload = the fields
//   sleep MS              inside a block: pause MS milliseconds
// Fields: b:1 s:-2 i:300 z:true u:"text with \" and \\" png:WxH
//         len16{fields...} len32{fields...} (byte length as unsigned 16-bit / int, then fields; nest)

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;

public class GameServer {
    record Action(boolean sleep, int type, byte[] payload, long ms) {}
    record Block(boolean onConnect, int type, byte[] prefix, List<Action> actions) {}

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java stubs/GameServer.java PORT SCRIPT");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        List<Block> blocks = parse(Files.readAllLines(Paths.get(args[1])));

        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("listening on 127.0.0.1:" + port);
            System.out.flush();
            while (true) {
                try (Socket client = server.accept()) {
                    System.out.println("client connected: " + client.getRemoteSocketAddress());
                    System.out.flush();
                    serve(client, blocks);
                } catch (IOException e) {
                    System.out.println("client error: " + e);
                }
                System.out.println("client disconnected");
                System.out.flush();
            }
        }
    }

    static void serve(Socket client, List<Block> blocks) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
        for (Block b : blocks) if (b.onConnect()) run(b, out);
        while (true) {
            int type;
            try {
                type = in.readUnsignedByte();
            } catch (EOFException e) {
                return;
            }
            int len = in.readInt();
            byte[] payload = new byte[len];
            in.readFully(payload);
            System.out.println("<- type " + type + ": " + hex(payload));
            System.out.flush();
            for (Block b : blocks)
                if (!b.onConnect() && b.type() == type && startsWith(payload, b.prefix())) run(b, out);
        }
    }

    static void run(Block b, DataOutputStream out) throws IOException {
        for (Action a : b.actions()) {
            if (a.sleep()) {
                try {
                    Thread.sleep(a.ms());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                continue;
            }
            out.writeByte(a.type());
            out.writeInt(a.payload().length);
            out.write(a.payload());
            out.flush();
            System.out.println("-> type " + a.type() + ": " + hex(a.payload()));
            System.out.flush();
        }
    }

    static boolean startsWith(byte[] data, byte[] prefix) {
        if (prefix.length > data.length) return false;
        for (int i = 0; i < prefix.length; i++) if (data[i] != prefix[i]) return false;
        return true;
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString();
    }

    // ---- script parsing ----

    static List<Block> parse(List<String> lines) {
        List<Block> blocks = new ArrayList<>();
        Block current = null;
        for (int n = 1; n <= lines.size(); n++) {
            String line = lines.get(n - 1).trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                List<String> t = tokenize(line);
                String cmd = t.get(0);
                List<String> rest = t.subList(1, t.size());
                if (cmd.equals("on")) {
                    if (rest.isEmpty()) throw new IllegalArgumentException("'on' needs 'connect' or a type");
                    if (rest.get(0).equals("connect") && rest.size() == 1) {
                        current = new Block(true, 0, new byte[0], new ArrayList<>());
                    } else {
                        current = new Block(false, parseType(rest.get(0)),
                                fields(rest.subList(1, rest.size())), new ArrayList<>());
                    }
                    blocks.add(current);
                } else if (cmd.equals("send")) {
                    if (current == null) throw new IllegalArgumentException("'send' outside a block");
                    if (rest.isEmpty()) throw new IllegalArgumentException("'send' needs a type");
                    current.actions().add(new Action(false, parseType(rest.get(0)),
                            fields(rest.subList(1, rest.size())), 0));
                } else if (cmd.equals("sleep")) {
                    if (current == null) throw new IllegalArgumentException("'sleep' outside a block");
                    if (rest.size() != 1) throw new IllegalArgumentException("'sleep' needs one number");
                    current.actions().add(new Action(true, 0, null, Long.parseLong(rest.get(0))));
                } else {
                    throw new IllegalArgumentException("unknown command '" + cmd + "'");
                }
            } catch (Exception e) {
                System.err.println("script line " + n + ": " + e.getMessage() + " -- skipped: " + line);
                // a broken 'on' line: collect its block's lines into a block that never runs
                if (line.startsWith("on ") || line.equals("on")) current = new Block(false, -1, null, new ArrayList<>());
            }
        }
        return blocks;
    }

    static int parseType(String s) {
        int t = Integer.parseInt(s);
        if (t < 0 || t > 255) throw new IllegalArgumentException("type out of range: " + s);
        return t;
    }

    // Splits on whitespace, except inside "..." (with \ escapes) and {...}.
    static List<String> tokenize(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quoted) {
                cur.append(c);
                if (c == '\\' && i + 1 < s.length()) cur.append(s.charAt(++i));
                else if (c == '"') quoted = false;
            } else if (c == '"') {
                quoted = true;
                cur.append(c);
            } else if (c == '{') {
                depth++;
                cur.append(c);
            } else if (c == '}') {
                if (--depth < 0) throw new IllegalArgumentException("unbalanced }");
                cur.append(c);
            } else if (Character.isWhitespace(c) && depth == 0) {
                if (cur.length() > 0) out.add(cur.toString());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        if (quoted) throw new IllegalArgumentException("unterminated string");
        if (depth != 0) throw new IllegalArgumentException("unbalanced {");
        if (cur.length() > 0) out.add(cur.toString());
        return out;
    }

    static byte[] fields(List<String> tokens) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        for (String tok : tokens) {
            if (tok.startsWith("len16{") || tok.startsWith("len32{")) {
                if (!tok.endsWith("}")) throw new IllegalArgumentException("bad field: " + tok);
                byte[] inner = fields(tokenize(tok.substring(6, tok.length() - 1)));
                if (tok.startsWith("len16")) {
                    if (inner.length > 0xffff) throw new IllegalArgumentException("len16 too long");
                    out.writeShort(inner.length);
                } else {
                    out.writeInt(inner.length);
                }
                out.write(inner);
                continue;
            }
            int colon = tok.indexOf(':');
            if (colon < 0) throw new IllegalArgumentException("bad field: " + tok);
            String kind = tok.substring(0, colon), v = tok.substring(colon + 1);
            switch (kind) {
                case "b" -> out.writeByte(Integer.parseInt(v));
                case "s" -> out.writeShort(Integer.parseInt(v));
                case "i" -> out.writeInt(Integer.parseInt(v));
                case "z" -> {
                    if (!v.equals("true") && !v.equals("false")) throw new IllegalArgumentException("bad boolean: " + v);
                    out.writeBoolean(v.equals("true"));
                }
                case "u" -> out.writeUTF(unquote(v));
                case "png" -> out.write(png(v));
                default -> throw new IllegalArgumentException("unknown field kind: " + tok);
            }
        }
        return buf.toByteArray();
    }

    static String unquote(String v) {
        if (v.length() < 2 || !v.startsWith("\"") || !v.endsWith("\""))
            throw new IllegalArgumentException("u: needs a quoted string: " + v);
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < v.length() - 1; i++) {
            char c = v.charAt(i);
            if (c == '\\' && i + 1 < v.length() - 1) c = v.charAt(++i);
            sb.append(c);
        }
        return sb.toString();
    }

    static byte[] png(String size) throws IOException {
        String[] wh = size.split("x");
        if (wh.length != 2) throw new IllegalArgumentException("png needs WxH: " + size);
        BufferedImage img = new BufferedImage(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]),
                BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        return buf.toByteArray();
    }
}
