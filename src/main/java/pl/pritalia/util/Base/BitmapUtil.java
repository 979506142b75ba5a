/*
 * Decodes image files and URIs into bitmaps, shrinks them so their longer side is REQ_IMG_BIG_SIDE
 * pixels or gives them rounded corners, and writes the result to a destination path in a
 * caller-chosen format and quality. makeImageRounded and the path overload of compressAdnDownsize
 * both start with the sampled decodeFile, then pass the bitmap to getRoundedCornerImage or to
 * Bitmap.createScaledBitmap. Each pipeline recycles an intermediate bitmap once its successor
 * exists and again in finally. Failures are reported by returning false or null rather than by
 * throwing.
 */
package pl.pritalia.util.Base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.norvilin.library.flog.Flog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {
    public static final String TAG = "BitmapUtil";

    /** 要求壓縮 png */
    protected final static int REQ_PNG_IMG_QUALITY = 100;
    /** 要求壓縮 jpg */
    protected final static int REQ_JPG_IMG_QUALITY = 100;
    /** 要求壓縮邊長 1200 px */
    protected final static int REQ_IMG_BIG_SIDE = 1200;

    /**
     * Encodes as JPEG at quality 100, so any alpha is dropped; flag 0 is Base64.DEFAULT, which
     * inserts line breaks into the output.
     */
    private String base64StringFromBitmap(Bitmap bm) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bb = bos.toByteArray();
        return Base64.encodeToString(bb, 0);
    }

    /**
     * <pre>
     * bitmap to file</pre>
     *
     * @param file
     *      待儲存檔案位置
     * @param bitmap
     * @param quality
     *      壓縮率 (0~100) 數字大壓縮率小
     *
     * @return 儲存成功回傳true否則false<br>
     *         bitmap 為 null 亦回傳 false
     */
    public boolean bitmapToFile(File file, Bitmap bitmap, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null bitmap or a file that cannot be opened throws here, and the catch below turns
            // that into false.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            // PNG is a lossless format, the compression factor is ignored
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The stream is flushed and closed on every path; a close failure is only printed and
            // does not change the returned value.
            try {
                if(out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap bitmapFromFile( File file ) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha channel, halving memory compared with
        // ARGB_8888 but dropping transparency; BitmapFactory returns null if the file cannot be
        // decoded.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bitmap;
    }

    public boolean makeImageRounded(String srcImgPath, String dstImgPath, Bitmap.CompressFormat compressFormat, int quality) {
        Bitmap bitmap = null;
        Bitmap resizeBitmap = null;
        OutputStream fOut = null;
        try {
            //根據檔案路徑,獲取檔案的縮略圖
            bitmap = decodeFile(srcImgPath, REQ_IMG_BIG_SIDE);
            // decodeFile returns null on any read or decode failure, so a missing or unreadable
            // source ends here with log code 1.
            if( Base.isNull(bitmap) ) {
                Flog.a("RoundedBMPTAG", "1");
                return false;
            }

            // The 100 px radius applies to both axes of every corner and is measured on the
            // sampled bitmap, so the rounding relative to the picture depends on how far
            // decodeFile shrank it.
            resizeBitmap = getRoundedCornerImage(bitmap, 100);

            // The rounded copy is a separate bitmap, so the decoded source can be freed at once,
            // before the file write.
            bitmap.recycle();

            if( Base.isNull(resizeBitmap) ) {
                Flog.a("RoundedBMPTAG", "2");
                return false;
            }

            //圖片緩存到路徑dstImgPath中
            File rFile = new File(dstImgPath);
            if (!rFile.exists()) {
                rFile.createNewFile();
            }
            fOut = new FileOutputStream(rFile);
            // Only formats with an alpha channel, such as PNG, keep the transparent corners; JPEG
            // has no alpha, so the corners lose their transparency.
            resizeBitmap.compress(compressFormat, quality, fOut);

            resizeBitmap.recycle();

            fOut.close();

            return true;
        }  catch (Exception e) {
            Flog.a("RoundedBMPTAG", "Exception -> " + e.getMessage());
        } catch (OutOfMemoryError e) {
            Flog.a("RoundedBMPTAG", "OutOfMemoryError -> " + e.getMessage());
        } finally {
            // Covers the early-exit and exception paths, where resizeBitmap may exist but was not
            // recycled; the isRecycled check skips the bitmap already recycled on the success
            // path.
            if( !Base.isNull(resizeBitmap) && !resizeBitmap.isRecycled() ) {
                resizeBitmap.recycle();
            }

            if( !Base.isNull(fOut) ) {
                try {
                    fOut.close();
                }catch (IOException e) {
                    Flog.a("RoundedBMPTAG", "IOException -> " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     *
     * @param bitmap  原始 bitmap
     * @param pixels  圓角半徑
     * @return 圓角 bitmap
     */
    public Bitmap getRoundedCornerImage(Bitmap bitmap, int pixels) {
        //創建一個和原始圖片一樣大小位圖
        Bitmap roundPhoto = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //創建帶有位圖roundPhoto 的 canvas
        Canvas canvas = new Canvas(roundPhoto);
        //創建畫筆
        Paint paint = new Paint();
        //創建一個和原始圖片一樣大小的矩形
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        //去鋸齒
        paint.setAntiAlias(true);
        //畫一個和原始圖片一樣大小的圓角矩形
        canvas.drawARGB(0, 0, 0, 0);
        // Only this paint's alpha matters: with SRC_IN below, the source is kept only where this
        // opaque rounded rectangle was drawn, so the colour never shows and the corners stay
        // transparent in the ARGB_8888 buffer.
        paint.setColor(0xff424242);
        // Example: an 800x600 bitmap with pixels 100 gets a rectangle spanning 0..800 by 0..600
        // whose corners are quarter circles of radius 100.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        //設置相交模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //把圖片畫在畫布中
        canvas.drawBitmap(bitmap, rect, rect, paint);
        //返回圓角位圖
        return roundPhoto;
    }

    /**
     * Loads the full image from srcUri, rescales it so the longer side is exactly REQ_IMG_BIG_SIDE
     * with the aspect ratio kept, and writes it to dstImgPath. Smaller images are enlarged to that
     * size as well. The method returns true only when every step finishes without an exception.
     */
    public boolean compressAdnDownsize(Uri srcUri, String dstImgPath, Bitmap.CompressFormat compressFormat, int quality) {
        Bitmap bitmap = null;
        Bitmap compressedBmp = null;
        OutputStream fOut = null;
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapDecoder.INSTANCE.getBitmap(srcUri, options);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth;
            int newHeight;
            // A square image takes the else branch. Example: 1250x750 gives b = 1.667 and
            // newHeight = (int)(1200 / 1.667) = 720, so the output is 1200x720; the cast
            // truncates.
            if(width > height){
                newWidth = REQ_IMG_BIG_SIDE;
                float b = ((float)width/(float)height);
                newHeight = (int)(newWidth / b);
            } else {
                newHeight = REQ_IMG_BIG_SIDE;
                float b = ((float)height/(float)width);
                newWidth = (int)(newHeight / b);
            }

            compressedBmp =  Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            // createScaledBitmap can return the same instance when the size already matches, as
            // with a 1200x900 source; recycling it then would destroy compressedBmp.
            if (compressedBmp != bitmap) {
                bitmap.recycle();
            }

            //圖片緩存到路徑dstImgPath中
            File rFile = new File(dstImgPath);
            if (!rFile.exists()) {
                rFile.createNewFile();
            }
            fOut = new FileOutputStream(rFile);
            // Bitmap.compress uses quality for lossy formats such as JPEG and WEBP.
            compressedBmp.compress(compressFormat, quality, fOut);

            compressedBmp.recycle();
            fOut.close();

            return true;
        }  catch (Exception e) {
            // A null bitmap from the decoder surfaces as a NullPointerException at getWidth and
            // ends here, giving false.
            Log.d(TAG, "[compressAdnDownsize] [" + srcUri + "] exception -> "
                    + e.getMessage());
            e.printStackTrace();
        } finally {
            // 將過大的 Bitmap recycle 完 重要！免得爆記憶體
            if( !Base.isNull(compressedBmp) && !compressedBmp.isRecycled() ) {
                compressedBmp.recycle();
            }
            if( !Base.isNull(fOut) ) {
                try {
                    fOut.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Performs the same resize-and-write steps as the Uri overload, but the source comes from
     * decodeFile with sampling. Only a power-of-two reduced image is held in memory before the
     * exact rescale.
     */
    public boolean compressAdnDownsize(String srcImgPath, String dstImgPath, Bitmap.CompressFormat compressFormat, int quality) {
        Bitmap bitmap = null;
        Bitmap compressedBmp = null;
        OutputStream fOut = null;
        try{
            // When the source is at least REQ_IMG_BIG_SIDE long, sampling leaves the long side
            // between that value and twice it, so the rescale below shrinks by less than half; a
            // null result ends in the catch.
            bitmap = decodeFile(srcImgPath, REQ_IMG_BIG_SIDE);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth;
            int newHeight;
            if(width > height){
                newWidth = REQ_IMG_BIG_SIDE;
                float b = ((float)width/(float)height);
                newHeight = (int)(newWidth / b);
            } else {
                newHeight = REQ_IMG_BIG_SIDE;
                float b = ((float)height/(float)width);
                newWidth = (int)(newHeight / b);
            }

            compressedBmp =  Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            if (compressedBmp != bitmap) {
                bitmap.recycle();
            }

            //圖片緩存到路徑dstImgPath中
            File rFile = new File(dstImgPath);
            if (!rFile.exists()) {
                rFile.createNewFile();
            }
            fOut = new FileOutputStream(rFile);
            compressedBmp.compress(compressFormat, quality, fOut);

            compressedBmp.recycle();
            fOut.close();

            return true;
        }  catch (Exception e) {
            Log.d(TAG, "[compressAdnDownsize] [" + srcImgPath + "] exception -> "
                    + e.getMessage());
            e.printStackTrace();
        } finally {
            // 將過大的 Bitmap recycle 完 重要！免得爆記憶體
            if( !Base.isNull(compressedBmp) && !compressedBmp.isRecycled() ) {
                compressedBmp.recycle();
            }
            if( !Base.isNull(fOut) ) {
                try {
                    fOut.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * decode Bitmap by file
     *
     * @param req_size
     *            要求縮小後的尺寸
     * @return 縮小後bitmap
     */
    protected Bitmap decodeFile(String src_path, int req_size) {
        FileInputStream fis = null;
        Bitmap result = null;

        try {
            File f = new File(src_path);
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();

            Log.d(TAG, "[decodeFile] exif start");
            // The first pass reads only the header, filling outWidth and outHeight without
            // allocating pixels. The stream is then closed because the second pass needs a fresh
            // one from the start.
            o.inJustDecodeBounds = true;
            fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            Log.d(TAG, "[decodeFile] exif end");

            Log.d(TAG, "[decodeFile] size start");
            int scale = 1;

            int big;
            int small;
            if(o.outHeight > o.outWidth){
                big = o.outHeight;
                small = o.outWidth;
            }else{
                big = o.outWidth;
                small = o.outHeight;
            }

            Log.d(TAG, "[decodeFile] scale start");
            // Halves while the halved long side would still reach req_size. Example: 5000x3000
            // with req_size 1200: 2500 passes, 1250 passes, 625 fails, so scale is 4. A long side
            // under 2400 keeps scale 1.
            while (true) {
                if (big / 2 < req_size) {
                    break;
                }
                big /= 2;
                small /= 2;
                scale *= 2;
            }

            // decode with inSampleSize
            Log.d(TAG, "[decodeFile] decode start");
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // Copied to a final local because the anonymous listener below can only capture
            // effectively final variables, and scale is reassigned in the loop.
            final int sampleSize = scale;

            fis = new FileInputStream(f);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                ImageDecoder.Source source = ImageDecoder.createSource(f);
                result = ImageDecoder.decodeBitmap(source, new ImageDecoder.OnHeaderDecodedListener() {
                    @Override
                    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
                        // The software allocator avoids a hardware bitmap, which a software Canvas
                        // such as the one in getRoundedCornerImage cannot draw. The target size is
                        // a ceiling division: 5000x3000 with sampleSize 4 becomes 1250x750.
                        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                        decoder.setTargetSize((info.getSize().getWidth() + sampleSize - 1) / sampleSize,
                                (info.getSize().getHeight() + sampleSize - 1) / sampleSize);
                    }
                });
            } else {
                // Below API 28, BitmapFactory applies the same power-of-two inSampleSize while
                // streaming.
                result =  BitmapFactory.decodeStream(fis, null, o2);
            }
            Log.d(TAG, "[decodeFile] decode end");

            fis.close();
        } catch (Exception e) {
            Log.d(
                    TAG,
                    "[decodeFile] [" + src_path + "] exception -> "
                            + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closes the stream when an exception skipped the normal close; closing an already
            // closed FileInputStream has no effect.
            if (!Base.isNull(fis)) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // null when the file is missing, unreadable or not a decodable image.
        return result;
    }

    /**
     * decode Bitmap by file
     *
     * @return bitmap
     */
    protected Bitmap decodeFile(String src_path) {
        FileInputStream fis = null;
        Bitmap result = null;

        try {
            File f = new File(src_path);
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();

            Log.d(TAG, "[decodeFile] exif start");
            o.inJustDecodeBounds = true;
            fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            Log.d(TAG, "[decodeFile] exif end");

            Log.d(TAG, "[decodeFile] size start");

            // decode
            Log.d(TAG, "[decodeFile] decode start");
            // Unlike the overload above, no sample size is set, so the image is decoded at full
            // resolution.
            BitmapFactory.Options o2 = new BitmapFactory.Options();

            fis = new FileInputStream(f);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                ImageDecoder.Source source = ImageDecoder.createSource(f);
                // Without a header listener, ImageDecoder uses its default allocator and the
                // image's own size.
                result = ImageDecoder.decodeBitmap(source);
            } else {
                result =  BitmapFactory.decodeStream(fis, null, o2);
            }
            Log.d(TAG, "[decodeFile] decode end");

            fis.close();
        } catch (Exception e) {
            Log.d(
                    TAG,
                    "[decodeFile] [" + src_path + "] exception -> "
                            + e.getMessage());
            e.printStackTrace();
        } finally {
            if (!Base.isNull(fis)) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // null on any exception or when BitmapFactory cannot decode the file.
        return result;
    }

}
