/*
 * Holds a PEQ configuration: a version byte, four reserved bytes and a list of bands. It converts
 * to and from bytes by placing each band's record after the 5-byte header. The master gain lives
 * only in memory: getRaw never writes it, and the byte constructor never reads it.
 */
package com.lorvevel.libpeq.model;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PeqBandConfig {
        public PeqBandConfig(PeqBand[] bands){
            // Arrays.asList wraps the given array, so the list has a fixed size and writes through
            // to that array.
            this.bandList = Arrays.asList(bands);
        }

        private byte version = 1;
        private byte[] reserved = new byte[]{0,0,0,0};

        private List<PeqBand> bandList;
        /**
         * Stays at -12 until setMasterGain is called.
         */
        private double masterGain = -12;

        LorvevelLogger logger = LorvevelLogger.getInstance();
        public final double getMasterGain(){ return this.masterGain; }

        public final List<PeqBand> getPeqBandInfoList(){ return bandList; }

        /**
         * Counts bands whose enable byte is 1. If an exception occurs, it is logged and the text
         * built so far is returned.
         */
        public final String getPeqBandInfoString(){
            String result = "PeqBandInfo:\n";

            int enableBandCount = 0;

            try {
                for (int i = 0; i < bandList.size(); i++) {
                    PeqBand band = bandList.get(i);
                    if (band.isEnable()) {
                        enableBandCount += 1;
                    }
                    result += "Freq: " + band.getFreq() + ", Gain: " + band.getGain() + ", BW: " + band.getBw() + ", Q: " + band.getQ() + "\n";
                }
                result += "Enabled Band Count: " + enableBandCount;
            }catch(Exception ex){
                logger.e(ex);
            }
            return result;
        }

        public final byte[] getRaw(){
            List<Byte> list = new ArrayList<>();

            list.add(this.version);

            for(byte content :this.reserved)
                list.add(content);

            PeqBand band;
            for(int i=0; i< this.bandList.size(); i++) {
                band = this.bandList.get(i);
                byte[] bandRaw = band.getRaw();
                for (byte content : bandRaw)
                    list.add(content);
            }

            byte result[] = new byte[list.size()];
            for(int i=0;i<list.size();i++) result[i]=list.get(i);
            return  result;
		}

        public final void setMasterGain(double masterGain){  this.masterGain = masterGain; }

        public PeqBandConfig(byte[] data){
            this.version = data[0];
            this.reserved = new byte[]{data[1],data[2],data[3],data[4]};
            // A LinkedList makes the decoded band list growable, unlike the array-backed list from
            // the other constructor.
            this.bandList = new LinkedList<PeqBand>();
            // 5-byte header followed by 18-byte band records
            for(int i=5; i<data.length;i+=18){
                byte[] bandBytes = new byte[18];
                System.arraycopy(data, i, bandBytes, 0,18);
                PeqBand band = new PeqBand(bandBytes);
                this.bandList.add(band);
            }
        }
    }
