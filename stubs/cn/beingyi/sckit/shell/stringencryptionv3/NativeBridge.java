package cn.beingyi.sckit.shell.stringencryptionv3;

import java.nio.charset.StandardCharsets;

/** Stand-in for the string-encryption shell's native decryptor: the strings are stored as plain UTF-8 bytes. */
public final class NativeBridge {

    public static String decrypt(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
