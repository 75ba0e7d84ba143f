/*
 * Gives this installation a random id that lasts across restarts. The first call writes a UUID to
 * a file in the app's private files directory, and later calls return the value read back and
 * cached in a static field. The file is stored with the app's data, so clearing that data or
 * reinstalling produces a new id.
 */
package com.zenbevio.mall.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 
 * 〈获取设备唯一标识〉
 * 
 */
public final class InstallationId {
	private static String installationId = null;  
	  
    /**
     * Synchronized so that two first calls can't both create the file. Any failure is rethrown
     * unchecked and the cache stays null, so the next call tries again.
     */
    public static synchronized String getInstallationId(Context context) {  
        if (installationId == null) {  
            File installation = new File(context.getFilesDir(), "INSTALLATION");  
            try {  
                if (!installation.exists()) {  
                    writeInstallationFile(installation);  
                }  
                installationId = readInstallationFile(installation);  
            } catch (Exception e) {  
                throw new RuntimeException(e);  
            }  
        }  
        return installationId;  
    }  
  
    private static String readInstallationFile(File installation) throws IOException {  
        RandomAccessFile f = new RandomAccessFile(installation, "r");  
        // Reads the whole file, so whatever bytes it holds become the id. Both writing and reading
        // use the platform default charset.
        byte[] bytes = new byte[(int) f.length()];  
        f.readFully(bytes);  
        f.close();  
        return new String(bytes);  
    }  
  
    private static void writeInstallationFile(File installation) throws IOException {  
        FileOutputStream out = new FileOutputStream(installation);  
        String id = UUID.randomUUID().toString();  
        out.write(id.getBytes());  
        out.close();  
    }  
}
