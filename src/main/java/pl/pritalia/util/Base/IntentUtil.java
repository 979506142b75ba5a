package pl.pritalia.util.Base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiContext;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.pritalia.R;
import pl.pritalia.util.FileOrganizer;
import pl.pritalia.util.SnackbarUtil;

public class IntentUtil {

    public static final String PREFIX_TEL = "tel:";
    public static final String PREFIX_MAILTO = "mailto:";

    /**
     * MIME types passed to pickFile and displayFileContent.
     */
    public static class MimeType {
        public static final String ZIP = "application/zip";
        public static final String RAR = "application/x-rar-compressed";
        public static final String _7Z = "application/x-7z-compressed";
        public static final String HTML = "text/html";
        public static final String TEXT = "text/plain";
        public static final String PDF = "application/pdf";
        public static final String VIDEO = "video/*";
        public static final String AUDIO = "audio/*";
        public static final String IMAGE = "image/*";
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Returns false for a null context or package name. getPackageInfo throws
        // NameNotFoundException when the package is absent, and on Android 11 and later also when
        // it is not visible to this app.
        if ((Base.isNull(context)) || (Base.isNull(packageName))) return false;
        final PackageManager packageManager = context.getPackageManager();
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Does nothing when phoneNumber or context is null. When no app can dial, the error is shown
     * on snackbarPoint if one is given, and nothing is thrown.
     */
    public static void dialPhoneNumber(@NonNull Context context, String phoneNumber, View snackbarPoint) {
        if (!Base.isNull(phoneNumber) && !Base.isNull(context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application
                // context, start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any "tel:" is stripped before exactly one is prefixed, so "123" and "tel:123"
                // both become "tel:123". ACTION_DIAL only fills in the dialer; the user still
                // places the call.
                intent.setData(Uri.parse(PREFIX_TEL + phoneNumber.replace(PREFIX_TEL, "")));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (!Base.isNull(snackbarPoint)) SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when address or context is null. A missing mail app shows the error on
     * snackbarPoint if one is given.
     */
    public static void openEmailClient(@NonNull Context context, String address, String subject, String body, View snackbarPoint) {
        if (!Base.isNull(address) && !Base.isNull(context)) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setData(Uri.parse(PREFIX_MAILTO));
                // EXTRA_EMAIL is read by mail apps as a String array
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address.replace(PREFIX_MAILTO, "")});
                // Subject and body are optional; a null leaves that extra unset.
                if (!Base.isNull(subject))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                if (!Base.isNull(body)) emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                if (!Base.isNull(snackbarPoint)) SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a web page for the specified URL if the user has a web browser installed.
     *
     * @param context       Activity.
     * @param url           URL under which the web page will be found.
     * @param snackbarPoint Anchor for displaying an error message in the form of a Snackbar.
     */
    public static void openWebPage(@NonNull Context context, String url, View snackbarPoint) {
        // Uri.parse does not validate the url. A string whose scheme no app handles ends in
        // ActivityNotFoundException, which here becomes the Snackbar error.
        if (!Base.isNull(url) && !Base.isNull(context)) {
            try {
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (!Base.isNull(snackbarPoint)) SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a web page for the specified URL if the user has a web browser installed.
     *
     * @param context     Activity.
     * @param url         URL under which the web page will be found.
     * @throws ActivityNotFoundException If the user does not have an application capable of displaying a web page
     */
    public static void openWebPage(@NonNull Context context, String url) throws ActivityNotFoundException {
        // Unlike the overload taking snackbarPoint, this one lets ActivityNotFoundException reach
        // the caller. A null url or context does nothing.
        if (!Base.isNull(url) && !Base.isNull(context)) {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Enables you to share a chosen text with a user-selected application.
     *
     * @param subject Subject of the shared message.
     * @param message Text you want to share.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     * @throws ActivityNotFoundException If the user does not have an application capable of sending a text.
     */
    public static void shareText(@NonNull Context context, String subject, String message, String chooserTitle) throws ActivityNotFoundException {
        // Nothing is shared unless message, subject and context are all non-null.
        if (!Base.isNull(message) && !Base.isNull(subject) && !Base.isNull(context)) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            // The chooser is a new intent, so it needs FLAG_ACTIVITY_NEW_TASK again. Without a
            // title the send intent is started directly, and the system may use a default app.
            Intent intent = (!Base.isNull(chooserTitle)) ? Intent.createChooser(shareIntent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : shareIntent;
            context.startActivity(intent);

        }
    }

    /**
     * Enables you to open an HTML file in a user-selected application.
     *
     * @param uriToFile Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void openHtmlViewer(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.HTML, chooserTitle);
    }

    /**
     * Enables you to open a Plain Text file in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void openTextViewer(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.TEXT, chooserTitle);
    }

    /**
     * Enables you to open a RAR archive in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void openRARArchive(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.RAR, chooserTitle);
    }

    /**
     * Enables you to open a ZIP archive in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void openZIPArchive(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.ZIP, chooserTitle);
    }

    /**
     * Enables you to open a 7z archive in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void open7Z(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType._7Z, chooserTitle);
    }

    /**
     * Enables you to open a PDF file in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void openPDF(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.PDF, chooserTitle);
    }

    /**
     * Enables you to play an audio file in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void playAudio(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.AUDIO, chooserTitle);
    }

    /**
     * Enables you to play an video file in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void displayVideo(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.VIDEO, chooserTitle);
    }

    /**
     * Enables you to display an image in a user-selected application.
     *
     * @param uriToFile    Uri which points to the file that should be opened.
     * @param chooserTitle Title of the dialog that asks the user to choose his application.
     */
    public static void displayImage(@NonNull Context context, String uriToFile, String chooserTitle) {
        displayFileContent(context, uriToFile, MimeType.IMAGE, chooserTitle);
    }

    /**
     * Shared by the open, play and display helpers above. Does nothing when uriToFile or context
     * is null.
     */
    private static void displayFileContent(@NonNull Context context, String uriToFile, String mimeType, String chooserTitle) throws ActivityNotFoundException {
        if (!Base.isNull(uriToFile) && !Base.isNull(context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri fileUri = Uri.parse(uriToFile);
                // setDataAndType is used because setData and setType each clear the value the
                // other set.
                intent.setDataAndType(fileUri, mimeType);
                if (!Base.isNull(chooserTitle)) {
                    // The inner intent keeps its flags and data. The chooser wrapping it gets its
                    // own FLAG_ACTIVITY_NEW_TASK.
                    intent = Intent.createChooser(intent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                throw e;
            }
        }
    }

    public static void pickZipFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.ZIP, requestCode);
    }

    public static void pickRarFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.RAR, requestCode);
    }

    public static void pick7ZFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType._7Z, requestCode);
    }

    public static void pickHtmlFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.HTML, requestCode);
    }

    public static void pickTextFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.TEXT, requestCode);
    }

