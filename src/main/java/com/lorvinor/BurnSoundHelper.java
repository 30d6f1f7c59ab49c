/*
 * Saves the connected headset's EQ, 3D and, for some ear types, ANC values into the preference
 * string "record", then puts the headset into neutral sound settings; stopSetSound later reads
 * "record" back and reapplies it. Calls are meant to pair, startSetSound first, because
 * stopSetSound only restores whatever "record" currently holds. The single shared instance is
 * reached through getBurnStartHelp.
 */
package com.lorvinor;

import android.content.Context;
import android.text.TextUtils;

import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

public class BurnSoundHelper {

    /**
     * Created on the first getBurnStartHelp call and returned on every later call.
     */
    private static BurnSoundHelper instance;

    public static BurnSoundHelper getBurnStartHelp(){
        if(instance == null){
            instance = new BurnSoundHelper();
        }
        return instance;
    }

    /**
     * 设置耳机参数
     */
    public void startSetSound(Context mContext, boolean isgoto){
        // Nothing changes unless the device reports a Gaia connection and isgoto is true; in that
        // case EQ and 3D are zeroed for every ear type, even types that save no record.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.isGaiaConnect()&&isgoto){
            if(deviceInfo.isGaiaConnect()){
                // The record joins values with ":", so EQ 3, 3D 1, ANC 2 is stored as "3:1:2";
                // type 2 then sets ANC to 2 and types 8, 5, 250 and 247 set it to 0.
                if(deviceInfo.getEarType()==2){//记录当前设置
                    SpUtils.setString(mContext,"record",deviceInfo.getEq()+":"+deviceInfo.getVal3D()+":"+deviceInfo.getAnc());
                    FiilManager.getInstance().setAnc(2,null);
                }else if(deviceInfo.getEarType()==8||deviceInfo.getEarType()==5||deviceInfo.getEarType()==250||deviceInfo.getEarType()==247){
                    SpUtils.setString(mContext,"record",deviceInfo.getEq()+":"+deviceInfo.getVal3D()+":"+deviceInfo.getAnc());
                    FiilManager.getInstance().setAnc(0,null);
                    // Types 5 and 250 in ear mode 2 are moved to mode 1; the other types in this
                    // group keep their mode.
                    if(deviceInfo.getEarType()==5&deviceInfo.getEarMode()==2){
                        FiilManager.getInstance().switchEarMode(1,null);
                    }
                    if(deviceInfo.getEarType()==250&deviceInfo.getEarMode()==2){
                        FiilManager.getInstance().switchEarMode(1,null);
                    }
                }else if(deviceInfo.getEarType()==6||deviceInfo.getEarType()==9) {
                    // Only two fields are stored here, so stopSetSound restores EQ and 3D but
                    // never ANC for types 6 and 9.
                    SpUtils.setString(mContext, "record", deviceInfo.getEq() + ":" + deviceInfo.getVal3D());
                }else if(deviceInfo.getEarType()==7){
                    if(deviceInfo.getEarType()==7&deviceInfo.getEarMode()==2){
                        FiilManager.getInstance().switchEarMode(1,null);
                    }
                }
            }
            FiilManager.getInstance().setEq(0,null);
            FiilManager.getInstance().set3D(0,null);

        }

    }

    public void stopSetSound(Context mContext){
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.isGaiaConnect()){
            // Fields 0 and 1 of "record" must be integers. ANC is restored only with three fields
            // and ear type 2, 5, 8, 250 or 247. Type 2 accepts values 1 to 3 and otherwise uses 2.
            // "record" stays stored after restoring.
            String record = SpUtils.getString(mContext, "record");
            if(!TextUtils.isEmpty(record)){
                // For "3:1:2" this gives {"3","1","2"}, which restores EQ 3 and 3D 1 before the
                // ANC check.
                String [] records = record.split(":");
                FiilManager.getInstance().setEq(Integer.parseInt(records[0]),null);
                FiilManager.getInstance().set3D(Integer.parseInt(records[1]),null);
                if(records.length==3){
                    if(deviceInfo.getEarType()==2){
                        if(Integer.parseInt(records[2])>0&Integer.parseInt(records[2])<4){
                            FiilManager.getInstance().setAnc(Integer.parseInt(records[2]),null);
                        }else{
                            FiilManager.getInstance().setAnc(2,null);
                        }

                    }else if(deviceInfo.getEarType()==8|deviceInfo.getEarType()==5|deviceInfo.getEarType()==250|deviceInfo.getEarType()==247){
                        FiilManager.getInstance().setAnc(Integer.parseInt(records[2]),null);
                    }
                }
            }
        }
    }
}
