/*
 * Converts the AVC decoder configuration record between its byte form and public fields: the
 * ByteBuffer constructor parses it, getContent serializes the fields, and getContentSize predicts
 * how many bytes getContent writes. The layout is four header bytes, then two bit-packed bytes
 * that hold the NAL length size and the SPS count, then length-prefixed SPS and PPS lists, then an
 * optional extension block. The extension block exists only when hasExts is true and the profile
 * is 100, 110, 122 or 144. Counts are taken from the list sizes at write time, so callers may edit
 * the lists between parsing and writing.
 */
package com.mp4.avc;

import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitReaderBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor, getContent and getContentSize must walk the same fields in the same order, or written
 * sizes and parsed offsets drift apart.
 */
public class AvcDecoderConfigurationRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    public int lengthSizeMinusOne;
    /**
     * Each entry is written with a 16-bit length prefix, and the list count is stored in only 5
     * bits, so 0 to 31 entries fit.
     */
    public List<byte[]> sequenceParameterSetNALUnits = new ArrayList<byte[]>();
    /**
     * Its count is one byte, so 0 to 255 entries fit.
     */
    public List<byte[]> pictureParameterSetNALUnits = new ArrayList<byte[]>();
    /**
     * The parsing constructor clears this when fewer than 4 bytes follow the PPS list; it stays
     * true for records built with the empty constructor.
     */
    public boolean hasExts = true;
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> sequenceParameterSetExtNALUnits = new ArrayList<byte[]>();
    /**
     * Reserved bits are kept as read and written back unchanged; the defaults set every bit of
     * each width, e.g. 63 is six ones and 7 is three ones.
     */
    public int lengthSizeMinusOnePaddingBits = 63; //bit(6)
    public int numberOfSequenceParameterSetsPaddingBits = 7; //bit(3)
    public int chromaFormatPaddingBits = 63; //bit(6)
    public int bitDepthLumaMinus8PaddingBits = 31; //bit(5)
    public int bitDepthChromaMinus8PaddingBits = 31; //bit(5)

    /**
     * Leaves the defaults in place; the caller fills the fields and lists before calling
     * getContent.
     */
    public AvcDecoderConfigurationRecord() {
    }

    public AvcDecoderConfigurationRecord(ByteBuffer data) {
        configurationVersion = IsoTypeReader.readUInt8(data);
        avcProfileIndication = IsoTypeReader.readUInt8(data);
        profileCompatibility = IsoTypeReader.readUInt8(data);
        avcLevelIndication = IsoTypeReader.readUInt8(data);
        BitReaderBuffer bitReadBuffer = new BitReaderBuffer(data);
        lengthSizeMinusOnePaddingBits = bitReadBuffer.readBits( 6); //bit(6)
        // Two bits, so 0 to 3; per the standard the NAL length prefix is this value plus one
        // bytes, e.g. 3 means 4-byte prefixes.
        lengthSizeMinusOne = bitReadBuffer.readBits( 2);
        numberOfSequenceParameterSetsPaddingBits = bitReadBuffer.readBits(3); //bit(3)
        int numberofSequenceParameterSets = bitReadBuffer.readBits( 5);
        for (int i = 0; i < numberofSequenceParameterSets; i++) {
            // Each SPS is a 16-bit unsigned length followed by that many bytes; ByteBuffer.get
            // throws BufferUnderflowException if the buffer is shorter.
            byte[] sequenceParameterSetNALUnit = new byte[IsoTypeReader.readUInt16(data)];
            data.get(sequenceParameterSetNALUnit);
            sequenceParameterSetNALUnits.add(sequenceParameterSetNALUnit);
        }
        long numberOfPictureParameterSets = IsoTypeReader.readUInt8(data);
        for (int i = 0; i < numberOfPictureParameterSets; i++) {
            byte[] pictureParameterSetNALUnit = new byte[IsoTypeReader.readUInt16(data)];
            data.get(pictureParameterSetNALUnit);
            pictureParameterSetNALUnits.add(pictureParameterSetNALUnit);
        }

        // The extension block needs at least four bytes, three bit-packed bytes and one count
        // byte, so a record that ends right after the PPS list, e.g. with 0 bytes left, is read
        // without it.
        if (data.remaining() < 4) {
            hasExts = false;
        }
        // This profile test must stay identical in getContent and getContentSize.
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            bitReadBuffer = new BitReaderBuffer(data);
            // Each of the three bytes is split into reserved high bits and a value: 6+2 for chroma
            // format, and 5+3 for each bit depth.
            chromaFormatPaddingBits = bitReadBuffer.readBits( 6); //bit(6);
            chromaFormat = bitReadBuffer.readBits(2);
            bitDepthLumaMinus8PaddingBits = bitReadBuffer.readBits( 5); //bit(5);
            bitDepthLumaMinus8 = bitReadBuffer.readBits(3);
            bitDepthChromaMinus8PaddingBits = bitReadBuffer.readBits( 5); //bit(5);
            bitDepthChromaMinus8 = bitReadBuffer.readBits(3);


            int numOfSequenceParameterSetExt = IsoTypeReader.readUInt8(data);
            for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                byte[] sequenceParameterSetExtN = new byte[IsoTypeReader.readUInt16(data)];
                data.get(sequenceParameterSetExtN);
                sequenceParameterSetExtNALUnits.add(sequenceParameterSetExtN);
            }
        } else {
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }

    }

    /**
     * Writes at bb's current position in the same order the constructor parses; bb needs at least
     * getContentSize() bytes remaining, or ByteBuffer.put throws BufferOverflowException.
     */
    public void getContent(ByteBuffer bb) {
        IsoTypeWriter.writeUInt8(bb,configurationVersion);
        IsoTypeWriter.writeUInt8(bb,avcProfileIndication);
        IsoTypeWriter.writeUInt8(bb,profileCompatibility);
        IsoTypeWriter.writeUInt8(bb,avcLevelIndication);

        com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer bitWriterBuffer = new com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer(bb);
        bitWriterBuffer.writeBits( lengthSizeMinusOnePaddingBits, 6); //bit(6)
        bitWriterBuffer.writeBits( lengthSizeMinusOne, 2);
        bitWriterBuffer.writeBits( numberOfSequenceParameterSetsPaddingBits, 3); //bit(3)
        // The SPS count comes from the list size at this moment, not from a stored field.
        bitWriterBuffer.writeBits( sequenceParameterSetNALUnits.size(), 5);

        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSetNALUnits) {
            IsoTypeWriter.writeUInt16(bb, sequenceParameterSetNALUnit.length);
            bb.put(sequenceParameterSetNALUnit);
        }
        IsoTypeWriter.writeUInt8(bb, pictureParameterSetNALUnits.size());
        for (byte[] pictureParameterSetNALUnit : pictureParameterSetNALUnits) {
            IsoTypeWriter.writeUInt16(bb, pictureParameterSetNALUnit.length);
            bb.put(pictureParameterSetNALUnit);
        }

        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer bwb = new com.googlecode.mp4parser.boxes.mp4.objectdescriptors.BitWriterBuffer(bb);
            bwb.writeBits(chromaFormatPaddingBits, 6);
            bwb.writeBits(chromaFormat, 2);
            bwb.writeBits(bitDepthLumaMinus8PaddingBits, 5);
            bwb.writeBits(bitDepthLumaMinus8, 3);
            bwb.writeBits(bitDepthChromaMinus8PaddingBits, 5);
            bwb.writeBits(bitDepthChromaMinus8, 3);

            IsoTypeWriter.writeUInt8(bb, sequenceParameterSetExtNALUnits.size());
            for (byte[] sequenceParameterSetExtNALUnit : sequenceParameterSetExtNALUnits) {
                IsoTypeWriter.writeUInt16(bb, sequenceParameterSetExtNALUnit.length);
                bb.put(sequenceParameterSetExtNALUnit);
            }

        }
    }

    public long getContentSize() {
        // Six fixed bytes: the four header bytes plus the two bit-packed bytes; the PPS count byte
        // is added below. Example: one 10-byte SPS and one 4-byte PPS at profile 66 give 6 + 12 +
        // 1 + 6 = 25.
        long size = 1 + 1 + 1 + 1 + 1 + 1;
        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSetNALUnits) {
            size += 2;
            size += sequenceParameterSetNALUnit.length;
        }

        size++;
        for (byte[] pictureParameterSetNALUnit : pictureParameterSetNALUnits) {
            size += 2;
            size += pictureParameterSetNALUnit.length;
        }
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            // These are the three bit-packed chroma and bit-depth bytes plus the extension count
            // byte; the profile-100 version of the example above, with no extension SPS, comes to
            // 29 bytes.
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
        // Lists the scalar fields only; NAL unit contents are left out.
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
