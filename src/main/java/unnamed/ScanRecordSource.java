/*
 * Read side of a parsed scan record: whole collections of UUIDs, service data and manufacturer
 * data, single entries looked up by UUID or manufacturer id, and the raw bytes.
 */
package unnamed;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/** The parts of a BLE scan record. */
public interface ScanRecordSource {
  String getDeviceName();

  List getServiceUuids();

  List getServiceSolicitationUuids();

  Map getServiceData();

  byte[] getServiceDataFor(ParcelUuid uuid);

  SparseArray getManufacturerSpecificData();

  byte[] getManufacturerData(int id);

  byte[] getScanBytes();
}
