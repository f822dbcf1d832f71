/*
 * Stand-in for the maker's Settings, whose framework is not to be had: a key/value store kept in
 * a MIDP RecordStore, one record a key, so that what is set survives a restart of the MIDlet.
 */
package com.jarbull.efw.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.DBEntry;

public final class Settings {

    private final String storeName;
    private final Hashtable values = new Hashtable();
    private final Hashtable recordIds = new Hashtable();

    Settings(String storeName) {
        this.storeName = storeName;
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                String key = in.readUTF();
                values.put(key, in.readUTF());
                recordIds.put(key, new Integer(id));
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            throw new RuntimeException(e.toString());
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /** The value stored under key, or null. */
    public String get(String key) {
        return (String) values.get(key);
    }

    public String a(String key) {
        return get(key);
    }

    public void set(DBEntry entry) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(entry.key);
            out.writeUTF(entry.value);
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            Integer id = (Integer) recordIds.get(entry.key);
            if (id == null) {
                recordIds.put(entry.key, new Integer(store.addRecord(record, 0, record.length)));
            } else {
                store.setRecord(id.intValue(), record, 0, record.length);
            }
            store.closeRecordStore();
            values.put(entry.key, entry.value);
        } catch (RecordStoreException e) {
            throw new RuntimeException(e.toString());
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
