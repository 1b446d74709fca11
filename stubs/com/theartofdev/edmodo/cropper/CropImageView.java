/*
 * Stand-in for the Android Image Cropper library's crop view, which no registry here serves. The
 * forms only look it up, so it is a plain view.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView extends View {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
