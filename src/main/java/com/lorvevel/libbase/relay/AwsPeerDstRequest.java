package com.lorvevel.libbase.relay;

/**
 * The available-destination query, under the name some stages use.
 */
public class AwsPeerDstRequest extends GetAvaDstPacket {
}
