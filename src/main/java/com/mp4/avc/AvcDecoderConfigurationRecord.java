package com.mp4.avc;

import com.a.a.d;
import com.a.a.e;
import com.b.a.a.a.a.c;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor, x and getContentSize must walk the same fields in the same order, or written
 * sizes and parsed offsets drift apart.
 */
public class AvcDecoderConfigurationRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    public int lengthSizeMinusOne;
    public List<byte[]> sequenceParameterSetNALUnits = new ArrayList<byte[]>();
    public List<byte[]> pictureParameterSetNALUnits = new ArrayList<byte[]>();
    public boolean hasExts = true;
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> sequenceParameterSetExtNALUnits = new ArrayList<byte[]>();
    /**
     * Padding defaults are all-ones for their widths: 63 = 2^6-1, 7 = 2^3-1, 31 = 2^5-1.
     */
    public int lengthSizeMinusOnePaddingBits = 63; //bit(6)
    public int numberOfSequenceParameterSetsPaddingBits = 7; //bit(3)
    public int chromaFormatPaddingBits = 31; //bit(6)
    public int bitDepthLumaMinus8PaddingBits = 31; //bit(5)
    public int bitDepthChromaMinus8PaddingBits = 31; //bit(5)

    public AvcDecoderConfigurationRecord() {
    }

    /**
     * Consumes data from its current position. Each NAL unit's length is read before its bytes,
     * and ByteBuffer.get throws BufferUnderflowException if fewer bytes remain.
     */
    public AvcDecoderConfigurationRecord(ByteBuffer data) {
        configurationVersion = d.p(data);
        avcProfileIndication = d.p(data);
        profileCompatibility = d.p(data);
        avcLevelIndication = d.p(data);
        // Bit fields pack two bytes here: 6 padding bits, then 2 bits of lengthSizeMinusOne; then
        // 3 padding bits and a 5-bit SPS count.
        c bitReadBuffer = new c(data);
        lengthSizeMinusOnePaddingBits = bitReadBuffer.gv( 6); //bit(6)
        lengthSizeMinusOne = bitReadBuffer.gv( 2);
        numberOfSequenceParameterSetsPaddingBits = bitReadBuffer.gv(3); //bit(3)
        // Five bits cap the count at 31.
        int numberofSequenceParameterSets = bitReadBuffer.gv( 5);
        for (int i = 0; i < numberofSequenceParameterSets; i++) {
            byte[] sequenceParameterSetNALUnit = new byte[d.o(data)];
            data.get(sequenceParameterSetNALUnit);
            sequenceParameterSetNALUnits.add(sequenceParameterSetNALUnit);
        }
        long numberOfPictureParameterSets = d.p(data);
        for (int i = 0; i < numberOfPictureParameterSets; i++) {
            byte[] pictureParameterSetNALUnit = new byte[d.o(data)];
            data.get(pictureParameterSetNALUnit);
            pictureParameterSetNALUnits.add(pictureParameterSetNALUnit);
        }

        // With fewer than 4 bytes left, the extension block is treated as absent rather than read.
        if (data.remaining() < 4) {
            hasExts = false;
        }
        // This profile test must stay identical in x and getContentSize.
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            // A fresh bit reader starts at the current position, after the parameter sets.
            bitReadBuffer = new c(data);
            chromaFormatPaddingBits = bitReadBuffer.gv( 6); //bit(6);
            chromaFormat = bitReadBuffer.gv(2);
            bitDepthLumaMinus8PaddingBits = bitReadBuffer.gv( 5); //bit(5);
            bitDepthLumaMinus8 = bitReadBuffer.gv(3);
            bitDepthChromaMinus8PaddingBits = bitReadBuffer.gv( 5); //bit(5);
            bitDepthChromaMinus8 = bitReadBuffer.gv(3);


            int numOfSequenceParameterSetExt = (int) d.p(data);
            for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                byte[] sequenceParameterSetExtN = new byte[d.o(data)];
                data.get(sequenceParameterSetExtN);
                sequenceParameterSetExtNALUnits.add(sequenceParameterSetExtN);
            }
        } else {
            // -1 marks the extension fields as not read.
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }

    }

    /**
     * Writes in constructor order; bb needs at least getContentSize() bytes remaining.
     */
    public void x(ByteBuffer bb) {
        e.d(bb,configurationVersion);
        e.d(bb,avcProfileIndication);
        e.d(bb,profileCompatibility);
        e.d(bb,avcLevelIndication);

        com.b.a.a.a.a.d bitWriterBuffer = new com.b.a.a.a.a.d(bb);
        bitWriterBuffer.bs( lengthSizeMinusOnePaddingBits, 6); //bit(6)
        bitWriterBuffer.bs( lengthSizeMinusOne, 2);
        bitWriterBuffer.bs( numberOfSequenceParameterSetsPaddingBits, 3); //bit(3)
        // The count field is 5 bits wide, so only 0 to 31 SPS units can be recorded.
        bitWriterBuffer.bs( sequenceParameterSetNALUnits.size(), 5);

        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSetNALUnits) {
            e.c(bb, sequenceParameterSetNALUnit.length);
            bb.put(sequenceParameterSetNALUnit);
        }
        e.d(bb, pictureParameterSetNALUnits.size());
        for (byte[] pictureParameterSetNALUnit : pictureParameterSetNALUnits) {
            e.c(bb, pictureParameterSetNALUnit.length);
            bb.put(pictureParameterSetNALUnit);
        }

        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            com.b.a.a.a.a.d bwb = new com.b.a.a.a.a.d(bb);
            bwb.bs(chromaFormatPaddingBits, 6);
            bwb.bs(chromaFormat, 2);
            bwb.bs(bitDepthLumaMinus8PaddingBits, 5);
            bwb.bs(bitDepthLumaMinus8, 3);
            bwb.bs(bitDepthChromaMinus8PaddingBits, 5);
            bwb.bs(bitDepthChromaMinus8, 3);

            e.d(bb, sequenceParameterSetExtNALUnits.size());
            for (byte[] sequenceParameterSetExtNALUnit : sequenceParameterSetExtNALUnits) {
                e.c(bb, sequenceParameterSetExtNALUnit.length);
                bb.put(sequenceParameterSetExtNALUnit);
            }

        }
    }

    public long getContentSize() {
        // Four single-byte header fields plus two bit-packed bytes (6+2 and 3+5 bits). Example:
        // one 10-byte SPS and one 4-byte PPS without extension give 6 + 12 + 1 + 6 = 25.
        long size = 1 + 1 + 1 + 1 + 1 + 1;
        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSetNALUnits) {
            size += 2;
            size += sequenceParameterSetNALUnit.length;
        }

        // One byte for the PPS count.
        size++;
        for (byte[] pictureParameterSetNALUnit : pictureParameterSetNALUnits) {
            size += 2;
            size += pictureParameterSetNALUnit.length;
        }
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            // Three bit-packed bytes (6+2, 5+3, 5+3) plus one count byte.
            size++;
            size++;
            size++;
            size++;
            for (byte[] sequenceParameterSetExtNALUnit : sequenceParameterSetExtNALUnits) {
                size += 2;
                size += sequenceParameterSetExtNALUnit.length;
            }

        }
        return size;
    }

    @Override
    public String toString() {
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + numberOfSequenceParameterSetsPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits +
                '}';
    }
}
