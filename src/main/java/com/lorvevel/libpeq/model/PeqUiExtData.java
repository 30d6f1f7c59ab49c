/*
 * Holds PEQ UI extension values (category and payload ids, sample rate, band count and master
 * gain) and serializes them in that field order. Every field starts at -1 until it is set. The
 * master gain is kept as hundredths in an int, so setMasterGain and getMasterGain round-trip only
 * to two decimals.
 */
package com.lorvevel.libpeq.model;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class PeqUiExtData {
	private int	categoryId		= -1;
	private int	payloadId		= -1;
	private int	sampleRate		= -1;
	private short	bandCount		= -1;
	/**
	 * Holds hundredths of the master gain; the initial -1 reads back through getMasterGain as
	 * -0.01.
	 */
	private int	masterGainRaw	= -1;

    LorvevelLogger logger = LorvevelLogger.getInstance();
	/**
	 * Get the band count
	 */
    public final short getBandCount() {
        return this.bandCount;
    }

    /**
     * Get the category ID
     */
    public final int getCategoryID() {
        return this.categoryId;
    }

    /**
     * Get the master gain
     */
    public final double getMasterGain() {
        return (double) this.masterGainRaw / 100.0D;
    }

    /**
     * Get the payload ID
     */
    public final int getPayloadID() {
        return this.payloadId;
    }

    /**
     * Get the PEQ UiExt data
     */
    public final String getPeqUiExtDataString() {
        String result = "PeqUiExtData: ";

        try {
            result += "CategoryID: " + getCategoryID() + ", PayloadID: " + getPayloadID() + ", SampleRate: "
                    + getSampleRate() + ", BandCount: " + getBandCount() + ", MasterGain: " + getMasterGain() + "\n";

        } catch (Exception ex) {
            logger.e(ex);
        }
        return result;
    }

    /**
     * Get the raw data
     */
	public final byte[] getRaw() {
		List<Byte> list = new ArrayList<Byte>();
		byte[] buf;
		
		// This field order is the serialized layout: categoryId, payloadId, sampleRate, bandCount,
		// masterGainRaw. The byte widths come from ByteUtils.
		buf = ByteUtils.intToByteArray(this.categoryId);
		for (byte _byte : buf) {
			list.add(_byte);
		}
		
		buf = ByteUtils.intToByteArray(this.payloadId);
		for (byte _byte : buf) {
			list.add(_byte);
		}
		
		buf = ByteUtils.intToByteArray(this.sampleRate);
		for (byte _byte : buf) {
			list.add(_byte);
		}
		
		// bandCount is a short, so it goes through shortToBytes instead of intToByteArray like the
		// other fields.
		buf = ByteUtils.shortToBytes(this.bandCount);
		for (byte _byte : buf) {
			list.add(_byte);
		}
		
		buf = ByteUtils.intToByteArray(this.masterGainRaw);
		for (byte _byte : buf) {
			list.add(_byte);
		}
		
		byte[] result = new byte[list.size()];

        for (int i = 0; i < list.size(); i++) {
            result[i] = (byte) list.get(i);
        }
		
		return result;
	}

    /**
     * Get the sample rate
     */
    public final int getSampleRate() {
        return this.sampleRate;
    }

    /**
     * Set the band count
     */
    public final void setBandCount(short bandCount) {
        this.bandCount = bandCount;
    }

    /**
     * Set the category ID
     */
    public final void setCategoryID(int categoryID) {
        this.categoryId = categoryID;
    }

    /**
     * Set the master gain
     */
    public final void setMasterGain(double masterGain) {
        // Truncates toward zero; for example, 3.456 is stored as 345 and read back as 3.45, and
        // -2.999 becomes -299.
        this.masterGainRaw = (int) (masterGain * 100.0D);
    }

    /**
     * Set the payload ID
     */
    public final void setPayloadID(int payloadID) {
        this.payloadId = payloadID;
    }

    /**
     * Set the sample rate
     */
    public final void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
