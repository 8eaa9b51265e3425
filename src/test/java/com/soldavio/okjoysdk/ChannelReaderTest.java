/*
 * Checks where SoldaVioUtils reads the platform, game and ad IDs: from a JSON value stored in the
 * APK signing block under the id used in the first test, otherwise from the manifest metadata. zip
 * builds a one-entry archive, signed inserts a signing block holding a single id-value pair, and
 * installedFrom makes a Context whose application info points at that file.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import soldavio.channel.ChannelReader;
import soldavio.util.SoldaVioUtils;

public class ChannelReaderTest extends SdkTestBase {

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write("dex".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The zip with an APK v2 signing block before its central directory, holding one id-value pair. */
    private static byte[] signed(byte[] zip, int id, String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        // Block layout: an 8-byte size, one pair (8-byte length, 4-byte id, value), the 8-byte
        // size again, then the 16-byte magic; for the 17-byte value {"gameId":"3003"} the capacity
        // is 8+12+17+8+16 = 61.
        ByteBuffer block = ByteBuffer.allocate(8 + 12 + data.length + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields exclude the leading size field itself: 61 − 8 = 53 in that example.
        long size = block.capacity() - 8;
        // The pair's length counts the 4-byte id plus the value.
        block.putLong(size).putLong(4 + data.length).putInt(id).put(data).putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // Reads the central-directory offset from the end record; with no archive comment that
        // record is the last 22 bytes and the offset sits 16 bytes in, at length − 6.
        int centralDir = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN).getInt(zip.length - 6);
        ByteBuffer apk = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // Splices the block in between the entries and the central directory.
        apk.put(zip, 0, centralDir).put(block.array()).put(zip, centralDir, zip.length - centralDir);
        // Moves the end record's offset forward by the block size so it still points at the
        // central directory.
        apk.putInt(apk.capacity() - 6, centralDir + block.capacity());
        return apk.array();
    }

    /** The app as installed from that APK file. */
    private Context installedFrom(byte[] apk) throws Exception {
        File file = File.createTempFile("game", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk);
        // A copy is changed, so the real application's info keeps its source path.
        ApplicationInfo info = new ApplicationInfo(app.getApplicationInfo());
        info.sourceDir = file.getPath();
        return new ContextWrapper(app) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
    }

    @Test
    public void signingBlockChannelValuesComeBeforeMetaData() throws Exception {
        Context channel = installedFrom(signed(zip(), 1903654775, "{\"okPlatform\":\"7\",\"gameId\":\"3003\",\"adid\":\"4004\"}"));
        assertEquals("7", SoldaVioUtils.getPlatform(channel));
        assertEquals("3003", SoldaVioUtils.getGameId(channel));
        assertEquals("4004", SoldaVioUtils.getAdId(channel));
    }

    @Test
    public void withoutChannelEntryMetaDataIsUsed() throws Exception {
        // A plain zip, and a block whose only pair uses a different id, must both fall back to
        // metadata.
        for (byte[] apk : new byte[][]{zip(), signed(zip(), 0x7109871a, "{\"gameId\":\"3003\"}")}) {
            // These statics are cleared before each pass so the second APK is read instead of
            // whatever the first pass left in them.
            SoldaVioUtils.extraParams = null;
            ChannelReader.instance = null;
            Context plain = installedFrom(apk);
            assertEquals("1", SoldaVioUtils.getPlatform(plain));
            assertEquals("1001", SoldaVioUtils.getGameId(plain));
            assertEquals("2001", SoldaVioUtils.getAdId(plain));
        }
    }
}
