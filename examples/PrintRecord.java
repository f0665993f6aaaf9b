/*
 * Builds a decoder for each path argument in turn and prints its string form, one report after
 * another.
 */
import rennonix.AmverseasBinDecoder;

/**
 * Prints the report of each record file named on the command line. After the build:
 * java -cp target/classes examples/PrintRecord.java RECORD.bin ...
 */
public class PrintRecord {
    public static void main(String[] args){
        for(String path : args){
            System.out.println(new AmverseasBinDecoder(path));
        }
    }
}
