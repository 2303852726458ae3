/*
 * Persists the paths held by ItemStore in an RMS record store, with one writeUTF-encoded path per
 * record. save deletes the store when the list is empty and otherwise rewrites it from scratch.
 * load reads every record back and adds only paths whose file still exists.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordHelper {
	private static String storeName = "list0726";

	public static void save() {
		if (ItemStore.getItems().size() == 0) {
			try {
				RecordStore.deleteRecordStore(storeName);
			} catch (Exception e) {
				System.out.println("删除错误");
			}
		} else {
			writeRecords(storeName);
		}
	}

	public static void load() {
		loadRecords(storeName);
	}

	private static void loadRecords(String storeName) {
		RecordStore recordStore = null;
		RecordEnumeration records = null;
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			// With no filter or comparator, the order of the enumeration is left to the
			// implementation.
			records = recordStore.enumerateRecords(null, null, true);
			System.out.println(records.hasNextElement());
			if (records.hasNextElement() == false)
				return;
			while (true) {
				if (!records.hasNextElement())
					break;
				byte[] thisRecord = records.nextRecord();
				ByteArrayInputStream bais = new ByteArrayInputStream(thisRecord);
				DataInputStream dis = new DataInputStream(bais);
				// Each record holds exactly what encodeUtf wrote, so a single readUTF recovers the
				// path.
				String path = dis.readUTF();
				if (isExistingFile(path)) {
					ItemStore.addItem(path);
				}
				bais.close();
				dis.close();
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		} finally {
			// The enumeration and store are released here whether loading finished or failed, with
			// close errors ignored.
			if (null != records) {
				try {
					records.destroy();
				} catch (Exception e) {}
			}
			if (null != recordStore) {
				try {
					recordStore.closeRecordStore();
				} catch (Exception e) {}
			}
		}
	}

	private static void writeRecords(String storeName) {
		try {
			// Deleting first keeps records from an older, longer list from surviving. The
			// exception for a store that does not exist yet is ignored.
			RecordStore.deleteRecordStore(storeName);
		} catch (Exception e) {}
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(storeName, true);
			if (ItemStore.getItems().size() < 1) {
				return;
			} else {
				// Paths are added from the last list element to the first, one record each.
				for (int i = ItemStore.getItems().size() - 1; i >= 0; i--) {
					byte[] b = encodeUtf(ItemStore.getItems().elementAt(i)
							.toString());
					rs.addRecord(b, 0, b.length);
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreNotOpenException e) {
			System.out.println("RecordStoreNotOpenException");
		} catch (InvalidRecordIDException e) {
			System.out.println("InvalidRecordIDException");
		} catch (RecordStoreException e) {
			System.out.println("RecordStoreException");
		} finally {
			if (null != rs) {
				try {
					rs.closeRecordStore();
				} catch (Exception e) {}
			}
		}
	}

	private static byte[] encodeUtf(String status) {
		// writeUTF prefixes a two-byte length, so "ab" encodes to 4 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeUTF(status);
		} catch (IOException e) {}
		return baos.toByteArray();
	}

	private static boolean isExistingFile(String path) {
		if (path.length() == 0 || path == null)
			return false;
		FileConnection fc = null;
		try {
			// Opening with READ only checks existence; the connection is closed after the check.
			fc = (FileConnection) Connector.open(path, Connector.READ);
			if (!fc.exists()) {
				fc.close();
				return false;
			}
			fc.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
