// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, of which the app calls only
// getBytes(char[]). SQLCipher's native library is Android-only and does not load on the build's
// JVM; this stand-in only turns the passphrase into bytes.
package net.sqlcipher.database;

import java.nio.charset.StandardCharsets;

public class SQLiteDatabase {

    /** The UTF-8 bytes of the passphrase's characters. */
    public static byte[] getBytes(char[] data) {
        return new String(data).getBytes(StandardCharsets.UTF_8);
    }
}
