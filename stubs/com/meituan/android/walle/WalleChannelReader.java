// Small working replacement of Meituan Walle's WalleChannelReader (only getChannel).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads the channel that a packer wrote into the installed APK: an entry with the id 0x71777777
 * in the APK Signing Block (the block right before the zip central directory), whose value is a
 * UTF-8 JSON object with a "channel" member. Null when the file, the block, the entry or the
 * member is missing.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            String json = readChannelEntry(new File(path));
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            return object.has("channel") ? object.getString("channel") : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readChannelEntry(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // End of central directory: search backwards over a comment of up to 65535 bytes.
            long eocd = -1;
            long lowest = Math.max(0, length - EOCD_MIN_SIZE - 0xffff);
            for (long pos = length - EOCD_MIN_SIZE; pos >= lowest; pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                    file.seek(pos + 20);
                    int commentLength = Short.reverseBytes(file.readShort()) & 0xffff;
                    if (pos + EOCD_MIN_SIZE + commentLength == length) {
                        eocd = pos;
                        break;
                    }
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDirectory = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
            if (centralDirectory < 32 || centralDirectory > eocd) {
                return null;
            }
            // Block footer: uint64 size, then the 16-byte magic.
            ByteBuffer footer = read(file, centralDirectory - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
                return null;
            }
            long blockStart = centralDirectory - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // Pairs between the leading size and the footer: uint64 length, uint32 id, value.
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                if (pairLength < 4 || pairLength > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) pairLength - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, Charset.forName("UTF-8"));
                }
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
