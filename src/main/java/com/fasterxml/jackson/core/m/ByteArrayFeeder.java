package com.fasterxml.jackson.core.m;

import java.io.IOException;

/**
 * Input feeder that takes content from a byte array.
 */
public interface ByteArrayFeeder extends NonBlockingInputFeeder
{
    /**
     * Feeds more content to the parser.
     *
     * @param buf Byte array that has input content to feed
     * @param offset Position in buffer where content to feed starts
     * @param len Number of bytes from byte array to feed
     *
     * @throws IOException If the input could not be fed
     */
    public void feedInput(byte[] buf, int offset, int len) throws IOException;
}