    public static void pickPDFFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.PDF, requestCode);
    }

    public static void pickVideoFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.VIDEO, requestCode);
    }

    public static void pickAudioFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.AUDIO, requestCode);
    }

    public static void pickImageFile(@NonNull @UiContext Activity activity, int requestCode) {
        pickFile(activity, IntentUtil.MimeType.IMAGE, requestCode);
    }

    public static void pickFile(@NonNull @UiContext Activity activity, String mimeType, int requestCode) {
        if (activity == null) return;

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Only documents that can be opened as a stream are offered. handlePickFileResult needs
        // that for openInputStream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);

        // setFlags replaces every flag on the intent. handlePickFileResult later takes the
        // persistable grant requested here with takePersistableUriPermission.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The chosen Uri arrives in onActivityResult under requestCode. Pass that result intent to
        // handlePickFileResult.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the document chosen through pickFile into outputFolder and returns the copy. Checks
     * run in the order context, result intent, data Uri, outputFolder, and the first that fails
     * throws an Exception naming it. The copy is always named pick_ plus the current milliseconds
     * plus .png, e.g. pick_1234.png, whatever type was picked.
     */
    public static File handlePickFileResult(@NonNull Context applicationContext, @Nullable Intent resultIntent, @NonNull File outputFolder) throws Exception {
        if(applicationContext==null) throw new Exception("Activity is null.");
        if(resultIntent==null) throw new Exception("Result Intent is null.");
        Uri contentUri = resultIntent.getData();
        if (contentUri == null) throw new Exception("Intent data is null.");
        if(outputFolder==null) throw new Exception("OutputFolder is null.");
        // The persistable read grant is taken before copying, so the Uri stays readable across
        // restarts. takePersistableUriPermission throws SecurityException if the picker offered no
        // persistable grant, and then no file is written.
        applicationContext.getContentResolver().takePersistableUriPermission(contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(outputFolder,"pick_" + System.currentTimeMillis() + ".png");
        // A false result from copyFile becomes an Exception, so a returned File always comes from
        // a copy that reported success.
        if(!new FileOrganizer(applicationContext).copyFile(applicationContext.getContentResolver().openInputStream(contentUri),file))
            throw new Exception("File could not be copied!");
        return file;
    }

    /**
     * Same steps and checks as the Context overload, using the activity's content resolver.
     */
    public static File handlePickFileResult(@NonNull @UiContext Activity activity, @Nullable Intent resultIntent, @NonNull File outputFolder) throws Exception {
        if(activity==null) throw new Exception("Activity is null.");
        if(resultIntent==null) throw new Exception("Result Intent is null.");
        Uri contentUri = resultIntent.getData();
        if (contentUri == null) throw new Exception("Intent data is null.");
        if(outputFolder==null) throw new Exception("OutputFolder is null.");
        activity.getContentResolver().takePersistableUriPermission(contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(outputFolder,"pick_" + System.currentTimeMillis() + ".png");
        if(!new FileOrganizer(activity).copyFile(activity.getContentResolver().openInputStream(contentUri),file))
            throw new Exception("File could not be copied!");
        return file;
    }

    /**
     * Starts the camera to take a picture into a new file in the app's pictures folder.
     *
     * @return Absolute path of the file the picture will be written to.
     */
    public static String pickFileFromCamera(@NonNull @UiContext Activity activity, int requestCode){
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // File name is the current milliseconds plus .jpg, e.g. 1234.jpg.
        File imageFile = new File(storageDir, System.currentTimeMillis() + ".jpg");
        try {
            // A failed createNewFile is only logged. The camera is still started with this path.
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority must match a FileProvider declared for this app, and imageFile must lie
        // under one of its configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(activity,"pl.pritalia.provider",imageFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through photoURI, so it needs the write grant as well as read.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        activity.startActivityForResult(takePictureIntent, requestCode);
        // With EXTRA_OUTPUT the photo is written to this file, not returned in the result intent.
        // The caller must keep this path to read the picture once the result arrives.
        return imageFile.getAbsolutePath();
    }

    public static void watchYoutubeVideo(Context context, String id){
        if(Base.isNull(context)||Base.isNull(id)) return;
        // getYouTubeId needs a URL containing youtu.be/, watch?v=, /videos/ or embed/. A bare id
        // matches none of them, gives null, and the method returns without opening anything.
        id = getYouTubeId(id);
        if(Base.isNull(id)) return;
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The vnd.youtube Uri is tried first. When no app handles it, the same video opens as a
        // web page. An ActivityNotFoundException from the web intent reaches the caller.
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    /**
     * A null youTubeUrl throws NullPointerException from matcher. A string with no match returns
     * null.
     */
    public static String getYouTubeId (String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if(matcher.find()){
            return matcher.group();
        } else {
            return null;
        }
    }

    public static void openApplicationSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        // This and the system settings openers below catch only ActivityNotFoundException, which
        // is shown as an error on snackbarPoint.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openSystemBackgroundDataRestrictionsSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openSystemBatterySaverSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openSystemWiFiSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openSystemWirelesSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openSystemSecuritySettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openSystemSoundSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openSystemSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static void openAppPageInPlayStore(Context context, String packageName, View snackbarPoint){
        if (Base.isNull(packageName) || Base.isNull(context)) return;
        try {
            Intent intent = getOpenAppPageInPlayStore(context, packageName);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static Intent getOpenAppPageInPlayStore(Context context, String packageName){
        // Returns null for a null context or packageName. openAppPageInPlayStore checks the same
        // first, so it never starts a null intent.
        if (Base.isNull(context) || Base.isNull(packageName)) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The link is the google_play_app_link string followed directly by the package name, so
        // that resource must end where the name belongs.
        intent.setData(Uri.parse(context.getString(R.string.google_play_app_link) + packageName));
        return intent;
    }

    public static void openAppSystemNotificationSettings(Context context, View snackbarPoint){
        if (Base.isNull(context)) return;
        try {
            Intent intent = getOpenAppSystemNotificationSettings(context);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtil.showError(context, snackbarPoint, R.string.no_app_to_handle_intent);
        }
    }

    public static Intent getOpenAppSystemNotificationSettings(Context context){
        // Returns null for a null context. openAppSystemNotificationSettings checks context first.
        if (Base.isNull(context)) return null;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // app_package and app_uid are the extras read before Android O. From O on, the screen
        // reads EXTRA_APP_PACKAGE, so both sets are supplied.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return intent;
    }

}
