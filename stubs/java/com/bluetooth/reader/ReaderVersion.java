/* Stand-in for the card-reader vendor library's ReaderVersion (not served): the version of this reader code. */
package com.bluetooth.reader;

public class ReaderVersion {
    public byte[] getVersion() {
        return "1.0.0".getBytes();
    }
}
