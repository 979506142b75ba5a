/*
 * Builds and manages the app's folder layout for cropped images, category SVGs and temporary files
 * under the private data directory, plus one folder on external storage named after the app.
 * Instance path getters return strings concatenated from getAppFolderPath, and the static Context
 * overloads return File objects for the same locations. getAllFolderList gathers the eight
 * internal folders in parent-first order, and both createDefaultFoldersIfNecessary and
 * clearAllFolderContents walk that list. The copy helpers report success as a boolean and print or
 * log I/O errors instead of throwing them.
 */
package pl.pritalia.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.norvilin.library.flog.Flog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pl.pritalia.R;
import pl.pritalia.util.Base.Base;

public class FileOrganizer {
    public static final String FOLDER_NAME_CATEGORY = "category_svg";

    public static final String CROP_FOLDER_NAME_BIRTHDAY = "birthday";
    public static final String CROP_FOLDER_NAME_NAMEDAY = "nameday";
    public static final String CROP_FOLDER_NAME_ANNIVERSARY = "anniversary";
    public static final String CROP_FOLDER_NAME_PRODUCT_PERSONALIZATION = "productPersonalization";
    public static final String CROP_FOLDER_NAME_OTHER = "other";
    public static final String CROP_FOLDER_NAME_GENERAL = "cropped";

    public static final String TEMP_FOLDER_NAME_OTHER = "temp";

    private final String TAG = "FileOrganizerTAG";
    /**
     * Weak so this helper does not keep the Context alive; instance methods call get() without a
     * null check, so the Context must still be reachable when they run.
     */
    private WeakReference<Context> mContext;

    private String mAppFolderPath;
    private long mUserId;

