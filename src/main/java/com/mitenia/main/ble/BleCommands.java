/*
 * Builds device commands for a connected peripheral and hands them to CommandManager, and
 * separately answers whether a BLE GATT link to a stored device is up. Each request method follows
 * one path: reject a null listener, check FIILPeripheral's lastState for CONNECT_CONNECTED, then
 * fill a new Command with a classify id, a one-byte command id, an optional payload and the
 * listener, and pass it to CommandManager.addCommand. Every request method returns void, so a
 * reply can only reach the caller through the InfoListener attached to its command. The shared
 * instance holds one mutable field, the BleDevice2 set through setBleDevice, which only the
 * connection check reads; the request methods rely on FIILPeripheral instead.
 */
package com.mitenia.main.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.main.ble.command.Command;
import com.mitenia.main.ble.command.CommandManager;
import com.mitenia.utils.LogUtils;

/**
 * Extends Command yet never queues itself; every request builds a fresh Command, so nothing from
 * one call's command carries into the next.
 */
public class BleCommands extends Command {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * lazy-initialisation locking.
     */
    private final static BleCommands INSTANCE = new BleCommands();
    /**
     * Read only by the GATT connection check through getBleDevice; it stays null until
     * setBleDevice runs, and while it is null isConnected reports false.
     */
    private BleDevice2 bleDevice;
    private final static String TAG = "";

    public static BleCommands getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the state FIILPeripheral last recorded rather than asking the Bluetooth stack. It is
     * the same value every request method compares against CONNECT_CONNECTED, so a request is
     * queued only while this returns that state.
     */
    public FIILPeripheral.LastState connectStatus() {
        FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
        return fiilPeripheral.lastState;
    }

