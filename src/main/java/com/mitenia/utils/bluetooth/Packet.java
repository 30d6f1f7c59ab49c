/*
 * Holds one parsed frame: its protocol id, command id and payload values, with plain getters and
 * setters for each.
 */
package com.mitenia.utils.bluetooth;

import java.util.List;

public class Packet {
  private int protocolId;
  private int commandId;
  private List<Integer> payload;

  /**
   * The argument order is command id first, then protocol id, which is the reverse of the field
   * order.
   */
  public Packet(int commandId, int protocolId, List<Integer> payload) {
    this.commandId = commandId;
    this.protocolId = protocolId;
    // The list reference is stored as passed, so later changes to that list show through
    // getPayload.
    this.payload = payload;
  }

  public int getCommandId() {
    return commandId;
  }

  public List<Integer> getPayload() {
    return payload;
  }

  public int getProtocolId() {
    return protocolId;
  }

  public void setCommandId(int commandId) {
    this.commandId = commandId;
  }

  public void setPayload(List<Integer> payload) {
    this.payload = payload;
  }

  public void setProtocolId(int protocolId) {
    this.protocolId = protocolId;
  }
}
