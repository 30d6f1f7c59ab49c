package com.fasterxml.jackson.core.m;

/**
 * Base interface for feeders that push input to a parser.
 */
public interface NonBlockingInputFeeder
{
    /**
     * Method called to indicate that there will be no more input available
     * for feeding.
     */
    public void endOfInput();

    /**
     * @return {@code true} if more input is needed; {@code false} otherwise
     */
    public boolean needMoreInput();
}
