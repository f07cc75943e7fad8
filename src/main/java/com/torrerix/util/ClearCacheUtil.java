/*
 * Builds a list of cache directory paths and then measures or empties them: listClearPath gathers
 * the paths, and its result is meant to be passed to getCacheSize or clearCache. The list always
 * holds the four app-context paths, plus four external-storage paths when external storage reports
 * a path. Both consumers skip empty entries, so an entry that came back empty is harmless.
 */
package com.torrerix.util;

import android.content.Context;
import android.text.TextUtils;

import base.library.basetools.FileUtils;

import com.torrerix.PublicKeys;

import java.io.File;
import java.util.ArrayList;

public class ClearCacheUtil {
    /**
     * 返回清理的缓存路径(用if判断的可能存为空)
     */
    public static ArrayList<String> listClearPath(Context mContext){
        ArrayList<String> list = new ArrayList<>();
        list.add(FileUtils.getPathContext(mContext, "cache"));
        list.add(FileUtils.getPathContext(mContext, PublicKeys.StoreContext_CompressCache));
        list.add(FileUtils.getPathContext(mContext, PublicKeys.StoreContext_Files));
        list.add(FileUtils.getPathContext(mContext, PublicKeys.StoreContext_XMPP));
        // The four external entries are added only when the external storage root is non-empty;
        // otherwise the list has just the four context paths.
        if(!TextUtils.isEmpty(FileUtils.getPathExternalStorage())){//判断SDCard是否存在
            list.add(FileUtils.getPathExternalStorage(PublicKeys.StoreExternal_Config));
            list.add(FileUtils.getPathExternalStorage(PublicKeys.StoreExternal_Cache));
            list.add(FileUtils.getPathExternalStorage(PublicKeys.StoreExternal_Files));
            list.add(FileUtils.getPathExternalStorage(PublicKeys.StoreExternal_Picture));
        }
        return list;
    }

    public static double getCacheSize(ArrayList<String> listDatas){
        double size = 0;
        for(String temp : listDatas){
            // Empty paths are skipped rather than turned into a File; sizes are summed in MB, so
            // an empty list gives 0.
            if(!TextUtils.isEmpty(temp)){
                File tempFile = new File(temp);
                size += FileUtils.getSizeMB(tempFile);
            }
        }
        return size;
    }

    public static void clearCache(ArrayList<String> listDatas){
        for(String temp : listDatas){
            if(!TextUtils.isEmpty(temp)){
                // Deletes the contents under each non-empty path; the same empty-entry rule as
                // getCacheSize applies.
                FileUtils.delAllFile(temp);
            }
        }
    }
}
