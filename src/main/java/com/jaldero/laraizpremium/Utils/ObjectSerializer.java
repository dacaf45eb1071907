/*
 * Converts a Serializable object to text and back with Java serialization, writing each byte as
 * two letters from a to p. serialize maps null to an empty string, and deserialize maps null or
 * empty text back to null, so null survives a round trip.
 */
package com.jaldero.laraizpremium.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Clase que se utiliza para serializar un objeto
 */
public class ObjectSerializer {
    public static String serialize(Serializable pObjeto) throws Exception {
        if (pObjeto == null) return "";
        try {
            ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
            ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
            objStream.writeObject(pObjeto);
            objStream.close();
            return encodeBytes(serialObj.toByteArray());
        } catch (Exception e) {
            throw e;
        }
    }

    public static Object deserialize(String s) throws Exception {
        if (s == null || s.length() == 0) return null;
        try {
            ByteArrayInputStream serialObj = new ByteArrayInputStream(
                    decodeBytes(s));

            ObjectInputStream objStream = new ObjectInputStream(serialObj);

            return objStream.readObject();
        } catch (Exception e) {
            throw e;
        }
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // High nibble then low nibble, each added to 'a': byte 0x3C gives "dm", and byte -1
            // gives "pp" because the mask drops the sign bits.
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
            strBuf.append((char) (((bytes[i]) & 0xF) + 'a'));
        }
        return strBuf.toString();
    }

    public static byte[] decodeBytes(String str) {
        // Reverses encodeBytes two characters at a time: "dm" gives 3<<4 plus 12, which is 60. An
        // odd-length string throws StringIndexOutOfBoundsException on its last charAt.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }
}
