/*
 * Tests the decoder by packing fields at fixed bit offsets into zeroed byte arrays, writing each
 * to its own file in a temporary directory, and checking the values, text and report it returns.
 * record starts each array with a message type, put sets the bits, and decode writes the file and
 * builds the decoder.
 */
package rennonix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AmverseasBinDecoderTest {
    @TempDir
    Path dir;

    /**
     * Numbers the files this test writes, so each decode call creates a new file instead of
     * overwriting an earlier one.
     */
    private int files = 0;

    /**
     * Puts an unsigned value, most significant bit first, into the inclusive bit range start..end.
     */
    static void put(byte[] data, int start, int end, long value){
        // Walks from the last bit back, taking the value's low bit each time, so the value is
        // right-aligned and any bits wider than the range are dropped; bit 0 is the top bit of
        // byte 0, so bit 87 is mask 0x01 of byte 10.
        for(int i = end; i >= start; i--, value >>= 1){
            if((value & 1) == 1){
                // Bits are only ORed in, so fields must not overlap, and a zero value writes
                // nothing, even past the end of the array.
                data[i / 8] |= 0x80 >>> (i % 8);
            }
        }
    }

    /**
     * Each character takes 8 bits, so n characters fill start..start+8n-1.
     */
    static void put(byte[] data, int start, String text){
        for(int c = 0; c < text.length(); c++){
            put(data, start + 8*c, start + 8*c + 7, text.charAt(c));
        }
    }

    private AmverseasBinDecoder decode(byte[] data) throws IOException {
        Path file = dir.resolve("record" + (files++) + ".bin");
        Files.write(file, data);
        return new AmverseasBinDecoder(file.toString());
    }

    private static byte[] record(int messageType){
        byte[] data = new byte[200];
        put(data, 78, 87, messageType);
        return data;
    }

    @Test
    void decodesFieldsByMessageType() throws IOException {
        byte[] one = record(1);
        put(one, 88, 112, 13500000);
        put(one, 113, 138, 0);
        put(one, 139, 150, 2026);
        put(one, 534, 545, 123);
        put(one, 633, 646, 250);
        AmverseasBinDecoder d1 = decode(one);
        assertEquals(1, d1.getNewMessageType());
        // Raw 13500000 is expected as latitude 45.0, raw 0 as longitude -180.0, and 123 as wind
        // speed 12.3.
        assertEquals(45.0, d1.getLatitude());
        assertEquals(-180.0, d1.getLongitude());
        assertEquals(2026, d1.getYear());
        assertEquals(12.3, d1.getWindSpeed());
        assertEquals(250.0, d1.getSeaDepth());
        assertEquals("NONE", d1.getSoopLine());
        assertEquals(-999, d1.getTransectNumber());

        byte[] two = record(2);
        // Type 2 keeps its year at 210..221 instead of 139..150, and fields it lacks are expected
        // as -999.
        put(two, 210, 221, 2025);
        put(two, 579, 591, 1250);
        put(two, 731, 742, 2400);
        AmverseasBinDecoder d2 = decode(two);
        assertEquals(2025, d2.getYear());
        assertEquals(12.5, d2.getLauncherHeight());
        assertEquals(20.0, d2.getSeaTemperature());
        assertEquals(-999, d2.getAgencyOwner());
        assertEquals(-999.0, d2.getSeaDepth());

        byte[] three = record(3);
        put(three, 707, 726, 4321);
        put(three, 891, 902, 900);
        AmverseasBinDecoder d3 = decode(three);
        assertEquals(4321, d3.getAgencyOwner());
        assertEquals(5.0, d3.getSeaTemperature());

        AmverseasBinDecoder d0 = decode(record(5));
        assertEquals(0, d0.getNewMessageType());
        assertEquals(-999, d0.getYear());
        assertEquals("NONE", d0.getShipName());
    }

    @Test
    void decodesTemperaturePoints() throws IOException {
        byte[] data = record(1);
        // Points follow the count at 605..620 as a 12-bit temperature and a 14-bit depth, 26 bits
        // apart; raw 2400, 500 and 3000 give 20.0, 1.0 and 26.0, and the depths stay out of the
        // array.
        put(data, 605, 620, 3);
        put(data, 621, 632, 2400);
        put(data, 633, 646, 10);
        put(data, 647, 658, 500);
        put(data, 659, 672, 20);
        put(data, 673, 684, 3000);
        assertArrayEquals(new double[] {20.0, 1.0, 26.0}, decode(data).getTemperaturePoints());

        assertArrayEquals(new double[0], decode(record(1)).getTemperaturePoints());
    }

    @Test
    void decodesRiderContactsAfterThePoints() throws IOException {
        byte[] data = record(3);
        // The four 6-bit fields hold 1, 2, 1 and 1, while the strings read back from bit 915 are
        // 5, 5, 10 and 4 characters long.
        put(data, 843, 848, 1);
        put(data, 849, 854, 2);
        put(data, 855, 860, 1);
        put(data, 861, 866, 1);
        // This sets a point count of 2, and the text starts 24 bits after the end of this field.
        put(data, 875, 890, 2);
        put(data, 915, "SMITHa@b.cNOAA-AOML555-3");
        AmverseasBinDecoder d = decode(data);
        assertEquals("SMITH", d.getRiderName());
        assertEquals("a@b.c", d.getRiderEmail());
        assertEquals("NOAA-AOML5", d.getInstituion());
        assertEquals("55-3", d.getRiderPhone());
    }

    @Test
    void reportsFieldsThenPoints() throws IOException {
        byte[] data = record(1);
        put(data, 0, "KAOU");
        put(data, 151, 154, 12);
        put(data, 155, 160, 16);
        put(data, 139, 150, 2026);
        put(data, 605, 620, 2);
        put(data, 621, 632, 2400);
        put(data, 647, 658, 500);
        String report = decode(data).toString();
        assertTrue(report.startsWith("Callsign=KAOU\nOld message type=0\nNew message type=1\n"), report);
        assertTrue(report.contains("\ndate=12/16/2026\n"), report);
        assertTrue(report.contains("\nSoopline=NONE\n"), report);
        assertTrue(report.endsWith("\nindex,temperature\n0,20.0\n1,1.0\n"), report);
    }

    @Test
    void dumpsBitsWithASpaceAfterEveryEighth() throws IOException {
        // 0xA5 0xF0 0xF0 is 10100101 11110000 11110000; the inclusive range 4..19 gives 16 bits,
        // with a space after every eighth bit, the last one included.
        AmverseasBinDecoder d = decode(new byte[] {(byte) 0xA5, (byte) 0xF0, (byte) 0xF0});
        assertEquals("01011111 00001111 ", d.getBinarySequence(4, 19));
    }

    @Test
    void readsTheLastBitOfFixedWidthText() throws IOException {
        byte[] data = record(3);
        // Each string is given its field's full width, so the last bit of its final character (bit
        // 71 for the ninth callsign letter) must be read.
        put(data, 0, "ABCDEFGHI");
        put(data, 139, "AX0701");
        put(data, 243, "M/V OCEAN OBSERVER NUMBER 0001");
        put(data, 735, "RS12345W");
        AmverseasBinDecoder d = decode(data);
        assertEquals("ABCDEFGHI", d.getCallsign());
        assertEquals("AX0701", d.getSoopLine());
        assertEquals("M/V OCEAN OBSERVER NUMBER 0001", d.getShipName());
        assertEquals("RS12345W", d.getXBTRecorderSerialNumber());
    }

    @Test
    void reversesALastByteOf0x01() throws IOException {
        // Only 80 bytes, bits 0..639: the depth field 633..646 overruns the array, but 128 sets
        // only bit 639, mask 0x01 of byte 79, so the file ends in 0x01.
        byte[] data = new byte[80];
        put(data, 78, 87, 1);
        put(data, 0, "KAOU");
        put(data, 605, 620, 1);
        put(data, 621, 632, 2400);
        put(data, 633, 646, 128);
        assertEquals(0x01, data[79]);
        AmverseasBinDecoder d = decode(data);
        assertEquals(128.0, d.getSeaDepth());
        assertEquals(20.0, d.getSeaTemperature());
    }

    @Test
    void eachDecoderReadsItsOwnFile() throws IOException {
        byte[] first = record(1);
        put(first, 0, "FIRST");
        byte[] second = record(2);
        put(second, 0, "SECOND");
        AmverseasBinDecoder a = decode(first);
        AmverseasBinDecoder b = decode(second);
        // Nothing is written to this path, and the constructor is expected to return normally and
        // leave the defaults.
        AmverseasBinDecoder missing = new AmverseasBinDecoder(dir.resolve("missing.bin").toString());
        assertEquals("FIRST", a.getCallsign());
        assertEquals(1, a.getNewMessageType());
        assertEquals("SECOND", b.getCallsign());
        assertEquals(2, b.getNewMessageType());
        assertEquals("NONE", missing.getCallsign());
        assertEquals(-999, missing.getYear());
    }
}
