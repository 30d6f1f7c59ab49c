package com.fasterxml.jackson.core.m;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Input feeder that takes content from a {@link ByteBuffer}.
 */
public interface ByteBufferFeeder extends NonBlockingInputFeeder
{
    /**
     * Feeds more content to the parser.
     *
     * @param buf Buffer that has input content to feed
     *
     * @throws IOException If the input could not be fed
     */
    public void feedInput(ByteBuffer buf) throws IOException;
}
