/*
 * Turns messages from a Gaia connection into device state and callbacks on the owning
 * SetBlueActivity. processMessage switches on the connection event and hands raw packets
 * (UNHANDLED) to processGaiaReply. processGaiaReply sorts each packet into an acknowledgement, an
 * event notification or an update request. It decodes payload bytes with the small parse helpers,
 * writes the results into the static DeviceState, then calls the activity method tied to that
 * command. Failed commands show toasts through ToastUtils.
 */
package com.mitenia.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mitenia.utils.AppConfig;
import com.mitenia.device.DeviceState;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.f002.OperationActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.SetBlueActivity;
import com.umeng.analytics.MobclickAgent;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.gaia.father.GaiaConnection;
import com.zaldevio.sdk.gaia.father.GaiaPacket;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SetBlueHandler extends Handler {

	/**
	 * Kept for the handler's whole lifetime and cast to SetBlueActivity in most branches, so any
	 * other Context type throws ClassCastException on first use.
	 */
	private Context context;

	public SetBlueHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		processMessage(msg);
	}

	public void processMessage(Message msg) {
		// msg.what is read as an ordinal of GaiaConnection.Message, so the sender must post the
		// enum's ordinal; a number beyond values() throws ArrayIndexOutOfBoundsException before
		// the switch runs.
		switch (GaiaConnection.Message.values()[msg.what]) {

		// 连接成功消息处理
		case CONNECTED:
			// Marks the link up and ends the connecting phase before any activity callback runs,
			// so those callbacks see the new state.
			DeviceState.setConnected(true);
			DeviceState.setConnecting(false);
			Logger.info("BLUE---CONN:GAIA连接成功222!");
			// The analytics event is sent only when AppConfig.analyticsEnabled is set, and its
			// value argument is 0.
			if (AppConfig.analyticsEnabled) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("isLog", "成功");
				com.umeng.analytics.MobclickAgent.onEventValue(context, "10501", params, 0);
			}
			final Map<String, String> data = new HashMap<String, String>();
			((SetBlueActivity) context).syncUserInfo(null);
			// Unless the stored "no_show" flag is true, each successful connection opens
			// OperationActivity with the operation extra 100.
			if (!SpUtils.getBoolean(((SetBlueActivity) context), "no_show")) {
				Intent operationIntent = new Intent(((SetBlueActivity) context), OperationActivity.class);
				operationIntent.putExtra("operation", 100);
				((SetBlueActivity) context).startActivity(operationIntent);
			}
			break;
		// 断开连接消息处理
		case DISCONNECTED:
			Logger.info("BLUE---CONN:GAIA断开连接!");
			Logger.info("BLUE---CONN:GAIA已断开连接(SetBlueHandler)");
			DeviceState.setConnecting(false);
			// The reconnect flag is copied into the map before connected is cleared, and the same
			// flag then chooses between authorizeSina and clearing the stored device name.
			Map<String, Object> disconnectedMap = new HashMap<String, Object>();
			disconnectedMap.put("reconnect", DeviceState.isReconnect());
			DeviceState.setConnected(false);
			
			((SetBlueActivity) context).onDisconnected(disconnectedMap);
			if (DeviceState.isReconnect()) {
				((SetBlueActivity) context).authorizeSina();
			} else {
				DeviceState.setDeviceName("");
			}
			break;

		// 错误消息处理
		case ERROR:
			// msg.obj must hold an Exception here; only an IOException while the reconnect flag is
			// set leads to authorizeSina, and other errors are dropped.
			Exception un = (Exception) msg.obj;
			if (un instanceof IOException) {
				if (DeviceState.isReconnect()) {
					((SetBlueActivity) context).authorizeSina();
				}
			}
			break;

		case UNHANDLED:
			// For UNHANDLED, msg.obj carries the raw packet bytes that processGaiaReply wraps in a
			// GaiaPacket.
			processGaiaReply(msg);
			break;

		// 流处理
		case STREAM:
			((SetBlueActivity) context).setTranslucentStatus().onStreamMessage();
			break;
		default:
			Logger.warn(String.format("gaia: unhandled 0x%04X", msg.what));
		}
	}

	/**
	 * 具体结果处理
	 */
	private void processGaiaReply(Message msg) {
		// The packet is tested in order: acknowledgement first, then event notification, then
		// update request; anything else has no effect.
		GaiaPacket pkt = new GaiaPacket((byte[]) msg.obj);
		if (pkt.isAcknowledgement()) {
			Logger.debug("GAIA-isAcknowledgement:" + Integer.toHexString(pkt.getCommand()));
			// On success the reply is dispatched by pkt.getCommand(), and a code not listed is ignored.
			if (pkt.getStatus() == Gaia.DfuListener.SUCCESS) {
				switch (pkt.getCommand()) {
				/** -------------------------------------GET------------------------------------- */
				case 769:// 获得VERSION2
					Logger.info("GAIA-RETURN[获得 VERSION2]:" + this.bytesToString(pkt.getPayload()));
					// parseVersions reads payload bytes 1 to 4 as two pairs of hex bytes; for
					// example, payload {0, 1, 2, 0, 3} gives software "01.02" and hardware
					// "00.03".
					String[] vn = parseVersions(pkt.getPayload());
					DeviceState.setSoftwareVersion(vn[0]);
					DeviceState.setHardwareVersion(vn[1]);
					((SetBlueActivity) context).refreshDevice();
					break;
				case 770:// 获得ADDRESS2
					Logger.info("GAIA-RETURN[获得ADDRESS2]:" + bytesToString(pkt.getPayload()));
					DeviceState.setAddress(bytesToString(pkt.getPayload()));
					break;
				case 771: // 获得BATTERY_LEVEL2
					Logger.info("GAIA-RETURN[获得BATTERY_LEVEL2]:" + bytesToString(pkt.getPayload()));
					DeviceState.setBatteryLevel((parseTimeout(pkt.getPayload())));
					((SetBlueActivity) context).onCancelFinished();
					break;
				case 772: // 获得 SEQCODE2
					Logger.info("GAIA-RETURN[获得 SEQCODE2]:" + bytesToString(pkt.getPayload()));
					DeviceState.setSerialCode(bytesToString(pkt.getPayload()));
					break;
				case 774:// 获得BATTERY_CHARGE2
					Logger.info("GAIA-RETURN[获得BATTERY_CHARGE2]:" + bytesToString(pkt.getPayload()));
					// Several replies read payload index 1 directly, so these commands need a
					// payload of at least two bytes, or the read throws.
					DeviceState.setBatteryCharge(pkt.getPayload()[1]);
					((SetBlueActivity) context).onEmptyEvent();
					break;
				case 647: // 获取呼吸灯是否闪烁
					DeviceState.setBreathingLightFlashing((pkt.getPayload()[1] != 0));
					Logger.info("GAIA-RETURN[呼吸灯是否闪烁]:" + (pkt.getPayload()[1] != 0));
					((SetBlueActivity) context).onFirmwareChecked(null);
					break;
				case 776:// 获取CHARGE_CONNECT
					Logger.info("GAIA-RETURN[获得CHARGE_CONNECT]:" + bytesToString(pkt.getPayload()));
					DeviceState.setChargeConnect(pkt.getPayload()[1]);
					((SetBlueActivity) context).onCompleteFinished();
					break;
				case 390: // 获取触摸提示音2
					Logger.info("GAIA-RETURN[获取设置触摸提示音2]" + isEnabled(pkt.getPayload()));
					// isEnabled is true only when the payload's decimal digits join to "01",
					// meaning the payload is exactly {0, 1}; {1} or {0, 1, 0} read as off.
					DeviceState.setTouchToneEnabled(isEnabled(pkt.getPayload()));
					((SetBlueActivity) context).onReadFinished();
					break;
				case 389: // 获取LED灯长亮2
					Logger.info("GAIA-RETURN[获取LED灯长亮2]" + isEnabled(pkt.getPayload()));
					DeviceState.setLedAlwaysOn(isEnabled(pkt.getPayload()));
					((SetBlueActivity) context).onReadFinished();
					break;
				case 385: // 获取高保真WBS2
					Logger.info("GAIA-RETURN[获取高保真WBS2]" + isEnabled(pkt.getPayload()));
					DeviceState.setWbsEnabled(isEnabled(pkt.getPayload()));
					((SetBlueActivity) context).onWbsRead();
					break;
				case 386: // 获取多点待机2
					Logger.info("GAIA-RETURN[获取多点待机2]:" + isEnabled(pkt.getPayload()));
					DeviceState.setMultipointEnabled(isEnabled(pkt.getPayload()));
					((SetBlueActivity) context).onMultipointRead();
					break;
				case 387: // 获得无操作关机时长2
					Logger.info("GAIA-RETURN[获得无操作关机时长2]:" + pkt.getShort(1));
					DeviceState.setShutdownTime(pkt.getShort(1));
					((SetBlueActivity) context).onShutdownTimeRead();
					break;
				case 388: // 获得语言2
					Logger.info("GAIA-RETURN[获得语言2]:" + pkt.getPayload()[1]);
					DeviceState.setLanguage(pkt.getPayload()[1]);
					((SetBlueActivity) context).onLanguageRead();
					break;

				case 643: // 获取EQ2
					Logger.info("GAIA-RETURN[获得EQ2]:" + pkt.getPayload()[1]);
					DeviceState.setEq(pkt.getPayload()[1]);
					((SetBlueActivity) context).onLanguageSetSuccess();
					break;
				case 644:// 获取3D2
					Logger.info("GAIA-RETURN[获得3D2]:" + pkt.getPayload()[1]);
					DeviceState.setSound3d(pkt.getPayload()[1]);
					((SetBlueActivity) context).onErrorShown();
					break;

				case 641: // 获取ANC2
					Logger.info("GAIA-RETURN[获得ANC2]:" + pkt.getPayload()[1]);
					DeviceState.setAnc(pkt.getPayload()[1]);
					((SetBlueActivity) context).onMuteFinished();
					break;
				/** -------------------------------------SET------------------------------------- */
				case 515:// 设置EQ2
					// Each setter reply below shows a string-resource toast and calls flushEvents,
					// except 513 and 260, which call onNoiseSetSuccess with no toast, and 521,
					// which only logs.
					Logger.info("GAIA-RETURN[设置EQ2]:OK");
					showToast(context.getResources().getString(R.string.set_eq_succ));
					((SetBlueActivity) context).flushEvents();
					break;
				case 513:// 设置ANC2
					Logger.info("GAIA-RETURN[设置ANC2]:OK");
					((SetBlueActivity) context).onNoiseSetSuccess();
					break;
				case 260: // 设置语言2
					Logger.info("GAIA-RETURN[设置语言2]:OK");
					((SetBlueActivity) context).onNoiseSetSuccess();
					break;
				case 516: // 设置MIC2
					Logger.info("GAIA-RETURN[设置MIC2]:OK");
					showToast(context.getResources().getString(R.string.set_3d_succ));
					((SetBlueActivity) context).flushEvents();

					break;
				case 521:// 设置恢复默认2
					Logger.info("GAIA-RETURN[设置恢复默认2]:OK");
					break;
				case 261: // 设置LED灯长亮2
					Logger.info("GAIA-RETURN[设置LED灯长亮2]:OK");
					showToast(context.getResources().getString(R.string.set_bright_succ));
					((SetBlueActivity) context).flushEvents();

					break;
				case 262: // 设置触摸提示音2
					Logger.info("GAIA-RETURN[设置设置触摸提示音2]:OK");
					showToast(context.getResources().getString(R.string.set_volume_succ));
					((SetBlueActivity) context).flushEvents();
					break;
				case 258: // 设置是否支持多点待机2
					Logger.info("GAIA-RETURN[设置多点待机2]:OK");
					showToast(context.getResources().getString(R.string.set_multipoint_succs));
					((SetBlueActivity) context).flushEvents();
					break;
				case 257: // 设置是否支持高保真2
					Logger.info("GAIA-RETURN[设置高保真WBS2]:OK");
					showToast(context.getResources().getString(R.string.set_wbs_succ));
					((SetBlueActivity) context).flushEvents();
					break;
				case 259: // 设置无操作关机时长2
					Logger.info("GAIA-RETURN[设置无操作关机时长2]:OK");
					showToast(context.getResources().getString(R.string.set_shutdown_succ));
					((SetBlueActivity) context).flushEvents();
					break;
				default:
					break;
				}

			} else {
				// Failures of 652 and 658 stay silent, and COMMAND_DFU_BEGIN aborts the transfer with
				// the status name. Every other code raises a toast chosen by status.
				switch (pkt.getCommand()) {
				case 652:
				case 658:
					// 这两个命令失败时不提示
					break;
				case Gaia.COMMAND_DFU_BEGIN:
					showToast("终止文件传输");
					((SetBlueActivity) context).setTranslucentStatus().abortTransfer(pkt.getStatus().toString());

					break;
				default:
					switch (pkt.getStatus()) {
					case NOT_SUPPORTED:
						showToast("设置失败");
						break;
					case INSUFFICIENT_RESOURCES:
						// The three status-specific messages format getCommandId(), while the
						// fallback formats getCommand(); toHex16 pads to four lowercase hex
						// digits, so 769 becomes "0301".
						showToast("Insufficient resources for command 0x" + toHex16(pkt.getCommandId()));
						break;
					case INVALID_PARAMETER:
						showToast("Invalid parameter in command 0x" + toHex16(pkt.getCommandId()));
						break;
					case INCORRECT_STATE:
						showToast("Incorrect state for command 0x" + toHex16(pkt.getCommandId()));
						break;
					default:
						showToast("Command 0x" + toHex16(pkt.getCommand()) + " doesn't work");
						break;

					}
				}
				return;
			}
		} else if (pkt.getCommandId() == Gaia.COMMAND_EVENT_NOTIFICATION) {
			// A reply with getCommandId() of COMMAND_EVENT_NOTIFICATION is handled as an event. One
			// with COMMAND_DFU_REQUEST asks to start an update.
			Gaia.EventId event = pkt.getEventId();
			Logger.debug("GAIA-Event:" + event.toString());
			// DFU_STATE forwards payload byte 1 to the object returned by setTranslucentStatus();
			// CHARGER_CONNECTION and USER_ACTION take no action, and any other event shows its
			// name in a toast.
			switch (event) {
			case DFU_STATE:
				((SetBlueActivity) context).setTranslucentStatus().onDfuState(pkt.getPayload()[1]);

				break;
			case CHARGER_CONNECTION:

				break;
			case USER_ACTION:
				pkt.getShort(1); // Ignore
				break;
			default:
				showToast("DFU Event " + event.toString());
			}
			return;
		} else if (pkt.getCommandId() == Gaia.COMMAND_DFU_REQUEST) {
			// 等待升级时回复成功并开始传输，否则回复状态错误
			if (DeviceState.isUpdatePending()) {
				// The pending flag is cleared before replying, so a later second update request
				// gets INCORRECT_STATE rather than starting another transfer.
				DeviceState.setUpdatePending(false);
				((SetBlueActivity) context).setTranslucentStatus().sendReply(pkt, Gaia.DfuListener.SUCCESS);
				((SetBlueActivity) context).setTranslucentStatus().startTransfer();

			} else {
				((SetBlueActivity) context).setTranslucentStatus().sendReply(pkt, Gaia.DfuListener.INCORRECT_STATE);

			}

		}

	}
	
	//解析固件版本
	private String[] parseVersions(byte[] array) {
		for (int i = 0; i < array.length; i++) {
			Logger.info("数值+获取到软硬件版本+两个版本共存+" + array[i]);
		}
		// Fewer than five bytes yields "未知" for both versions; otherwise bytes 1–2 and 3–4 form
		// the two versions, and byte 0 is not used.
		if (array == null || array.length < 5) {
			return new String[] { "未知", "未知" };
		} else {
			return new String[] { toHexByte(array[1]) + "." + toHexByte(array[2]), toHexByte(array[3]) + "." + toHexByte(array[4]) };
		}
	}
	//解析开关状态，返回值为01表示开启
	private boolean isEnabled(byte[] array) {
		String data = bytesToString(array);
		return "01".equals(data);
	}

	//解析电量
	private int parseTimeout(byte[] array) {
		int minutes = 0;
		if (array != null && array.length >= 3) {
			Integer.toHexString(array[1]);
			// Only byte 2 counts: its hex digits are parsed as a decimal number plus one, so byte
			// 0x12 gives "12" and then 12 + 1 = 13; fewer than three bytes leaves 0.
			minutes = (int) (Double.parseDouble(Integer.toHexString(array[2])) + 1);
		}
		return minutes;
	}

	//byte数组转为十进制字符串
	private String bytesToString(byte[] array) {
		String result = "";
		// Appends each byte's signed decimal value with no separator, so {0, 1} gives "01" and
		// {-1, 2} gives "-12"; an empty array gives "".
		for (int i = 0; i < array.length; i++) {
			result += array[i];
		}
		return result;

	}

	public void showToast(CharSequence str) {
		showToast(str, Toast.LENGTH_SHORT);
	}

	public void showToast(CharSequence str, int duration) {
		// str is cast to String, so callers must pass a String; every toast goes to
		// ToastUtils.show with the fixed value 1000.
		ToastUtils.show(context, (String) str, 1000);
	}

	private String toHex16(int value) {
		// Pads to at least four lowercase hex digits; values above 0xFFFF print in full.
		return String.format("%04x", value);
	}
	/**
	 * Reads bytes 1 to 8 as four big-endian 16-bit fields and formats the last one with
	 * formatVersion; arrays shorter than nine bytes show a toast with their length and return an
	 * empty string.
	 */
	private String parseAppId(byte[] array) {
		String versionString = "";
		if (array.length >= 9) {
			// Each & 0xFF stops sign extension, so bytes 0x12 and 0x34 combine to 0x1234.
			final int companyId = ((array[1] & 0xFF) << 8) | (array[2] & 0xFF);
			final int implId = ((array[3] & 0xFF) << 8) | (array[4] & 0xFF);
			final boolean cambridgeSilicon = (companyId == 0x0001) && (implId == 0x000A);

			if (!cambridgeSilicon) {
				String.format("Unknown 0x%04X", 0);
			}
			final int applId = ((array[5] & 0xFF) << 8) | (array[6] & 0xFF);
			if (cambridgeSilicon) {
				switch (applId) {
				case 0x0001:
				case 0xC000:
					break;
				default:
					String.format("Unknown 0x%04X", applId);
					break;
				}
			} else {
				String.format("Unknown 0x%04X", applId);
			}

			final int major = ((array[7] & 0xFF) << 8) | (array[8] & 0xFF);
			versionString = formatVersion(major).toString();
		} else {
			showToast("App id " + array.length + "?");
		}

		return versionString;
	}
	private CharSequence formatVersion(int version) {
		if (version == 0) {
			return "n/a";
		} else {
			// For example, 0x0123 gives 0x0123/256 = 1, (0x23 & 0xF0)/16 = 2 and a release of 3,
			// printed as "1.2.3"; zero returns "n/a" instead.
			final int revisionInt = (version / 256);
			final int minor = (version & 0xF0) / 16;
			final int release = version & 0xF;
			return String.format("%X.%X.%X", revisionInt, minor, release);
		}
	}

	public String toHexByte(byte b) {
		// Masking with 0xFF keeps negative bytes in the range 0–255, so -1 gives "ff", and a
		// single digit is left-padded, so 5 gives "05".
		String v = Integer.toHexString(b & 0xFF);
		if (v.length() == 1) {
			v = "0" + v;
		}

		return v;
	}
	
}
