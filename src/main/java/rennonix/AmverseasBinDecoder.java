/*
 * Decodes a binary record read from a file into named fields. The constructor loads the whole file
 * into a BitSet in which bit 0 is the most significant bit of the first byte, and each getter
 * reads a fixed inclusive bit range through toInteger or toString. The value in bits 78..87
 * selects the layout: getNewMessageType clamps it to 0..3, and every field getter uses it as an
 * index into its own start and end tables, where -1 marks a field that the type lacks. Absent
 * fields and failed reads come back as -999 or "NONE", and the scaled getters apply their
 * arithmetic to that -999 too. Each getter re-reads the message type itself, so once the
 * constructor has run the getters may be called in any order; toString() calls them all and
 * appends the temperature list.
 */
package rennonix;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.BitSet;

/**
 * Types 2 and 3 place every field from year onward 71 bits later than type 1 (year at 210 instead
 * of 139), because soop line, transect and sequence fill bits 139..209. Launcher height, ship
 * direction and ship speed add 35 more bits, so instrument type moves from 504 to 614. Type 3 also
 * inserts bits 707..866 for the agency and rider fields before the repeated fields, so the
 * rep-field count moves from 707 to 867.
 */
public class AmverseasBinDecoder {
    /**
     * This decoder's own bits, read from its file by the constructor.
     */
    BitSet bits;
    
    /**
     * On a read failure the exception is printed and bits stays null, so the getters read -999 and
     * "NONE".
     */
    public AmverseasBinDecoder(String filePath){
        try{
            Path path = Paths.get(filePath);
                    
            byte[] data = Files.readAllBytes(path);
            
            bits = BitSet.valueOf(data);
            
            // Reverse the bit order within each byte so that bit 0 is the
            // most significant bit of the first byte
            bits = changeEndian(bits);
        }
        
        catch(Exception e){
            System.out.println(e);
        }
    }
    
    public String getCallsign()
    {
        // 72 bits give 9 characters, one per byte. toString drops trailing zero bytes, so a
        // callsign padded with zero bytes comes back shorter than 9 characters.
        return toString(0,71);
    }
    
    public int getOldMessageType()
    {
        try{
            // These are the six bits right after the callsign, so the value runs from 0 to 63, and
            // it is read the same way whatever the new message type is.
            return toInteger(72,77);
        }
        
        catch(Exception e){
            return 0;
        }
    }
    
    public int getNewMessageType(){
        try{
            // Ten bits, so the raw value runs from 0 to 1023 before the range check below.
            int mt = toInteger(78,87);
            
            // Any value outside 1..3, including the -999 from a failed read, becomes 0. This keeps
            // mt a valid index into every getter's tables, whose entry 0 is always -1.
            if(mt < 1 || mt > 3){
                mt = 0;
            }
            
            return mt;
        }
        
        catch(Exception e){
            return 0;
        }
    }
    
    public double getLatitude(){
        int start[] = {-1, 88, 88, 88};
        int end[] = {-1, 112, 112, 112};
        
        int mt = getNewMessageType();
        
        // The raw value covers 25 bits (88..112). For example, raw 12345678 gives (12345678 -
        // 9000000) / 100000 = 33.45678, and raw 0 gives -90.0. For type 0 the raw value is -999,
        // which gives -90.00999.
        return ( toInteger(start[mt], end[mt]) - 9000000 ) / 100000d;
    }
    
    public double getLongitude(){
        int start[] = {-1, 113, 113, 113};
        int end[] = {-1, 138, 138, 138};
        
        int mt = getNewMessageType();
        
        // The raw value covers 26 bits (113..138). Raw 18000000 gives 0.0 and raw 0 gives -180.0.
        return ( toInteger(start[mt], end[mt]) - 18000000 ) / 100000d;
    }
    
    public String getSoopLine(){
        int start[] = {-1, -1, 139, 139};
        int end[] = {-1, -1, 186, 186};
        
        int mt = getNewMessageType();
        
        // Only types 2 and 3 have this field. Its 48 bits give 6 characters; types 0 and 1 return
        // "NONE".
        return toString(start[mt], end[mt]);
    }
    
