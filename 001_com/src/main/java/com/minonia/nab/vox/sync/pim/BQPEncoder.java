package com.minonia.nab.vox.sync.pim;

/**
 * Quoted-printable support of the vObject encoders: BPimConnector decodes each "=XY" escape with
 * hexValue, and BContactConnector hands a fresh instance to the encoder it builds.
 */
public class BQPEncoder {

    /**
     * The value of one hexadecimal digit byte ('0'-'9', 'A'-'F', 'a'-'f'), or -1 for any other
     * byte.
     */
    public static int hexValue(byte digit) {
        return Character.digit((char) (digit & 0xFF), 16);
    }
}
