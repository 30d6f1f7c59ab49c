package com.baidu.duer.dcs.duerlink.utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 发送、可用端口与地址的字节形式
 */
public class SocketUtils {
    private static final int PORT_TRIES = 10;

    public static void send(Socket socket, byte[] data) throws IOException {
        socket.getOutputStream().write(data);
        socket.getOutputStream().flush();
    }

    public static void send(DatagramSocket socket, byte[] data, String host, int port) throws IOException {
        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
    }

    /** The port itself if it is free, else the next free one of the following ten; -1 if none is. */
    public static int portAvailable(int port) {
        for (int p = port; p < port + PORT_TRIES; p++) {
            try (ServerSocket socket = new ServerSocket(p)) {
                return socket.getLocalPort();
            } catch (IOException e) {
                // in use, try the next one
            }
        }
        return -1;
    }

    public static byte[] macAddressToBytes(String mac) {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    public static byte[] ipAddressToBytes(String ip) {
        String[] parts = ip.split("\\.");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    /** Low byte first. */
    public static byte[] getBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