    public int getTransectNumber(){
        int start[] = {-1, -1, 187, 187};
        int end[] = {-1, -1, 193, 193};
        
        int mt = getNewMessageType();
        
        // Seven bits, so the value runs from 0 to 127; types 0 and 1 read -999.
        return toInteger(start[mt], end[mt]);
    }
    
    public int getSequenceNumber(){
        int start[] = {-1, -1, 194, 194};
        int end[] = {-1, -1, 209, 209};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getYear(){
        int start[] = {-1, 139, 210, 210};
        int end[] = {-1, 150, 221, 221};
        
        int mt = getNewMessageType();
        
        // Year takes 12 bits (0..4095), month 4 bits, day 6, hour 5 and minute 6, and they sit
        // back to back in that order.
        return toInteger(start[mt], end[mt]);
    }
    
    public int getMonth(){
        int start[] = {-1, 151, 222, 222};
        int end[] = {-1, 154, 225, 225};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getDay(){
        int start[] = {-1, 155, 226, 226};
        int end[] = {-1, 160, 231, 231};
                
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getHour(){
        int start[] = {-1, 161, 232, 232};
        int end[] = {-1, 165, 236, 236};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }

    public int getMinute(){
        int start[] = {-1, 166, 237, 237};
        int end[] = {-1, 171, 242, 242};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public String getShipName(){
        int start[] = {-1, 172, 243, 243};
        int end[] = {-1, 411, 482, 482};
        
        int mt = getNewMessageType();
        
        // 240 bits give a name of up to 30 characters.
        return toString(start[mt], end[mt]);
    }
    
    public int getLloyds(){
        int start[] = {-1, 412, 483, 483};
        int end[] = {-1, 435, 506, 506};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }

    public int getUniqueTag(){
        int start[] = {-1, 436, 507, 507};
        int end[] = {-1, 467, 538, 538};
        
        int mt = getNewMessageType();
        
        // The 32 bits fill the whole int, so a tag whose top bit is set comes back negative.
        // toString() prints it with Integer.toHexString, which shows the raw bits as 8 hex digits.
        return toInteger(start[mt], end[mt]);
    }

    public int getSeasVersion(){
        int start[] = {-1, 468, 539, 539};
        int end[] = {-1, 477, 548, 548};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }

    public int getProbeSerialNumber(){
        int start[] = {-1, 478, 549, 549};
        int end[] = {-1, 497, 572, 572};
        
        int mt = getNewMessageType();
        
        // Type 1 reads 20 bits (478..497), while types 2 and 3 read 24 bits (549..572).
        return toInteger(start[mt], end[mt]);
    }

    public int getThisDataIs(){
        int start[] = {-1, 498, 573, 573};
        int end[] = {-1, 500, 575, 575};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }

    public int getDataQuality(){
        int start[] = {-1, 501, 576, 576};
        int end[] = {-1, 503, 578, 578};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public double getLauncherHeight(){
        int start[] = {-1, -1, 579, 579};
        int end[] = {-1, -1, 591, 591};
        
        int mt = getNewMessageType();
        
        // 13 bits scaled by 1/100, so raw 1250 gives 12.5. Types 0 and 1 read -999, which gives
        // -9.99.
        return toInteger(start[mt], end[mt]) / 100d;
    }
    
    public double getShipDirection(){
        int start[] = {-1, -1, 592, 592};
        int end[] = {-1, -1, 600, 600};
        
        int mt = getNewMessageType();
        
        // Nine bits (0..511), returned unscaled as a double.
        return toInteger(start[mt], end[mt]);
    }
    
    public double getShipSpeed(){
        int start[] = {-1, -1, 601, 601};
        int end[] = {-1, -1, 613, 613};
        
        int mt = getNewMessageType();
        
        // 13 bits scaled by 1/100, as in getLauncherHeight.
        return toInteger(start[mt], end[mt]) / 100d;
    }

    public int getInstrumentType(){
        int start[] = {-1, 504, 614, 614};
        int end[] = {-1, 513, 623, 623};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getRecorderType(){
        int start[] = {-1, 514, 624, 624};
        int end[] = {-1, 520, 630, 630};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getWindInstrumentType(){
        int start[] = {-1, 521, 631, 631};
        int end[] = {-1, 524, 634, 634};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public double getWindDiretion(){
        int start[] = {-1, 525, 635, 635};
        int end[] = {-1, 533, 643, 643};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public double getWindSpeed(){
        int start[] = {-1, 534, 644, 644};
        int end[] = {-1, 545, 655, 655};
        
        int mt = getNewMessageType();
        
        // 12 bits scaled by 1/10, so raw 153 gives 15.3.
        return toInteger(start[mt], end[mt]) / 10d;
    }
    
    public double getDryBulbTemp(){
        int start[] = {-1, 546, 656, 656};
        int end[] = {-1, 557, 667, 667};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]) / 10d;
    }
    
    public int getCurrentMeasurementMethod(){
        int start[] = {-1, 558, 668, 668};
        int end[] = {-1, 560, 670, 670};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getCurrentDirection(){
        int start[] = {-1, 561, 671, 671};
        int end[] = {-1, 569, 679, 679};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public double getCurrentSpeed(){
        int start[] = {-1, 570, 680, 680};
        int end[] = {-1, 582, 692, 692};
        
        int mt = getNewMessageType();
        
        // 13 bits scaled by 1/100; types 0 and 1 read -999 and so give -9.99.
        return toInteger(start[mt], end[mt]) / 100d;
    }
    
    public int getTotalWaterDepth(){
        int start[] = {-1, 583, 693, 693};
        int end[] = {-1, 596, 706, 706};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getAgencyOwner(){
        int start[] = {-1, -1, -1, 707};
        int end[] = {-1, -1, -1, 726};
        
        int mt = getNewMessageType();
        
        // Only type 3 has this field, a 20-bit value; every other type reads -999.
        return toInteger(start[mt], end[mt]);
    }
    
    public int getXBTLauncherType(){
        int start[] = {-1, -1, -1, 727};
        int end[] = {-1, -1, -1, 734};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public String getXBTRecorderSerialNumber(){
        int start[] = {-1, -1, -1, 735};
        int end[] = {-1, -1, -1, 798};
        
        int mt = getNewMessageType();
        
        // 64 bits give up to 8 characters; types other than 3 return "NONE".
        return toString(start[mt], end[mt]);
    }
    
    public int getXBTRecorderManufacturedYear(){
        int start[] = {-1, -1, -1, 799};
        int end[] = {-1, -1, -1, 810};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getXBTRecorderManufacturedMonth(){
        int start[] = {-1, -1, -1, 811};
        int end[] = {-1, -1, -1, 814};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getXBTRecorderManufacturedDay(){
        int start[] = {-1, -1, -1, 815};
        int end[] = {-1, -1, -1, 820};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getXBTProbeManufacturedYear(){
        int start[] = {-1, -1, -1, 821};
        int end[] = {-1, -1, -1, 832};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getXBTProbeManufacturedMonth(){
        int start[] = {-1, -1, -1, 833};
        int end[] = {-1, -1, -1, 836};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getXBTProbeManufacturedDay(){
        int start[] = {-1, -1, -1, 837};
        int end[] = {-1, -1, -1, 842};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getNumberOfRiderBlocks(){
        int start[] = {-1, -1, -1, 843};
        int end[] = {-1, -1, -1, 848};
        
        int mt = getNewMessageType();
        
        // These four 6-bit counts set how many 40-bit (5-character) rider blocks follow the
        // temperature points in type 3. The rider getters add them up to find where each text
        // field starts.
        return toInteger(start[mt], end[mt]);
    }
    
    public int getNumberOfRiderInstBlocks(){
        int start[] = {-1, -1, -1, 849};
        int end[] = {-1, -1, -1, 854};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getNumberOfRiderEmailBlocks(){
        int start[] = {-1, -1, -1, 855};
        int end[] = {-1, -1, -1, 860};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getNumberOfRiderPhoneBlocks(){
        int start[] = {-1, -1, -1, 861};
        int end[] = {-1, -1, -1, 866};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getNumberOfRepFields(){
        int start[] = {-1, 597, 707, 867};
        int end[] = {-1, 604, 714, 874};
        
        int mt = getNewMessageType();
        
        return toInteger(start[mt], end[mt]);
    }
    
    public int getTimesReplicated(){
        int start[] = {-1, 605, 715, 875};
        int end[] = {-1, 620, 730, 890};
        
        int mt = getNewMessageType();
        
        // This 16-bit count is both the number of points getTemperaturePoints returns and the
        // number of 12-bit steps the rider getters skip to reach the rider blocks.
        return toInteger(start[mt], end[mt]);
    }
    
    public double getSeaTemperature(){
        int start[] = {-1, 621, 731, 891};
        int end[] = {-1, 632, 742, 902};
        
        int mt = getNewMessageType();
        
        // The raw value is offset by 400 and scaled by 1/100, so raw 2900 gives 25.0 and raw 0
        // gives -4.0. For type 0 the raw -999 gives -13.99.
        return (toInteger(start[mt], end[mt]) - 400d) / 100d;
    }
    
    public double getSeaDepth(){
        int start[] = {-1, 633, -1, -1};
        int end[] = {-1, 646, -1, -1};
        
        int mt = getNewMessageType();
        
        // Only type 1 has this field: 14 bits that sit right after the first 12-bit temperature
        // point.
        return toInteger(start[mt], end[mt]);
    }
    
    /**
     * Each point is a 12-bit value decoded like getSeaTemperature. The first point uses the same
     * bits as getSeaTemperature. In type 1 each point is followed by its 14-bit depth, as in
     * getSeaDepth, so points are 26 bits apart; in types 2 and 3 they are 12 bits apart.
     */
    public double[] getTemperaturePoints(){
        int start[] = {-1, 621, 731, 891};
        int step[] = {-1, 26, 12, 12};
        
        int mt = getNewMessageType();
        
        // Type 0 or a failed read gives -999, so the check below returns an empty array before the
        // -1 entries of start and step are used. A count of 0 also gives an empty array, because
        // the loop body never runs.
        int points = getTimesReplicated();
        
        if(points < 0){
            return new double[0];
        }
        
        double[] temps = new double[points];
        
        int counter = 0;
        
        // With 3 points, type 1 reads at i = 621, 647 and 673, and type 3 reads at 891, 903 and
        // 915, each time taking the 12 bits i..i+11.
        for(int i = start[mt]; i<start[mt]+(points*step[mt]); i+=step[mt]){
            // Bits past the end of the file read as false, so points beyond the data decode as raw
            // 0, which is -4.0, rather than failing.
            temps[counter] = (toInteger(i, i+11) - 400d)/100d;
            counter++;
        }
        
        return temps;
    }
    
    public String getRiderName(){
        int start[] = {-1, -1, -1, 891};
        
        int mt = getNewMessageType();
        
        // For types 1 and 2 the block count reads -999, so end < start and the result is "NONE".
        // With a count of 0, end is before start and the result is also "NONE".
        int s = start[mt] + (12*getTimesReplicated());
        
        // Each block holds 40 bits, which is 5 characters. For example, with 10 points and 2
        // blocks, s is 891 + 120 = 1011 and the name is bits 1011..1090, 10 characters long.
        return toString(s,s+(40*getNumberOfRiderBlocks())-1);
    }
    
    public String getRiderEmail(){
        int start[] = {-1, -1, -1, 891};
        
        int mt = getNewMessageType();
        
        // The email starts right after the name blocks. With 10 points and 2 name blocks it starts
        // at 891 + 120 + 80 = 1091. For types other than 3 the block counts are -999, so s is
        // negative and the result is "NONE".
        int s = start[mt] + (12*getTimesReplicated()) + (40*getNumberOfRiderBlocks());
        
        return toString(s,s+(40*getNumberOfRiderEmailBlocks())-1);
    }
    
    public String getInstituion(){
        int start[] = {-1, -1, -1, 891};
        
        int mt = getNewMessageType();
        
        // In the data, institution comes after the name and email blocks, even though its count
        // field (849..854) sits before the email count (855..860).
        int s = start[mt] + (12*getTimesReplicated()) + (40*getNumberOfRiderBlocks()) + (40*getNumberOfRiderEmailBlocks());
        
        return toString(s,s+(40*getNumberOfRiderInstBlocks())-1);
    }
    
    public String getRiderPhone(){
        int start[] = {-1, -1, -1, 891};
        
        int mt = getNewMessageType();
        
        // Phone comes after all three earlier block groups, so any count that reads wrong moves
        // this start point.
        int s = start[mt] + (12*getTimesReplicated()) + (40*getNumberOfRiderBlocks()) + (40*getNumberOfRiderEmailBlocks()) + (40*getNumberOfRiderInstBlocks());
        
        return toString(s,s+(40*getNumberOfRiderPhoneBlocks())-1);
    }
    
    // Reads the bits start..end (inclusive) as an unsigned integer, most
    // significant bit first; returns -999 for an invalid range
    private int toInteger(int start, int end) {
        try{
            // A range must cover at least two bits. A single-bit range such as (5, 5) returns
            // -999, and so does any range that starts at the -1 marker for an absent field.
            if(start < 0 || end < 0 || (end-start) <= 0){
                return -999;
            }

            // end becomes exclusive for BitSet.get, so (72, 77) copies six bits, indexed from 0 in
            // the copy.
            end++;

            BitSet b = bits.get(start, end);

            int integer = 0; 
            char shift = 0;  

            int bLength = end-start;

            // Each bit is ORed into the low end, and the value is shifted left after every bit but
            // the last. For example, the bits 1, 0, 1 build 1, then 10, then 101, which is 5. For
            // ranges longer than 32 bits only the last 32 bits remain.
            for(int i = 0 ; i < bLength ; i++) { 
                shift = 0x00;
                if(b.get(i)){
                    shift = 0x01;
                }
                integer = integer | shift;

                if (i < bLength - 1 ) {
                    integer = integer << 1;
                }
            }
        
            return integer; 
        }
        
        catch(Exception e){
            // This catch is also reached when bits is null because the file could not be read;
            // that failure gives -999 as well.
            return -999;
        }
    }
    
    /**
     * Like toInteger, end is inclusive: (0, 71) copies bits 0..71. Each 8 bits become one char.
     */
    private String toString(int start, int end){
        try{
            if(start < 0 || end < 0 || (end-start) <= 0){
                return "NONE";
            }

            String str = "";

            // The copy is taken so that changeEndian mutates it and not bits. BitSet.get(from, to)
            // excludes to.
            BitSet b = bits.get(start, end+1);

            // changeEndian turns each 8-bit group back to file order, so toByteArray returns the
            // original bytes. toByteArray stops at the last set bit, so trailing zero bytes
            // produce no characters, and an all-zero range gives an empty string.
            byte[] bytes = changeEndian(b).toByteArray();

            for(int i = 0; i < bytes.length; i++)
            {
                // The cast sign-extends, so a byte above 0x7F becomes a char in the range
                // 0xFF80..0xFFFF.
                str += (char) bytes[i];
            }
            return str;
        }
        
        catch(Exception e){
            return "NONE";
        }
    }
    
    /**
     * Swaps bit i+j with bit i+7-j for groups starting at i = 0, 8, 16, … while i < length(). It
     * mutates b in place and returns the same object. A file byte 0x80 sets bit 7, which becomes
     * bit 0 after the swap.
     */
    private BitSet changeEndian(BitSet b){
        // length() is one past the highest set bit, so trailing all-zero bytes are never visited;
        // they need no swap. Groups are counted from index 0 of b, not from any offset in the
        // file.
        for(int i = 0; i < b.length(); i+=8){
            for(int j = 0;j < 4; j++){
                boolean temp = b.get(i+j);
                b.set(i+j, b.get(i - j+7));
                b.set(i - j+7, temp);
            }
        }
        
        return b;
    } 
    
    /**
     * Prints bits start..end inclusive as 1s and 0s in the swapped order, so each byte shows its
     * bits from most to least significant. A space follows every 8th bit counted from start: (0,
     * 9) gives 8 digits, a space, then 2 digits. It has no catch, so it needs bits to be loaded
     * and a start that is not negative.
     */
    public String getBinarySequence(int start, int end){
        String str = "";
        for(int i = start; i <= end; i++){
            if(bits.get(i)){ 
                str += "1";
            }
            
            if(bits.get(i) == false){
                str += "0";
            }
            
            if((i-start+1)%8 == 0){
                str += " ";
            }
        }
        
        return str;
    }
    
    @Override
    public String toString(){
        // Every getter runs independently. Fields that the record's type lacks show -999, "NONE"
        // or a scaled form of -999 such as -9.99 or -13.99.
        double[] tempPoints = getTemperaturePoints();
        
        String str = "Callsign=" + getCallsign() + "\n" +
                     "Old message type=" + getOldMessageType() + "\n" +
                     "New message type=" + getNewMessageType() + "\n" +
                     "Lat=" + getLatitude() + "\n" +
                     "Lon=" + getLongitude() + "\n" +
                     "Soopline=" + getSoopLine() + "\n" +
                     "Transect#=" + getTransectNumber() + "\n" +
                     "Sequence#=" + getSequenceNumber() + "\n" +
                     "date=" + getMonth() + "/" + getDay() + "/" + getYear() + "\n" +
                     "time=" + getHour() + ":" + getMinute() + "\n" +
                     "ShipName=" + getShipName() + "\n" +
                     "Lloyds=" + getLloyds() + "\n" +
                     "Unique tag=" + Integer.toHexString(getUniqueTag()) + "\n" +
                     "SeasVersion=" + getSeasVersion() + "\n" +
                     "XBT Serial#=" + getProbeSerialNumber() + "\n" + 
                     "ThisDatais=" + getThisDataIs() + "\n" +
                     "DataQuality=" + getDataQuality() + "\n" +
                     "LauncherHeight=" + getLauncherHeight() + "\n" +
                     "Ship direction=" + getShipDirection() + "\n" +
                     "Ship Speed=" + getShipSpeed() + "\n" +
                     "Instrument type=" + getInstrumentType() + "\n" +
                     "Recorder type=" + getRecorderType() + "\n" +
                     "Wind Instrument type=" + getWindInstrumentType() + "\n" +
                     "Wind Direction=" + getWindDiretion() + "\n" +
                     "Wind Speed=" + getWindSpeed() + "\n" +
                     "Dry bulb temp=" + getDryBulbTemp() + "\n" +
                     "Measure method=" + getCurrentMeasurementMethod() + "\n" +
                     "Current Dir=" + getCurrentDirection() + "\n" +
                     "Current Speed=" + getCurrentSpeed() + "\n" +
                     "Total water depth=" + getTotalWaterDepth() + "\n" +
                     "Agency Owner=" + getAgencyOwner() + "\n" +
                     "XBT launcher type=" + getXBTLauncherType() + "\n" +
                     "XBT Recorder Serial#=" + getXBTRecorderSerialNumber() + "\n" +
                     "XBT Recorder Manufacture date=" + getXBTRecorderManufacturedMonth() + "/" + getXBTRecorderManufacturedDay() + "/" + getXBTRecorderManufacturedYear() + "\n" +
                     "XBT Probe Manufacture date=" + getXBTProbeManufacturedMonth() + "/" + getXBTProbeManufacturedDay() + "/" + getXBTProbeManufacturedYear() + "\n" +
                     "# of rider blocks=" + getNumberOfRiderBlocks() + "\n" +
                     "# of rider email blocks=" + getNumberOfRiderEmailBlocks() + "\n" +
                     "# of rider phone blocks=" + getNumberOfRiderPhoneBlocks() + "\n" +
                     "# of rider inst blocks=" + getNumberOfRiderInstBlocks() + "\n" +
                     "# of rep fields=" + getNumberOfRepFields() + "\n" +
                     "Times replicated=" + getTimesReplicated() + "\n" +
                     "Sea Temperature=" + getSeaTemperature() + "\n" +
                     "SeaDepth=" + getSeaDepth() + "\n" +
                     "Rider=" + getRiderName() + "\n" +
                     "Email=" + getRiderEmail() + "\n" +
                     "Phone=" + getRiderPhone() + "\n" +
                     "Institution=" + getInstituion() + "\n" +
                     "index,temperature" + "\n";
        
        // Prints one line per temperature point, with the index counted from 0.
        for(int i = 0; i < tempPoints.length; i++){
            str += i + "," + tempPoints[i] + "\n";
        }
        
        return str;
    }
}
