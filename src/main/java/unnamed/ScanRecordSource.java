package unnamed;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/** The parts of a BLE scan record. */
public interface ScanRecordSource {
  String getDeviceName();

  List getServiceUuids2();

  List getServiceSolicitationUuids();

  Map getServiceData2();

  byte[] getServiceDataFor(ParcelUuid uuid);

  SparseArray getManufacturerSpecificData2();

  byte[] getManufacturerData(int id);

  byte[] getScanBytes();
}
