/*
 * Holds one PEQ band and converts it to and from a byte record: enable flag, band type, then
 * frequency, gain, bandwidth and Q as integers scaled by 100. The float constructor derives Q and
 * encodes every value at once. The byte constructor reads the same order from fixed 4-byte fields,
 * which makes an 18-byte record.
 */
package com.lorvevel.libpeq.model;

import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class PeqBand {
        private float freq;
        private float bw;
        private float gain;
        private float q;
        private byte enable = (byte) 1;
        private byte bandType = (byte) 2;

        private byte[] freqBytes;
        private byte[] gainBytes;
        private byte[] bwBytes;
        private byte[] qBytes;

        public PeqBand(byte bandType, float freq, float bw, float gain, byte enable){
            this.freq = freq;
            this.bw = bw;
            this.gain = gain;
            // Q is frequency over bandwidth; for example, freq 1000 with bw 500 gives Q 2.0. A
            // zero bw gives an infinite or NaN Q under float division rather than an exception.
            this.q = freq/bw;
            this.enable = enable;
            this.bandType = bandType;

            // Values are stored as hundredths truncated toward zero; for example, gain -3.456
            // becomes -345 and freq 1000.5 becomes 100050. The float fields keep the unrounded
            // inputs.
            this.freqBytes = ByteUtils.intToBytes((int)(this.freq * 100));
            this.gainBytes = ByteUtils.intToBytes((int)(this.gain * 100));
            this.bwBytes = ByteUtils.intToBytes((int)(this.bw * 100));
            this.qBytes = ByteUtils.intToBytes((int)(this.q * 100));
        }

        /**
         * An enabled band of the default type 2.
         */
        public PeqBand(float freq, float bw, float gain){
            this((byte) 2, freq, bw, gain, (byte) 1);
        }

        public final byte getBandType(){ return this.bandType; }

        public final float getBw() {
            return this.bw;
        }
        
        public final float getFreq() {
        	return this.freq;
        }
        
        public final float getGain() {
            return this.gain;
        }
        
        public final float getQ() {
            return this.q;
        }

        /**
         * Emits enable, type, freq, gain, bw and q bytes in that order, which is the order the
         * byte constructor reads them back.
         */
        public final byte[] getRaw(){
            List<Byte> list = new ArrayList<>();

            list.add(this.enable);
            list.add(this.bandType);
            for(byte content :this.freqBytes)
                list.add(content);
            for(byte content : this.gainBytes)
                list.add(content);
            for(byte content :this.bwBytes)
                list.add(content);
            for(byte content :this.qBytes)
                list.add(content);

            byte result[] = new byte[list.size()];
            for(int i=0;i<list.size();i++) result[i]=list.get(i);
            return  result;
        }

        public final boolean isEnable(){
            return this.enable == 1;
        }

        /**
         * Needs at least 18 bytes, or arraycopy throws. Reads fields at offsets 2, 6, 10 and 14
         * and divides each by 100, so a stored 150 becomes 1.5. Q is taken from the record rather
         * than recomputed from freq/bw.
         */
        public PeqBand(byte[] data){
            this.enable = data[0];
            this.bandType = data[1];

            this.freqBytes = new byte[4];
            System.arraycopy(data, 2, this.freqBytes, 0, 4);
            this.gainBytes = new byte[4];
            System.arraycopy(data, 6, this.gainBytes, 0, 4);
            this.bwBytes = new byte[4];
            System.arraycopy(data, 10, this.bwBytes, 0, 4);
            this.qBytes = new byte[4];
            System.arraycopy(data, 14, this.qBytes, 0, 4);

            this.freq = (float) (ByteUtils.bytesToInt32(this.freqBytes)/100.0);
            this.gain = (float) (ByteUtils.bytesToInt32(this.gainBytes)/100.0);
            this.bw = (float) (ByteUtils.bytesToInt32(this.bwBytes)/100.0);
            this.q = (float) (ByteUtils.bytesToInt32(this.qBytes)/100.0);
        }
    }
