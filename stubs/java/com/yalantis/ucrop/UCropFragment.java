package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's UCropFragment (see UCrop.java). It shows the picked picture and, on
 * {@link #cropAndSaveImage()}, crops the centre of it to the chosen aspect ratio, scales it down to the
 * maximum result size and writes it to the output Uri in the chosen format; the host activity, a
 * {@link UCropFragmentCallback}, gets the result. No gestures: the crop is always the centre.
 */
public class UCropFragment extends Fragment {

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    private UCropFragmentCallback callback;

    public static UCropFragment newInstance(Bundle options) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(options);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            imageView.setImageBitmap(decode(inputUri(), 2048));
        } catch (IOException ignored) {
            // the picture is read again when it is cropped, and that reports the failure
        }
        return imageView;
    }

    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        Bundle options = requireArguments();
        Uri output = options.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        UCropResult result;
        try {
            Bitmap cropped = crop(decode(inputUri(), 0), options);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    options.getString(UCrop.EXTRA_COMPRESSION_FORMAT, Bitmap.CompressFormat.JPEG.name()));
            try (OutputStream out = requireContext().getContentResolver().openOutputStream(output)) {
                if (out == null || !cropped.compress(format, options.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out)) {
                    throw new IOException("Cannot write the cropped image to " + output);
                }
            }
            result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        callback.onCropFinish(result);
        callback.loadingProgress(false);
    }

    private Uri inputUri() {
        return requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI);
    }

    /** Reads the picture, halved while it is wider or taller than maxSide (0: as it is). */
    private Bitmap decode(Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (maxSide > 0 && Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= maxSide) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) throw new IOException("Cannot read the image " + uri);
        return bitmap;
    }

    /** The largest centred part of the picture with the aspect ratio, scaled to fit the maximum size. */
    private static Bitmap crop(Bitmap source, Bundle options) {
        float ratioX = options.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = options.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) width = Math.round(height * ratioX / ratioY);
            else height = Math.round(width * ratioY / ratioX);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        int maxWidth = options.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = options.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / width);
        if (maxHeight > 0) scale = Math.min(scale, (float) maxHeight / height);
        if (scale >= 1f) return cropped;
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}
