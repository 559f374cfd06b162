// Small working replacement of Meituan Walle's WalleChannelReader: the "channel" of the JSON a packer wrote
// under id 0x71777777 into the APK Signing Block of the installed APK; null when there is none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WalleChannelReader {

    public static String getChannel(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // End of central directory record (a zip comment may follow it) → the central directory's offset.
            long eocd = file.length() - 22;
            while (eocd > 0 && read(file, eocd, 4).getInt(0) != 0x06054b50) {
                eocd--;
            }
            long centralDirectory = read(file, eocd + 16, 4).getInt(0) & 0xffffffffL;
            // The signing block ends right before it: block size, then the magic "APK Sig Block 42".
            ByteBuffer footer = read(file, centralDirectory - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                return null;
            }
            long blockSize = footer.getLong(0);
            // Its pairs: uint64 length, uint32 id, value.
            ByteBuffer pairs = read(file, centralDirectory - blockSize, (int) blockSize - 24);
            while (pairs.remaining() >= 12) {
                byte[] value = new byte[(int) pairs.getLong() - 4];
                int id = pairs.getInt();
                pairs.get(value);
                if (id == 0x71777777) {
                    return new JSONObject(new String(value, "UTF-8")).optString("channel", null);
                }
            }
        } catch (Exception e) {
            // no file, no signing block or no channel
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
