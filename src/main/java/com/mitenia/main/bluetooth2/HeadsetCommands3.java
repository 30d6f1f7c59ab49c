/*
 * Builds headset command packets and queues them on the shared CommandManager. Each request method
 * first requires a non-null ReadCallback and a true BluetoothConnector.connected flag. It then
 * fills a new CommandPacket with a classify id, usually a command id, an optional payload buffer
 * and the callback, and passes it to addCommand. If either check fails, the request is only
 * written to the debug log: nothing is queued and this class never calls the callback. The class
 * keeps no per-request state, and one eagerly created instance is shared through getInstance.
 */
package com.mitenia.main.bluetooth2;

import android.util.Log;

import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;

/**
 * Although the class extends CommandPacket, every request goes out as a separate new
 * CommandPacket, and no method here writes to the packet fields this singleton inherits.
 */
public class HeadsetCommands3 extends CommandPacket {
    /**
     * Tag for the debug lines written whenever a request is dropped by one of the two guards.
     */
    private static final String LOG_TAG = "";
    /**
     * Created when the class is initialised, so getInstance needs no locking and hands every
     * caller on every thread the same object.
     */
    private static final HeadsetCommands3 INSTANCE = new HeadsetCommands3();

    /**
     * Private, so INSTANCE stays the only object of this class and callers must use getInstance.
     */
    private HeadsetCommands3() {

    }

    public static HeadsetCommands3 getInstance() {
        return INSTANCE;
    }

    /**
     * Delegates to removeAllCommand on the shared manager, so it drops queued commands from any
     * sender that uses that manager, not only the ones built here.
     */
    public void onDetach() {
        CommandManager.getInstance().removeAllCommand();
    }

    /**
     * Forwards to the connector's cancel; this method itself leaves the CommandManager queue
     * untouched, which is what onDetach is for.
     */
    public void cancel() {
        BluetoothConnector.getInstance().cancel();
    }

