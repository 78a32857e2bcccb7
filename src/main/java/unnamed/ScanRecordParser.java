/*
 * Walks the advertising bytes field by field and collects every solicitation UUID. The
 * little-endian buffer reads each UUID least significant byte first.
 */
package unnamed;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Reads the 16-, 32- and 128-bit service solicitation UUIDs of raw advertising bytes. */
public final class ScanRecordParser {
  public final List<ParcelUuid> solicitationUuids = new ArrayList<>();

  public static ScanRecordParser parse(byte[] bytes) {
    ScanRecordParser record = new ScanRecordParser();
    ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    // Each field is a length byte (type and data), a type byte, then the data; length 0 ends them.
    for (int i = 0; i < bytes.length && bytes[i] != 0; i += (bytes[i] & 0xFF) + 1) {
      int type = bytes[i + 1] & 0xFF, end = i + 1 + (bytes[i] & 0xFF);
      // Type 0x14 holds 2-byte UUIDs, 0x1F 4-byte and 0x15 16-byte ones, and any other type gives
      // size 0, so its data is skipped.
      int size = type == 0x14 ? 2 : type == 0x1F ? 4 : type == 0x15 ? 16 : 0;
      // at + size <= end drops a trailing partial UUID; for example, bytes 03 14 0D 18 give end
      // i+4 and one UUID, 0x180D, placed as 0000180D-0000-1000-8000-00805F9B34FB.
      for (int at = i + 2; size > 0 && at + size <= end; at += size) {
        // Short UUIDs fill bits 96-127 of the Bluetooth base UUID 00000000-0000-1000-8000-00805F9B34FB.
        UUID uuid = size == 16 ? new UUID(buffer.getLong(at + 8), buffer.getLong(at))
            : new UUID((size == 2 ? buffer.getShort(at) & 0xFFFFL : buffer.getInt(at) & 0xFFFFFFFFL) << 32 | 0x1000L,
                0x800000805F9B34FBL);
        record.solicitationUuids.add(new ParcelUuid(uuid));
      }
    }
    return record;
  }
}