    /**
     * Queues a read under classify id 0x0902 and command id 0x03 with no payload. When the
     * listener is null or the peripheral is not in CONNECT_CONNECTED, nothing is queued and the
     * listener is never called, not even through timeout; a debug log line is the only trace.
     * Every request method below uses this same guard.
     */
    public void getCODEC(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            // The check goes through FIILPeripheral rather than isConnected, so it needs no
            // Context and does not depend on the stored BleDevice2.
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            // A new Command per call gives each queued request its own listener and payload.
            Command command = new Command();
            command.setCommandClassifyId(0x0902);
            command.setCommandId((byte) 0x3);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads with 0x0906/0x83; setChangLian writes with the same command id 0x83 under classify id
     * 0x0905, so only the classify id tells the two apart.
     */
    public void getChangLian(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0906);
            command.setCommandId((byte) 0x83);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Returns the system's GATT connection state for the given device as a BluetoothProfile
     * STATE_* int. A null device or a platform without BLE yields 0, which equals
     * STATE_DISCONNECTED, so callers can treat both as not connected. context must be non-null,
     * because isSupportBle dereferences it.
     */
    public int getConnectState(Context context, BleDevice2 bleDevice) {
        if (bleDevice == null || !isSupportBle(context)) {
            return 0;
        } else {
            // The state is asked for the GATT profile only, so a device linked over some other
            // profile of the same hardware can still read as disconnected here.
            return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getConnectionState(bleDevice.getBluetoothDevice(), BluetoothGatt.GATT);
        }
    }

    /**
     * Sends mode as a single payload byte under 0x0906/0x85. The cast keeps only the low 8 bits:
     * mode 3 goes as 0x03, mode 258 as 0x02, and -1 as 0xFF.
     */
    public void getEQ(int mode, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0906);
            command.setCommandId((byte) 0x85);
            command.setInfoListener(infoListener);
            command.setBuffer(new byte[]{(byte) mode});
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0908/0x03 with one payload byte taken from codec, truncated to its low 8 bits the
     * same way as in getEQ.
     */
    public void getLampState(int codec, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0908);
            command.setCommandId((byte) 0x03);
            command.setBuffer(new byte[]{(byte) codec});
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0908/0x02 with no payload; setLampSwitch writes the same command id under classify
     * id 0x0907.
     */
    public void getLampSwitch(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0908);
            command.setCommandId((byte) 0x02);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0906/0x84 with no payload. Command id 0x84 also appears in setLowDelay under 0x0905
     * and in setPair under 0x0903, so a command id on its own does not identify an operation; the
     * classify id must match too.
     */
    public void getLowDelay(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0906);
            command.setCommandId((byte) 0x84);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0902/0x02 with no payload, sharing classify id 0x0902 with getCODEC.
     */
    public void getMusicBoxSwiftStatus(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0902);
            command.setCommandId((byte) 0x02);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0908/0x01 with no payload; setMusicSource writes the same command id under classify
     * id 0x0907.
     */
    public void getMusicSource(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0908);
            command.setCommandId((byte) 0x01);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0901/0x90 with no payload; setMusicState uses a different pair, 0x0903/0x92, and
     * also sends no payload.
     */
    public void getMusicState(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0901);
            command.setCommandId((byte) 0x90);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0908/0x05 with no payload; setSound writes command id 0x05 under 0x0907 with a
     * one-byte state.
     */
    public void getSound(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0908);
            command.setCommandId((byte) 0x05);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0901/0x85 with no payload; decoding the reply bytes is left entirely to the
     * listener's onRead.
     */
    public void getVersion(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0901);
            command.setCommandId((byte) 0x85);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Reads 0x0901/0x91 with no payload. setVolume sends an absolute value under 0x0903/0x95,
     * while setAddVolume and setReduceVolume carry no amount at all.
     */
    public void getVolume(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0901);
            command.setCommandId((byte) 0x91);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Returns whatever setBleDevice last stored, which may be null.
     */
    public BleDevice2 getBleDevice() {
        return bleDevice;
    }

    /**
     * True only when the system reports BluetoothProfile.STATE_CONNECTED for GATT on the stored
     * device; connecting, disconnecting, a null device, a null context or missing BLE support all
     * give false. This check can disagree with connectStatus, which is what the request methods
     * use.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        if (context == null) {
            // Returns before getConnectState, which would otherwise dereference the null context
            // inside isSupportBle.
            LogUtils.debugWithType(TAG, "isConnected: context 为 null", 2);
            return false;
        } else if (getConnectState(context, getBleDevice()) == BluetoothProfile.STATE_CONNECTED) {
            connected = true;
        }
        return connected;
    }

    /**
     * BLE needs API level 18 or later; the && short-circuits, so on older systems the package
     * manager is never queried.
     */
    public boolean isSupportBle(Context context) {
        return Build.VERSION.SDK_INT >= 18 && context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Queues 0x0903/0x93 with no payload, so the call carries no step size.
     */
    public void setAddVolume(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x93);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Writes 0x0905/0x83 with one payload byte: 1 when isOpen is true, 0 when false.
     */
    public void setChangLian(boolean isOpen, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0905);
            command.setCommandId((byte) 0x83);
            command.setBuffer(new byte[]{(byte) (isOpen ? 1 : 0)});
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Sends two bytes in order, mode then data, each cut to its low 8 bits; mode 2 with data 10
     * gives the payload {0x02, 0x0A}. getEQ uses the same command id 0x85 under 0x0906 and sends
     * only the mode byte.
     */
    public void setEQ(int mode, int data, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0905);
            command.setCommandId((byte) 0x85);
            command.setInfoListener(infoListener);
            command.setBuffer(new byte[]{(byte) mode, (byte) data});
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Unlike the other setters, the payload is the caller's array as given, with no null or length
     * check in this method; its bytes go under 0x0907/0x03 and their layout is for the caller to
     * build.
     */
    public void setLampState(byte[] buff, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0907);
            command.setCommandId((byte) 0x03);
            command.setBuffer(buff);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Writes 0x0907/0x02 with 1 when isOn is true and 0 when false, pairing with getLampSwitch's
     * 0x0908/0x02 read.
     */
    public void setLampSwitch(boolean isOn, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0907);
            command.setCommandId((byte) 0x02);
            command.setInfoListener(infoListener);
            command.setBuffer(new byte[]{(byte) (isOn ? 1 : 0)});
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Writes 0x0905/0x84 with 1 or 0 from isOpen, pairing with getLowDelay's 0x0906/0x84 read.
     */
    public void setLowDelay(boolean isOpen, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0905);
            command.setCommandId((byte) 0x84);
            command.setBuffer(new byte[]{(byte) (isOpen ? 1 : 0)});
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Writes 0x0907/0x01 with state cast to one byte; values outside 0..255 wrap, so 256 is sent
     * as 0 and -1 as 0xFF.
     */
    public void setMusicSource(int state, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0907);
            command.setCommandId((byte) 0x01);
            command.setBuffer(new byte[]{(byte) state});
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x92 with no payload, so no target state is sent with it.
     */
    public void setMusicState(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x92);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x97 with no payload; setPreviousMusic uses the neighbouring command id 0x98
     * in the same classify id.
     */
    public void setNextMusic(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x97);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x81 with no payload; setOn differs only in command id, 0x82.
     */
    public void setOff(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x81);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x82 with no payload, the counterpart id to setOff's 0x81.
     */
    public void setOn(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x82);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x84 with no payload; the same command id 0x84 means a different pair under
     * 0x0905 and 0x0906.
     */
    public void setPair(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x84);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x98 with no payload, next to setNextMusic's 0x97.
     */
    public void setPreviousMusic(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x98);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x94 with no payload, the id after setAddVolume's 0x93; neither carries an
     * amount.
     */
    public void setReduceVolume(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x94);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Queues 0x0903/0x89 with no payload; there is no confirmation step, so any call that passes
     * the listener and state guards goes straight to CommandManager.
     */
    public void setReset(InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x89);
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Writes 0x0907/0x05 with state cast to one payload byte, keeping only its low 8 bits.
     */
    public void setSound(int state, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0907);
            command.setCommandId((byte) 0x05);
            command.setInfoListener(infoListener);
            command.setBuffer(new byte[]{(byte) state});
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Sends num as one byte under 0x0903/0x95 with no range check in this method, so 300 is sent
     * as 44 (300 minus 256) and -1 as 0xFF.
     */
    public void setVolume(int num, InfoListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        } else {
            FIILPeripheral fiilPeripheral = FIILPeripheral.getInstance();
            if (fiilPeripheral.lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
                Log.d(TAG, "当前BLE连接状态: " + fiilPeripheral.lastState);
                return;
            }
            Command command = new Command();
            command.setCommandClassifyId(0x0903);
            command.setCommandId((byte) 0x95);
            command.setBuffer(new byte[]{(byte) num});
            command.setInfoListener(infoListener);
            CommandManager.getInstance().addCommand(command);
        }
    }

    /**
     * Replaces the device that isConnected checks; the request methods never read it, so changing
     * it does not affect queuing. Passing null makes isConnected return false.
     */
    public void setBleDevice(BleDevice2 bleDevice) {
        this.bleDevice = bleDevice;
    }

    /**
     * Has a single abstract method, onRead, so a lambda can implement it; timeout is inherited
     * with a do-nothing default.
     */
    public interface InfoListener extends TimeoutListener {
        void onRead(byte[] data);
    }

    /**
     * A listener that does not override timeout ignores it silently, since the default body is
     * empty.
     */
    public interface TimeoutListener {
        default void timeout() {
        }
    }
}