    /**
     * The state travels in the command id alone: true sends id 0x02 and false sends id 0x03, both
     * under classify 0x21, with no payload buffer.
     */
    public void setMusicStatus(boolean mCurrentMusicStatus, ReadCallback infoListener) {
        // The listener is mandatory; with null, nothing is built or queued. The same pair of
        // guards, listener first and connection second, opens every request method in this class.
        if (infoListener != null) {
            // Reads the static flag at call time, so a request made while disconnected is
            // discarded rather than kept until a connection appears.
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x21);
                if (mCurrentMusicStatus) {
                    command.setCommandId(0x02);
                } else {
                    command.setCommandId(0x03);
                }
                command.setInfoListener(infoListener);
                // Sending the packet and delivering any reply are left to CommandManager; this
                // method returns without waiting.
                CommandManager.getInstance().addCommand(command);
            } else {
                // The disconnected case gives the caller no exception and no callback, only a log
                // line.
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取设备电量
    public void getElectricity(ReadCallback infoListener) {

        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                // Every get method in this class uses classify 0x27 with its own command id and no
                // buffer; this one uses id 0x01.
                command.setCommandClassifyId(0x27);
                command.setCommandId(0x01);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //降低声音
    public void setReduceVolume(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x21);
                command.setCommandId(0x01);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                // Volume down and volume up share classify 0x21 and id 0x01 and differ only in
                // this single payload byte: 0 here and 1 in setAddVolume.
                commandBuff[0] = 0;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //增加声音
    public void setAddVolume(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x21);
                command.setCommandId(0x01);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                // Payload byte 1 is the only thing that separates this request from
                // setReduceVolume.
                commandBuff[0] = 1;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //下一首
    public void setNextMusic(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x21);
                // Next track is id 0x05 and previous is 0x04, both under the same classify 0x21
                // used by the play-state and volume requests.
                command.setCommandId(0x05);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //上一首
    public void setPreviousMusic(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x21);
                // Id 0x04, the neighbour of setNextMusic's 0x05, under the same classify.
                command.setCommandId(0x04);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //版本号
    public void getVersion(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // Same classify 0x27 as getElectricity; only the id, 0x02, differs.
                command.setCommandId(0x02);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取连接状态信息
    public void getChangLanStatus(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast turns the int literal 0x80 (128) into the byte value -128 before it is
                // passed as the command id.
                command.setCommandId((byte) 0x80);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    /**
     * The parameter is a boxed Boolean, unboxed at the if below. A null b therefore throws
     * NullPointerException after the packet is created but before anything is queued.
     */
    public void setChangLan(Boolean b, ReadCallback infoListener) {

        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                command.setCommandId(0x01);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                // The byte starts at 0 and becomes 1 only when b is true, so the payload is
                // exactly one byte that is always 0 or 1. The other on/off setters in this class
                // follow the same pattern.
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    public void setReset(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                // Only the classify id 0x24 and the listener are set here; no command id or buffer
                // is given, so those fields keep whatever defaults CommandPacket supplies.
                command.setCommandClassifyId(0x24);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    public void setPair(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                command.setCommandId(0x06);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                // Classify 0x01 with id 0x06 is shared with the delete, connect and disconnect
                // requests. The first payload byte selects the action, here 1, and pairing sends
                // no address bytes after it.
                commandBuff[0] = 1;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }

    }

    public void getBluetoothPairList(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x88 (136) the byte value -120.
                command.setCommandId((byte) 0x88);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    /**
     * byteMac must not be null. Its length is read after both guards pass, so null throws
     * NullPointerException instead of being logged like a null listener.
     */
    public void setDeleteBluetooth(byte[] byteMac, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                command.setCommandId(0x06);
                byte[] commandBuff = null;
                // The buffer is one action byte followed by the address. For example, a 6-byte
                // byteMac gives a 7-byte buffer with action 6 at index 0 and the address at
                // indexes 1 to 6.
                commandBuff = new byte[1 + byteMac.length];
                commandBuff[0] = 6;
                // Copies the address byte by byte in the order given; an empty byteMac leaves only
                // the action byte in the buffer.
                for (int i = 0; i < byteMac.length; i++) {
                    commandBuff[i + 1] = byteMac[i];
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //连接蓝牙设备
    public void setConnectBluetooth(byte[] byteMac, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                command.setCommandId(0x06);
                byte[] commandBuff = null;
                commandBuff = new byte[1 + byteMac.length];
                // Action byte 5 in the same one-byte-plus-address layout as setDeleteBluetooth; a
                // null byteMac throws here too.
                commandBuff[0] = 5;
                for (int i = 0; i < byteMac.length; i++) {
                    commandBuff[i + 1] = byteMac[i];
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //断开连接
    public void setDisconnectBluetooth(byte[] byteMac, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                command.setCommandId(0x06);
                byte[] commandBuff = null;
                commandBuff = new byte[1 + byteMac.length];
                // Action byte 4 with the same layout and the same null rule as the delete and
                // connect requests.
                commandBuff[0] = 4;
                for (int i = 0; i < byteMac.length; i++) {
                    commandBuff[i + 1] = byteMac[i];
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取EQ信息
    public void getEQStatus(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // Id 0x04 under classify 0x27, no payload.
                command.setCommandId(0x04);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取当前音乐状态
    public void getMusicStatus(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The read side of the play state uses classify 0x27 with id 0x07, not the
                // classify 0x21 that setMusicStatus writes with.
                command.setCommandId(0x07);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //切换单麦状态
    public void setSingle(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                // Classify 0x01 with id 0x12; the single payload byte is 1 for true and 0 for
                // false.
                command.setCommandId(0x12);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取单麦状态
    public void getSingleMAFStatus(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x90 (144) the byte value -112.
                command.setCommandId((byte) 0x90);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //设置低延迟模式
    public void setLowDelay(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                // Like setReset, only a classify id is set, here 0x25. The on/off byte is the
                // payload and no command id is given.
                command.setCommandClassifyId(0x25);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取低延迟模式状态
    public void getLowDelayStatus(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // Id 0x08 under classify 0x27, no payload.
                command.setCommandId(0x08);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取按键设置
    public void getKey(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // Id 0x05 under classify 0x27 with no payload; setKey writes under a different
                // classify, 0x22.
                command.setCommandId(0x05);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //EQ自适应开关
    public void setEQAdaptive(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                // Classify 0x01 with id 0x0E; payload is the 0/1 byte built from b.
                command.setCommandId(0x0E);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //入耳自适应开关
    public void setEarAdaptive(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                // Id 0x0F, the next id after setEQAdaptive's 0x0E, with the same 0/1 payload.
                command.setCommandId(0x0F);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //风噪检测自适应
    public void setWindAdaptive(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                // Id 0x11; setNoiseAdaptive below uses 0x10, so the ids do not follow the order
                // the methods appear in.
                command.setCommandId(0x11);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //噪音检测自适应
    public void setNoiseAdaptive(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                // Id 0x10 under classify 0x01 with the same 0/1 payload byte.
                command.setCommandId(0x10);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //Tuning开关
    public void setTuning(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                // Classify 0x01 with id 0x08; payload 1 when b is true, otherwise 0.
                command.setCommandId(0x08);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }

    }

    //解锁
    public void setUnlock(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0xFF the byte value -1. Unlike the other classify 0x27 requests,
                // this one carries a buffer.
                command.setCommandId((byte) 0xFF);
                byte[] commandBuff = null;
                commandBuff = new byte[2];
                // The payload is fixed at two bytes, 0x02 then 0x34; no argument changes it.
                commandBuff[0] = 0x02;
                commandBuff[1] = 0x34;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取EQ自适应状态信息
    public void getEQAdaptive(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x89 (137) the byte value -119.
                command.setCommandId((byte) 0x89);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取入耳自适应状态信息
    public void getEarAdaptive(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x8a (138) the byte value -118.
                command.setCommandId((byte) 0x8a);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取风噪检测自适应状态信息
    public void getWindAdaptive(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x8C (140) the byte value -116. Wind reads use 0x8C and noise
                // reads use 0x8B, the reverse of their setter ids 0x11 and 0x10.
                command.setCommandId((byte) 0x8C);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取噪音检测自适应状态信息
    public void getNoiseAdaptive(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x8B (139) the byte value -117.
                command.setCommandId((byte) 0x8B);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取Tuning状态信息
    public void getTuning(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x87 (135) the byte value -121.
                command.setCommandId((byte) 0x87);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }


    //获取音效提示音
    public void getToneStatus(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x82 (130) the byte value -126.
                command.setCommandId((byte) 0x82);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //设置音效提示音
    public void setTone(byte b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                command.setCommandId(0x03);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                // The caller's byte goes out unchanged as the only payload byte, so any value from
                // -128 to 127 is sent exactly as given.
                commandBuff[0] = b;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取PID
    public void getPID(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // Id 0x84 under classify 0x27, no payload.
                command.setCommandId(0x84);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取通话中耳机麦克风的状态
    public void getMAF(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // Id 0x0C under classify 0x27, no payload.
                command.setCommandId(0x0C);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //设置通话中耳机麦克风的状态
    public void setMAF(byte b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                // Only classify 0x2C is set, with no command id; b is passed through unchecked as
                // the single payload byte.
                command.setCommandClassifyId(0x2C);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = b;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //设置语言
    public void setLanguage(byte c, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                // Only classify 0x29 is set, with no command id; c is sent unchanged as the one
                // payload byte.
                command.setCommandClassifyId(0x29);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = c;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    //获取语言
    public void getLanguage(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // Id 0x0A under classify 0x27, no payload.
                command.setCommandId(0x0A);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }

    /**
     * The caller's array is handed straight to setBuffer under classify 0x20 with no command id.
     * Its length and content are not checked here, and a null commandBuff is passed on as well.
     */
    public void setEQ(byte[] commandBuff, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x20);
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }
    /**
     * Here the caller chooses the command id: b becomes the id under classify 0x22 and state the
     * single payload byte, so neither value is checked before it is queued.
     */
    public void setKey(byte b,byte state, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x22);
                command.setCommandId(b);
                byte[] commandBuff = new byte[1];
                commandBuff[0] = state;
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }
    public void setLdacSwitch(boolean b, ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x01);
                // Classify 0x01 with id 0x0D; payload is 1 when b is true, else 0.
                command.setCommandId(0x0D);
                byte[] commandBuff = null;
                commandBuff = new byte[1];
                commandBuff[0] = 0;
                if (b) {
                    commandBuff[0] = 1;
                }
                command.setBuffer(commandBuff);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }
    public void getLdacSwitchStatus(ReadCallback infoListener) {
        if (infoListener != null) {
            if (BluetoothConnector.connected) {
                CommandPacket command = new CommandPacket();
                command.setCommandClassifyId(0x27);
                // The cast makes 0x8F (143) the byte value -113.
                command.setCommandId((byte) 0x8F);
                command.setInfoListener(infoListener);
                CommandManager.getInstance().addCommand(command);
            } else {
                Log.d(LOG_TAG, "");
            }
        } else {
            Log.d(LOG_TAG, "");
        }
    }
}