    public FileOrganizer(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Streams a raw resource to targetPath in 1024-byte chunks, overwriting any existing file;
     * returns false if the target cannot be opened or a read or write fails, and closes both
     * streams in every case.
     */
    public boolean copyResourceFile(int resourceId, String targetPath) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = mContext.get().getResources().openRawResource(resourceId);
            out = new FileOutputStream(targetPath);
            byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Ends with a separator so callers can append folder names directly, e.g. dataDir + "/" +
     * "cropped" + "/" gives the general images folder.
     */
    public String getAppFolderPath() {
        return mContext.get().getApplicationInfo().dataDir + File.separator;
    }

    /**
     * Walks getAllFolderList in order and stops at the first folder it cannot create, returning
     * false without trying the rest; a plain file sitting where a folder belongs is deleted and
     * replaced by a directory.
     */
    public boolean createDefaultFoldersIfNecessary() {
        try {
            List<File> all = getAllFolderList();
            for (File curFile : all) {
                if (!curFile.exists()) {
                    // mkdirs also creates missing parents, so a subfolder can be made even before
                    // its parent exists.
                    if(!curFile.mkdirs()) return false;
                } else {
                    if (!curFile.isDirectory()) {
                        try {
                            FileUtils.forceDelete(curFile);
                            if (!curFile.mkdirs()) {
                                return false;
                            }
                        } catch (IOException e) {
                            return false;
                        }
                    }

                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Points at the app-named folder on external storage rather than the private data directory
     * used by the other paths.
     */
    public File getDefaultFolder() {
        return new File(getExternalAppFolderPath());
    }

    /**
     * Returns true if the path already exists, even as a plain file, and otherwise the result of
     * mkdirs.
     */
    public boolean createDefaultFolder() {
        File appFolder = getDefaultFolder();
        if (appFolder.exists()) {
            return true;
        }
       return appFolder.mkdirs();
    }

    /**
     * Keeps a trailing separator so subfolder names can be appended; the subfolder getters below
     * return paths without one.
     */
    public String getGeneralImagesFolderPath() {
        return getAppFolderPath() + CROP_FOLDER_NAME_GENERAL + File.separator;
    }

    /**
     * Resolves to dataDir/cropped/birthday; the other crop getters differ only in the last
     * segment.
     */
    public String getBirthdayCroppedImagesFolderPath() {
        return getGeneralImagesFolderPath() + CROP_FOLDER_NAME_BIRTHDAY;
    }

    public String getNameDayCroppedImagesFolderPath() {
        return getGeneralImagesFolderPath() + CROP_FOLDER_NAME_NAMEDAY;
    }

    public String getAnniversaryCroppedImagesFolderPath() {
        return getGeneralImagesFolderPath() + CROP_FOLDER_NAME_ANNIVERSARY;
    }

    public String getOtherCroppedImagesFolderPath() {
        return getGeneralImagesFolderPath() + CROP_FOLDER_NAME_OTHER;
    }

    public String getProductPersonalizationCroppedImagesFolderPath() {
        return getGeneralImagesFolderPath() + CROP_FOLDER_NAME_PRODUCT_PERSONALIZATION;
    }

    public String getCategorySVGImagesFolderPath() {
        return getGeneralImagesFolderPath() + FOLDER_NAME_CATEGORY;
    }

    /**
     * Sits beside the cropped folder directly under the data directory, not inside it.
     */
    public String getTempFolderPath() {
        return getAppFolderPath() + TEMP_FOLDER_NAME_OTHER;
    }

    /**
     * Static counterparts build File objects from a Context and resolve to the same locations as
     * the string getters of the same name.
     */
    public static File getGeneralImagesFolderPath(Context context) {
        return new File(context.getApplicationInfo().dataDir, CROP_FOLDER_NAME_GENERAL);
    }

    public static File getBirthdayCroppedImagesFolderPath(Context context) {
        return new File(getGeneralImagesFolderPath(context), CROP_FOLDER_NAME_BIRTHDAY);
    }

    public static File getNameDayCroppedImagesFolderPath(Context context) {
        return new File(getGeneralImagesFolderPath(context), CROP_FOLDER_NAME_NAMEDAY);
    }

    public static File getAnniversaryCroppedImagesFolderPath(Context context) {
        return new File(getGeneralImagesFolderPath(context), CROP_FOLDER_NAME_ANNIVERSARY);
    }

    public static File getOtherCroppedImagesFolderPath(Context context) {
        return new File(getGeneralImagesFolderPath(context), CROP_FOLDER_NAME_OTHER);
    }

    public static File getCategorySVGImagesFolderPath(Context context) {
        return new File(getGeneralImagesFolderPath(context), FOLDER_NAME_CATEGORY);
    }


    public static File getTempFolderPath(Context context) {
        return new File(context.getApplicationInfo().dataDir, TEMP_FOLDER_NAME_OTHER);
    }
    /**
     * Uses the top-level external storage directory plus the app_name string, ending with a
     * separator.
     */
    public String getExternalAppFolderPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                mContext.get().getString(R.string.app_name) + File.separator;
    }

    /**
     * The separator is added because the SVG folder path has none; any IOException from
     * forceDelete yields false.
     */
    public boolean deleteSVGFile(String filename) {
        try {
            File target = new File(getCategorySVGImagesFolderPath() + File.separator +  filename);
            FileUtils.forceDelete(target);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Empties the SVG folder but keeps the folder itself; failures are only printed, so callers
     * get no signal.
     */
    public void clearAllCategorySVGImages() {
        try {
            File target = new File(getCategorySVGImagesFolderPath());
            FileUtils.cleanDirectory(target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File getCategorySVGImage(String svgFileName) {
        return new File(getCategorySVGImagesFolderPath() + File.separator +  svgFileName);
    }

    /**
     * Delegates to Commons IO, returning false and printing the trace on any IOException.
     */
    public boolean copyFile(File inputFile, File outputFile) {
        try {
            FileUtils.copyFile(inputFile,outputFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Treats the Uri's path as a local file path for FileInputStream; a Uri with no path returns
     * false before any stream is opened.
     */
    public boolean copyFile(Uri sourcePath, String destinationPath) {
        String sourcePathString = sourcePath.getPath();
        if(Base.isNull(sourcePathString)) return false;

        BufferedInputStream reader = null;
        BufferedOutputStream writer = null;
        try {
            reader = new BufferedInputStream(new FileInputStream(sourcePathString));
            // Existing destination content is replaced by the copy.
            writer = new BufferedOutputStream(new FileOutputStream(destinationPath));

            byte[] buff = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; the writer's buffer is flushed
            // when it is closed in the finally block.
            int len = reader.read(buff);
            while (len != -1) {
                writer.write(buff, 0, len);
                len = reader.read(buff);
            }
            return true;
        } catch (IOException e) {
            Flog.a("ResultUCropTAG", "1 IOException -> " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) reader.close();
                if (writer != null) writer.close();
            } catch (IOException e) {
                Flog.a("ResultUCropTAG", "2 IOException -> " + e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Success also requires the target to exist after the copy; an IOException gives false.
     */
    public boolean copyFile(InputStream contentStream, File targetFile) {
        try {
            FileUtils.copyInputStreamToFile(contentStream , targetFile);
            if(targetFile.exists()) return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE has been granted; no separate read permission
     * is checked.
     */
    public boolean canReadFromDisk() {
        return (ContextCompat.checkSelfPermission(mContext.get(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Lists the general folder first, then the five crop folders, the SVG folder and temp; a
     * folder added here is picked up by both creation and clearing.
     */
    private List<File> getAllFolderList() {
        List<File> listOfFolders = new ArrayList<>();
        listOfFolders.add(new File( getGeneralImagesFolderPath()));
        listOfFolders.add(new File(getBirthdayCroppedImagesFolderPath()));
        listOfFolders.add(new File(getNameDayCroppedImagesFolderPath()));
        listOfFolders.add(new File(getAnniversaryCroppedImagesFolderPath()));
        listOfFolders.add(new File(getProductPersonalizationCroppedImagesFolderPath()));
        listOfFolders.add(new File(getOtherCroppedImagesFolderPath()));
        listOfFolders.add(new File(getCategorySVGImagesFolderPath()));
        listOfFolders.add(new File(getTempFolderPath()));
        return listOfFolders;
    }

    /**
     * Attempts each folder on its own, printing and skipping failures. Cleaning the general folder
     * first also deletes its subdirectories, so the crop and SVG folders are gone by their turn
     * and their calls fail and are caught; createDefaultFoldersIfNecessary rebuilds them.
     */
    public void clearAllFolderContents() {
        List<File> listOfFolders = getAllFolderList();
        for (File curFile : listOfFolders) {
            try {
                FileUtils.cleanDirectory(curFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
