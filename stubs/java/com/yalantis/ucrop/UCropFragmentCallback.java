package com.yalantis.ucrop;

/**
 * Stand-in for uCrop's UCropFragmentCallback (see UCrop.java): the host of a {@link UCropFragment}
 * hears of the crop's progress and result.
 */
public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
